// Stand-in for the app's backend (its data and rules), not the real server: written from the app's callers.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** In-memory state of the backend stand-in: users, goods, auction rounds, orders, coupons, bills, messages. */
final class Store {

    static final long DAY = 24L * 3600 * 1000;
    /** Winner's window to submit the order of a won round. */
    static final long ORDER_WINDOW = DAY;
    /** Time to pay an order before it closes. */
    static final long PAY_WINDOW = 30L * 60 * 1000;
    /** A paid order is shipped this long after it reached 待发货. */
    static final long SHIP_AFTER = 60L * 1000;
    /** A round spawned after a deal starts this long after it. */
    static final long NEXT_ROUND_DELAY = 30L * 1000;

    static final class User {
        int id;
        String tel = "", password = "", nickName = "", header = "", invitationCode = "";
        String realName = "", realIdNumber = "", thirdId = "", loginType = "";
        double recharge, send, deposit;
        String cName = "", cTel = "", cProvinceId = "", cCityId = "", cCountyId = "", cDetail = "", cRemark = "";
        final Set<Integer> collections = new LinkedHashSet<>();
        final List<CartRow> cart = new ArrayList<>();
    }

    static final class CartRow {
        Good good;
        int qty;
        long added;
    }

    static final class Good {
        int id, stock, sold, category, type;
        String name, header, imgs, detailImgs, shop, shopLogo, area, watermark;
        double market, shopPrice, couponAmount;
    }

    static final class Record {
        int type;          // 0 bid, 1 package exchange, 2 sign-up
        int userId;
        String status = "";
        double price;
        int bidNum;
        long time;
    }

    static final class UserBid {
        int lastNum, signNum, bidNum;
        double spent;
        boolean joined, resultRead;
        int moneyCouponNum;
        double moneyCouponValue;
    }

    static final class Package {
        int num, send, left;
        double cost, originalCost;
    }

    static final class Round {
        int id;
        Good good;
        long startAt, endAt, lastReset;
        double lowest, increment, fee, current;
        int bidCountdown;
        String onlyRecharge = "n";
        int leader;                         // 0 = none
        int pkgTotal, pkgCurrent;           // package phase while current < lowest
        final List<Record> records = new ArrayList<>();   // newest first
        final List<Package> packages = new ArrayList<>();
        final Map<Integer, UserBid> users = new HashMap<>();
        boolean settled;
        int winner;
        double dealPrice;
        long dealAt;
        String orderId = "";

        UserBid bidOf(int userId) {
            UserBid b = users.get(userId);
            if (b == null) {
                b = new UserBid();
                users.put(userId, b);
            }
            return b;
        }
    }

    static final class Item {
        Good good;
        int qty;
        double price, couponAmount;
    }

    static final class Order {
        int id, userId, orderType, status = 1, preStatus;   // 1 bid, 2 shop
        int roundId;
        String number, statusMsg = "";
        final List<Item> items = new ArrayList<>();
        double total, discount, receivable;
        long created, payDeadline, statusAt;
        String fullName, phone, address;
    }

    static final class Coupon {
        int id, userId, tab, num;            // tab 1 cash, 2 discount
        double value;
        String label, scope;
        long expires;
        boolean used;
    }

    static final class Bill {
        int userId;
        boolean in;
        long time;
        String sketch, operate;
        double value;
    }

    static final class Msg {
        int id, userId;                      // 0 = notice for everybody
        String content, remark;
        long time;
        final Set<Integer> readBy = new HashSet<>();
    }

    static final class Bask {
        int id, userId, roundId;
        Good good;
        String content, imgs;
        long time;
    }

    static final class Upload {
        String type;
        byte[] bytes;
    }

    final String base;   // http://127.0.0.1:port/
    final Random random = new Random();
    int nextId = 100;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();      // tel + "/" + type -> code
    final Map<String, String> lastSms = new HashMap<>();       // tel -> last code sent
    final Map<Integer, Good> goods = new LinkedHashMap<>();
    final Map<Integer, String> categories = new LinkedHashMap<>();   // mall categories
    final Map<Integer, String> types = new LinkedHashMap<>();        // auction types
    final Map<Integer, Round> rounds = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Bask> basks = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    /** province id -> name, city id -> name, county id -> name; tree: province -> cities -> counties. */
    final Map<String, String> areaNames = new LinkedHashMap<>();
    final Map<String, List<String>> areaChildren = new LinkedHashMap<>();

    Store(String base) {
        this.base = base;
        seed();
    }

    int id() {
        return nextId++;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    String img(String key) {
        return base + "img/" + key + ".png";
    }

    // ---------------------------------------------------------------- users

    User userByTel(String tel) {
        for (User u : users.values()) {
            if (!u.tel.isEmpty() && u.tel.equals(tel)) return u;
        }
        return null;
    }

    User addUser(String tel, String password, String nick) {
        User u = new User();
        u.id = id();
        u.tel = tel;
        u.password = password;
        u.nickName = nick;
        u.header = img("avatar" + u.id);
        users.put(u.id, u);
        return u;
    }

    String newToken(User u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(t, u.id);
        return t;
    }

    User userOf(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String sendSms(String tel, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(tel + "/" + type, code);
        lastSms.put(tel, code);
        System.out.println("[backend] SMS code for " + tel + " (type " + type + "): " + code);
        return code;
    }

    /** True when code is the last one texted to tel for type; a matching code is used up. */
    boolean useSms(String tel, String type, String code) {
        String key = tel + "/" + type;
        if (code == null || code.isEmpty() || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    String areaName(String id) {
        String n = areaNames.get(id);
        return n == null ? "" : n;
    }

    void bill(User u, boolean in, String sketch, String operate, double value) {
        Bill b = new Bill();
        b.userId = u.id;
        b.in = in;
        b.time = System.currentTimeMillis();
        b.sketch = sketch;
        b.operate = operate;
        b.value = value;
        bills.add(0, b);
    }

    Msg message(int userId, String content, String remark) {
        Msg m = new Msg();
        m.id = id();
        m.userId = userId;
        m.content = content;
        m.remark = remark;
        m.time = System.currentTimeMillis();
        msgs.add(0, m);
        return m;
    }

    Coupon coupon(User u, int tab, double value, int num, String label, String scope, long expires) {
        Coupon c = new Coupon();
        c.id = id();
        c.userId = u.id;
        c.tab = tab;
        c.value = value;
        c.num = num;
        c.label = label;
        c.scope = scope;
        c.expires = expires;
        coupons.add(c);
        return c;
    }

    /** 1 usable, 2 expired, 3 used. */
    static int couponStatus(Coupon c, long now) {
        if (c.used) return 3;
        return now >= c.expires ? 2 : 1;
    }

    // ---------------------------------------------------------------- auctions

    Round newRound(Good g, long startAt, double lowest, double increment, double fee, int bidCountdown, String onlyRecharge) {
        Round r = new Round();
        r.id = id();
        r.good = g;
        r.startAt = startAt;
        r.lowest = lowest;
        r.current = lowest;
        r.increment = increment;
        r.fee = fee;
        r.bidCountdown = bidCountdown;
        r.onlyRecharge = onlyRecharge;
        int[][] kinds = {{5, 0}, {10, 1}, {20, 3}};
        for (int[] k : kinds) {
            Package p = new Package();
            p.num = k[0];
            p.send = k[1];
            p.cost = k[0];                       // a package bid costs 1 instead of the single-bid fee
            p.originalCost = (k[0] + k[1]) * fee;
            p.left = 50;
            r.packages.add(p);
        }
        rounds.put(r.id, r);
        return r;
    }

    /** The latest round of a good (the one running or next), or null. */
    Round currentRound(int goodId) {
        Round found = null;
        for (Round r : rounds.values()) {
            if (r.good.id == goodId && (found == null || r.id > found.id)) found = r;
        }
        return found;
    }

    String status(Round r, long now) {
        if (r.settled) return r.winner != 0 ? "已成交" : "流拍";
        if (now < r.startAt) return "准备中";
        return "竞拍中";
    }

    /** Seconds shown by the callers' countdowns: to the start, or to the end once bids run. */
    int countdown(Round r, long now) {
        if (r.settled) return 0;
        if (now < r.startAt) return (int) ((r.startAt - now + 999) / 1000);
        if (r.current > r.lowest) return (int) Math.max(0, (r.endAt - now + 999) / 1000);
        return 0;
    }

    /** Settles every round whose countdown ran out, closes unpaid orders and ships paid ones. */
    void tick(long now) {
        for (Round r : new ArrayList<>(rounds.values())) {
            if (!r.settled && r.leader != 0 && now >= r.endAt) settle(r);
        }
        for (Order o : orders.values()) {
            if (o.status == 1 && now >= o.payDeadline) {
                o.preStatus = 1;
                o.status = 6;
                o.statusAt = now;
                o.statusMsg = "超时未支付，订单已关闭";
                if (o.orderType == 2) {
                    for (Item it : o.items) {
                        it.good.stock += it.qty;
                        it.good.sold -= it.qty;
                    }
                }
            } else if (o.status == 2 && now >= o.statusAt + SHIP_AFTER) {
                o.status = 3;
                o.statusAt = now;
            }
        }
    }

    void settle(Round r) {
        r.settled = true;
        r.winner = r.leader;
        r.dealPrice = r.current;
        r.dealAt = r.endAt;
        if (!r.records.isEmpty()) r.records.get(0).status = "成交";
        User w = users.get(r.winner);
        message(w.id, "恭喜您拍中" + r.good.name,
                "您以￥" + money(r.dealPrice) + "拍中" + r.good.name + "，请在24小时内提交订单。");
        for (Map.Entry<Integer, UserBid> e : r.users.entrySet()) {
            UserBid b = e.getValue();
            if (e.getKey() == r.winner || !b.joined || b.spent <= 0) continue;
            User u = users.get(e.getKey());
            coupon(u, 1, Math.round(b.spent * 100) / 100.0, 1, "代金券", "可抵扣" + r.good.name + "购买金额",
                    r.dealAt + 30 * DAY);
            b.moneyCouponNum = 1;
            b.moneyCouponValue = b.spent;
        }
        newRound(r.good, r.dealAt + NEXT_ROUND_DELAY, r.lowest, r.increment, r.fee, r.bidCountdown, r.onlyRecharge);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    // ---------------------------------------------------------------- seed

    private Good good(int category, int type, String name, double market, double shopPrice, double couponAmount, int stock,
                      String shop, String area) {
        Good g = new Good();
        g.id = id();
        g.category = category;
        g.type = type;
        g.name = name;
        g.market = market;
        g.shopPrice = shopPrice;
        g.couponAmount = couponAmount;
        g.stock = stock;
        g.sold = 10 + g.id % 37;
        g.shop = shop;
        g.shopLogo = img("shop" + Math.abs(shop.hashCode()));
        g.area = area;
        g.header = img("good" + g.id);
        g.imgs = img("good" + g.id) + "||" + img("good" + g.id + "b");
        g.detailImgs = img("detail" + g.id) + "||" + img("detail" + g.id + "b");
        g.watermark = type == 0 ? "" : img("type" + type);
        goods.put(g.id, g);
        return g;
    }

    private void bid(Round r, User u, long at) {
        UserBid b = r.bidOf(u.id);
        if (!r.records.isEmpty()) r.records.get(0).status = "出局";
        r.current += r.increment;
        r.leader = u.id;
        r.lastReset = at;
        r.endAt = at + r.bidCountdown * 1000L;
        b.joined = true;
        b.bidNum++;
        b.spent += r.fee;
        bill(u, false, "竞拍出价-" + r.good.name, "支出", r.fee);   // as commitBid bills each paid bid
        bills.get(0).time = at;
        Record rec = new Record();
        rec.type = 0;
        rec.userId = u.id;
        rec.status = "领先";
        rec.price = r.current;
        rec.time = at;
        r.records.add(0, rec);
    }

    private void seed() {
        long now = System.currentTimeMillis();
        String[][] tree = {
                {"110000", "北京市", "110100", "北京市", "110101", "东城区", "110105", "朝阳区"},
                {"310000", "上海市", "310100", "上海市", "310104", "徐汇区", "310115", "浦东新区"},
                {"440000", "广东省", "440100", "广州市", "440106", "天河区", "440104", "越秀区"},
                {"440000", "广东省", "440300", "深圳市", "440305", "南山区", "440304", "福田区"},
        };
        for (String[] a : tree) {
            areaNames.put(a[0], a[1]);
            areaNames.put(a[2], a[3]);
            areaNames.put(a[4], a[5]);
            areaNames.put(a[6], a[7]);
            if (!areaChildren.containsKey(a[0])) areaChildren.put(a[0], new ArrayList<String>());
            areaChildren.get(a[0]).add(a[2]);
            List<String> counties = new ArrayList<>();
            counties.add(a[4]);
            counties.add(a[6]);
            areaChildren.put(a[2], counties);
        }

        User alice = addUser("13800000001", "123456", "小拍");
        alice.recharge = 200;
        alice.send = 20;
        alice.realName = "张三";
        alice.realIdNumber = "110101199001011234";
        alice.cName = "张三";
        alice.cTel = "13800000001";
        alice.cProvinceId = "110000";
        alice.cCityId = "110100";
        alice.cCountyId = "110105";
        alice.cDetail = "建国路1号";
        User bob = addUser("13800000002", "123456", "拍拍");
        bob.recharge = 5;
        User carol = addUser("13800000003", "123456", "竞拍达人");
        carol.recharge = 50;
        carol.send = 10;

        categories.put(1, "数码");
        categories.put(2, "家居");
        categories.put(3, "食品");
        types.put(1, "手机数码");
        types.put(2, "生活家电");
        types.put(3, "十元专区");

        Good phone = good(1, 1, "智能手机 64G", 1999, 1899, 100, 20, "官方自营", "北京");
        Good pad = good(1, 1, "平板电脑 10寸", 2599, 2399, 150, 8, "官方自营", "上海");
        Good earphone = good(1, 1, "无线蓝牙耳机", 299, 269, 20, 50, "数码优选", "深圳");
        Good kettle = good(2, 2, "电热水壶 1.7L", 159, 129, 10, 30, "家居生活馆", "广州");
        Good cooker = good(2, 2, "智能电饭煲", 499, 429, 30, 15, "家居生活馆", "广州");
        Good lamp = good(2, 2, "护眼台灯", 199, 169, 15, 40, "家居生活馆", "杭州");
        Good tea = good(3, 3, "龙井茶礼盒", 98, 88, 5, 100, "茗茶坊", "杭州");
        Good nuts = good(3, 3, "每日坚果 30袋", 129, 99, 10, 80, "零食铺", "上海");
        good(3, 0, "矿泉水 24瓶", 48, 39, 0, 200, "零食铺", "北京");
        good(2, 0, "收纳箱三件套", 89, 69, 5, 0, "家居生活馆", "广州");

        // finished rounds: the deal history
        Good[] past = {phone, kettle, tea, earphone};
        User[] winners = {alice, carol, bob, carol};
        for (int i = 0; i < past.length; i++) {
            long t = now - (i + 1) * 3600_000L;
            Round r = newRound(past[i], t - 1800_000L, 1, 0.1, 1, 30, "n");
            bid(r, bob, t - 120_000L);
            bid(r, carol, t - 90_000L);
            bid(r, alice, t - 60_000L);
            bid(r, winners[i], t - 30_000L);
            r.endAt = t;
            r.settled = true;
            r.winner = winners[i].id;
            r.dealPrice = r.current;
            r.dealAt = t;
            r.records.get(0).status = "成交";
            if (i == 0) continue;   // the first winner's order and post are still to come
            Bask k = new Bask();
            k.id = id();
            k.userId = winners[i].id;
            k.roundId = r.id;
            k.good = past[i];
            k.content = "只花了" + money(r.dealPrice) + "元就拍到了" + past[i].name + "，很满意！";
            k.imgs = img("bask" + k.id) + "||" + img("bask" + k.id + "b");
            k.time = t + 600_000L;
            basks.add(0, k);
        }

        // current rounds: running with countdowns, waiting for a first bid, in the package phase, starting soon
        Round r1 = newRound(phone, now - 600_000L, 1, 0.1, 2, 60, "n");
        bid(r1, bob, now - 20_000L);
        bid(r1, carol, now - 10_000L);
        r1.endAt = now + 60_000L;
        Round r2 = newRound(pad, now - 300_000L, 1, 0.1, 2, 30, "y");
        bid(r2, carol, now - 5_000L);
        r2.endAt = now + 30_000L;
        Round r3 = newRound(kettle, now - 900_000L, 1, 0.1, 1, 120, "n");
        bid(r3, alice, now - 30_000L);
        bid(r3, carol, now - 15_000L);
        r3.endAt = now + 120_000L;
        newRound(earphone, now - 60_000L, 1, 0.1, 1, 30, "n");
        newRound(cooker, now - 60_000L, 1, 0.1, 1, 30, "n");
        Round r6 = newRound(lamp, now - 60_000L, 1, 0.1, 2, 30, "n");
        r6.current = 0;
        r6.pkgTotal = 5;
        r6.pkgCurrent = 2;
        newRound(tea, now + 120_000L, 1, 0.1, 1, 30, "n");
        newRound(nuts, now + 300_000L, 1, 0.1, 1, 30, "n");

        alice.collections.add(phone.id);
        alice.collections.add(kettle.id);

        coupon(alice, 1, 5, 2, "代金券", "全场通用", now + 30 * DAY);
        coupon(alice, 2, 20, 1, "满减券", "商城商品可用", now + 30 * DAY);
        coupon(alice, 2, 10, 1, "满减券", "商城商品可用", now - DAY);
        Coupon used = coupon(alice, 1, 3, 1, "代金券", "全场通用", now + 30 * DAY);
        used.used = true;
        coupon(carol, 1, 2, 1, "代金券", "全场通用", now + 30 * DAY);

        bill(alice, true, "注册赠送", "收入", 20);
        bill(alice, true, "账户充值", "收入", 200);
        bill(carol, true, "账户充值", "收入", 50);

        message(0, "平台公告", "新用户注册即送竞拍币，欢迎参与竞拍。");
        message(0, "系统维护通知", "本周日凌晨2点至4点进行系统维护。");
        message(alice.id, "欢迎加入", "欢迎您加入，祝您竞拍愉快！");
        message(alice.id, "拍中提醒", "恭喜您拍中" + phone.name + "，请及时提交订单。");
    }
}

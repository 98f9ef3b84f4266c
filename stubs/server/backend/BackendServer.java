// Stand-in for the app's backend, not the real server: a small loopback HTTP server written from the app's callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import backend.Store.Bask;
import backend.Store.Bill;
import backend.Store.CartRow;
import backend.Store.Coupon;
import backend.Store.Good;
import backend.Store.Item;
import backend.Store.Msg;
import backend.Store.Order;
import backend.Store.Package;
import backend.Store.Record;
import backend.Store.Round;
import backend.Store.Upload;
import backend.Store.User;
import backend.Store.UserBid;

/**
 * Loopback HTTP server answering the app's endpoints (paths of api.ApiUrls under
 * monster_bid_portal/appInterface/, and the cart paths) with the JSON envelope the callers parse.
 */
public final class BackendServer {

    static final String API = "/monster_bid_portal/appInterface/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    static final class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Reads the form fields of one request (query, url-encoded body, multipart or JSON body). */
    final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        final long now = System.currentTimeMillis();

        String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null) return v.trim();
            }
            return "";
        }

        int i(String def, String... names) {
            String v = p(names);
            try {
                return Integer.parseInt(v.isEmpty() ? def : v);
            } catch (NumberFormatException e) {
                return Integer.parseInt(def);
            }
        }

        int page() {
            return Math.max(1, i("1", "page"));
        }

        int limit(int def) {
            return Math.max(1, i("" + def, "limitNum", "limit", "pageSize"));
        }

        /** The signed-in user, or 40020. */
        User user() throws Fail {
            User u = store.userOf(p("token"));
            if (u == null) throw new Fail("40020", "登录已失效，请重新登录");
            return u;
        }

        /** The signed-in user or null for anonymous callers. */
        User optUser() {
            return store.userOf(p("token"));
        }
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        store = new Store("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        routes();
        server.createContext("/", this::serve);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code the server would have texted to tel, or null. */
    public String lastSmsCode(String tel) {
        synchronized (store) {
            return store.lastSms.get(tel);
        }
    }

    /**
     * Ships a paid order now, as the merchant does from the back office (the stand-in otherwise ships a
     * paid order SHIP_AFTER after payment). False when the order is not waiting to be shipped.
     */
    public boolean ship(String orderId) {
        synchronized (store) {
            Order o = store.orders.get(Integer.parseInt(orderId));
            if (o == null || o.status != 2) return false;
            o.status = 3;
            o.statusAt = System.currentTimeMillis();
            return true;
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = read(ex);
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path.substring(5, path.length() - 4)));
            } else if (path.startsWith("/files/")) {
                Upload u;
                synchronized (store) {
                    u = store.uploads.get(path.substring(7));
                }
                if (u == null) send(ex, 404, "application/json;charset=UTF-8", envelope("404", "文件不存在", null));
                else send(ex, 200, u.type, u.bytes);
            } else if (path.startsWith("/static/")) {
                send(ex, 200, "text/html;charset=UTF-8", page(path.substring(8)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(API + "personalCenter/genOrderPage.jhtml")) {
                send(ex, 200, "text/html;charset=UTF-8", orderPage(r).getBytes(StandardCharsets.UTF_8));
            } else {
                Handler h = path.startsWith(API) ? routes.get(path.substring(API.length())) : null;
                if (h == null) {
                    send(ex, 404, "application/json;charset=UTF-8", envelope("404", "接口不存在", null));
                    return;
                }
                byte[] body;
                try {
                    Object data;
                    synchronized (store) {
                        store.tick(r.now);
                        data = h.handle(r);
                    }
                    body = envelope("200", "操作成功", data);
                } catch (Fail f) {
                    body = envelope(f.code, f.getMessage(), null);
                }
                send(ex, 200, "application/json;charset=UTF-8", body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=UTF-8", envelope("50000", "服务器错误", null));
        }
    }

    private static byte[] envelope(String code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        o.put("token", "");
        o.put("token_timeout", "n");
        return JSON.toJSONString(o, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue)
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return r;
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.contains("json")) {
            Object o = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (o instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                    r.params.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (Exception e) {
                // a malformed pair is skipped
            }
        }
    }

    private void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the delimiter
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) {
                    Upload u = new Upload();
                    u.bytes = content;
                    u.type = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) u.type = line.substring(13).trim();
                    }
                    r.files.put(name, u);
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String marker = " " + key + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A plain placeholder picture: one solid colour picked from the key. */
    private byte[] image(String key) throws IOException {
        synchronized (images) {
            byte[] png = images.get(key);
            if (png == null) {
                BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
                Color c = Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
                int[] pixels = new int[240 * 240];
                java.util.Arrays.fill(pixels, c.getRGB());
                img.setRGB(0, 0, 240, 240, pixels, 0, 240);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                png = out.toByteArray();
                images.put(key, png);
            }
            return png;
        }
    }

    private String page(String name) {
        String title;
        switch (name) {
            case "guide.html": title = "新手帮助"; break;
            case "about.html": title = "关于我们"; break;
            case "protocol.html": title = "服务协议"; break;
            case "kefu.html": title = "客服中心"; break;
            case "coupon.html": title = "优惠券说明"; break;
            case "download.html": title = "下载"; break;
            default: title = "页面";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3></body></html>";
    }

    /** Order payment page: shows the order; payment is not available here, so it never reports success. */
    private String orderPage(Req r) {
        synchronized (store) {
            User u = store.userOf(r.p("token"));
            Order o = store.orders.get(r.i("0", "order_id"));
            String body = (u == null || o == null || o.userId != u.id) ? "<p>订单不存在</p>"
                    : "<p>订单号 " + o.number + "</p><p>应付 ￥" + Store.money(o.receivable) + "</p><p>暂不支持在线支付</p>";
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body>" + body
                    + "</body></html>";
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static <T> List<T> slice(List<T> all, Req r, int def) {
        int limit = r.limit(def);
        int from = (r.page() - 1) * limit;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String savePercent(double market, double price) {
        return market <= 0 ? "0" : String.valueOf(Math.round((market - price) / market * 100));
    }

    private JSONObject user(User u) {
        return obj("id", u.id, "tel", u.tel, "nick_name", u.nickName, "header", u.header,
                "invitation_code", u.invitationCode, "real_name", u.realName, "real_id_number", u.realIdNumber,
                "recharge_money", r2(u.recharge), "send_money", r2(u.send), "deposit_money", r2(u.deposit),
                "consignee_name", u.cName, "consignee_tel", u.cTel, "consignee_province_id", u.cProvinceId,
                "consignee_city_id", u.cCityId, "consignee_county_id", u.cCountyId,
                "consignee_detaile_address", u.cDetail, "consignee_remark", u.cRemark,
                "province_name", store.areaName(u.cProvinceId), "city_name", store.areaName(u.cCityId),
                "county_name", store.areaName(u.cCountyId), "consignee_qq", "", "consignee_alipay_id", "",
                "consignee_alipay_name", "");
    }

    private String nick(int userId) {
        User u = store.users.get(userId);
        return u == null ? "" : u.nickName;
    }

    private String header(int userId) {
        User u = store.users.get(userId);
        return u == null ? "" : u.header;
    }

    /** A round as a list row (ShopEntity / UpItemEntity keys). */
    private JSONObject row(Round r, User viewer, long now) {
        Good g = r.good;
        int cd = store.countdown(r, now);
        return obj("id", r.id, "good_info_id", String.valueOf(g.id), "good_name", g.name, "good_header", g.header,
                "good_price", g.market, "current_price", r2(r.settled ? r.dealPrice : r.current),
                "lowest_price", r.lowest, "status", store.status(r, now), "good_area", g.area,
                "good_info_type_watermark", g.watermark, "countdown", cd,
                "start_countdown", now < r.startAt ? cd : 0, "bid_countdown", String.valueOf(r.bidCountdown),
                "last_reset_countdown_time", r.lastReset, "current_user_nick_name", nick(r.leader),
                "isCollection", viewer != null && viewer.collections.contains(g.id) ? 1 : 0);
    }

    /** A finished round as a deal row (ShopEntity / LatestDealEntity keys). */
    private JSONObject deal(Round r) {
        JSONObject o = row(r, null, r.dealAt);
        o.put("status", "已成交");
        o.put("countdown", 0);
        o.put("nick_name", nick(r.winner));
        o.put("header", header(r.winner));
        o.put("deal_user_id", String.valueOf(r.winner));
        o.put("good_deal_price", r2(r.dealPrice));
        o.put("good_deal_time", Store.time(r.dealAt));
        o.put("save_rate", r.good.market <= 0 ? 0 : Math.round((1 - r.dealPrice / r.good.market) * 10000) / 10000.0);
        return o;
    }

    private List<Round> deals(String goodId) {
        List<Round> list = new ArrayList<>();
        for (Round r : store.rounds.values()) {
            if (r.settled && r.winner != 0 && (goodId.isEmpty() || String.valueOf(r.good.id).equals(goodId))) list.add(r);
        }
        list.sort((a, b) -> Long.compare(b.dealAt, a.dealAt));
        return list;
    }

    /** The current round of every auction good, optionally of one auction type. */
    private List<Round> currentRounds(String typeId) {
        List<Round> list = new ArrayList<>();
        for (Good g : store.goods.values()) {
            if (g.type == 0 || (!typeId.isEmpty() && !typeId.equals("0") && !typeId.equals(String.valueOf(g.type)))) continue;
            Round r = store.currentRound(g.id);
            if (r != null) list.add(r);
        }
        return list;
    }

    private JSONObject bidList(List<Round> rounds, Req r) throws Fail {
        JSONArray a = new JSONArray();
        // a token that names no session has expired (40020); no token browses anonymously
        User u = r.p("token").isEmpty() ? null : r.user();
        for (Round x : slice(rounds, r, 10)) a.add(row(x, u, r.now));
        return obj("bidList", a);
    }

    private JSONObject record(Record rec) {
        User u = store.users.get(rec.userId);
        return obj("type", rec.type, "bid_type", 0, "status", rec.status, "nick_name", u == null ? "" : u.nickName,
                "header", u == null ? "" : u.header, "address", u == null ? "" : store.areaName(u.cCityId),
                "offer_price", r2(rec.price), "bid_num", rec.bidNum, "create_time", Store.time(rec.time));
    }

    private Round round(Req r) throws Fail {
        Round x = store.rounds.get(r.i("0", "bid_id", "id"));
        if (x == null) throw new Fail("40053", "该竞拍已结束");
        return x;
    }

    private Good goodOf(Req r) throws Fail {
        Good g = store.goods.get(r.i("0", "good_id", "good_info_id", "goods_id", "id"));
        if (g == null) throw new Fail("40001", "商品不存在");
        return g;
    }

    /** Takes a price from the balance the round allows, or answers 40025. */
    private void charge(User u, String onlyRecharge, double amount) throws Fail {
        if ("y".equals(onlyRecharge)) {
            if (u.recharge + 1e-9 < amount) throw new Fail("40025", "余额不足，请充值");
            u.recharge -= amount;
        } else {
            if (u.recharge + u.send + 1e-9 < amount) throw new Fail("40025", "余额不足，请充值");
            double fromSend = Math.min(u.send, amount);
            u.send -= fromSend;
            u.recharge -= amount - fromSend;
        }
    }

    /** Parses the callers' goods list: a JSON array of "id*qty[*price]" (or a comma list). */
    private static List<int[]> goodsParam(String goods) {
        List<String> parts = new ArrayList<>();
        if (goods.startsWith("[")) {
            for (Object o : JSON.parseArray(goods)) parts.add(String.valueOf(o));
        } else {
            for (String s : goods.split(",")) if (!s.trim().isEmpty()) parts.add(s.trim());
        }
        List<int[]> out = new ArrayList<>();
        for (String s : parts) {
            String[] f = s.split("\\*");
            try {
                out.add(new int[]{Integer.parseInt(f[0].trim()), f.length > 1 ? Integer.parseInt(f[1].trim()) : 1});
            } catch (NumberFormatException e) {
                // skipped
            }
        }
        return out;
    }

    /** Priced lines of an order to confirm or create; for a bid order the caller must be the winner within the window. */
    private List<Item> price(User u, Req r, Round bid) throws Fail {
        List<int[]> goods = goodsParam(r.p("goods"));
        List<Item> items = new ArrayList<>();
        if (bid != null) {
            if (!bid.settled || bid.winner != u.id) throw new Fail("40001", "您未拍中该商品");
            if (r.now >= bid.dealAt + Store.ORDER_WINDOW) throw new Fail("40001", "已超过提交订单时间");
            Item it = new Item();
            it.good = bid.good;
            it.qty = 1;
            it.price = bid.dealPrice;
            items.add(it);
            return items;
        }
        if (goods.isEmpty()) throw new Fail("40001", "请选择商品");
        for (int[] g : goods) {
            Good good = store.goods.get(g[0]);
            if (good == null) throw new Fail("40001", "商品不存在");
            if (g[1] < 1) throw new Fail("40001", "数量不正确");
            if (g[1] > good.stock) throw new Fail("40001", good.name + "库存不足");
            Item it = new Item();
            it.good = good;
            it.qty = g[1];
            it.price = good.shopPrice;
            it.couponAmount = good.couponAmount;
            items.add(it);
        }
        return items;
    }

    private Round bidRound(Req r) throws Fail {
        String id = r.p("bid_id");
        if (id.isEmpty()) return null;
        return round(r);
    }

    private JSONObject orderHead(Order o, long now) {
        Good first = o.items.get(0).good;
        int qty = 0;
        for (Item it : o.items) qty += it.qty;
        return obj("id", String.valueOf(o.id), "order_number", o.number, "status", o.status, "pre_status", o.preStatus,
                "status_msg", o.statusMsg, "order_type", o.orderType, "date_added", Store.time(o.created),
                "pay_countdown", o.status == 1 ? (int) Math.max(0, (o.payDeadline - now) / 1000) : 0,
                "total", r2(o.total), "discount", r2(o.discount), "receivable", r2(o.receivable),
                "full_name", o.fullName, "phone", o.phone, "address", o.address, "shop", first.shop,
                "shop_logo", first.shopLogo, "total_quantity", qty);
    }

    private JSONArray orderItems(Order o) {
        JSONArray a = new JSONArray();
        for (Item it : o.items) {
            a.add(obj("id", it.good.id, "good_id", String.valueOf(it.good.id), "good_name", it.good.name,
                    "good_header", it.good.header, "market_price", it.good.market, "deal_price", r2(it.price),
                    "save_percent", savePercent(it.good.market, it.price), "good_quantity", it.qty,
                    "coupon_amount", it.couponAmount));
        }
        return a;
    }

    private Order order(User u, Req r) throws Fail {
        Order o = store.orders.get(r.i("0", "order_id", "id"));
        if (o == null || o.userId != u.id) throw new Fail("40001", "订单不存在");
        return o;
    }

    private String payString(String orderId, String name, double amount) {
        try {
            return "orderId=" + orderId + "&merchant=mymypai&prodName=" + java.net.URLEncoder.encode(name, "UTF-8")
                    + "&orderAmount=" + Store.money(amount);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject coupon(Coupon c, long now) {
        return obj("id", String.valueOf(c.id), "value", c.value, "label", c.label, "num", c.num,
                "date_expired", Store.time(c.expires), "scope", c.scope, "status", Store.couponStatus(c, now),
                "tab", c.tab);
    }

    private JSONObject cartRow(CartRow c) {
        Good g = c.good;
        JSONObject o = obj("id", g.id, "shop", g.shop, "stock", g.stock);
        String[][] both = {{"good_name", "goodName"}, {"good_header", "goodHeader"}, {"shop_logo", "shopLogo"},
                {"market_price", "marketPrice"}, {"shop_price", "shopPrice"}, {"coupon_amount", "couponAmount"},
                {"sold_num", "soldNum"}, {"good_quantity", "goodQuantity"}, {"date_added", "dateAdded"},
                {"good_price", "goodPrice"}, {"good_self_shop_price", "goodSelfShopPrice"}};
        Object[] values = {g.name, g.header, g.shopLogo, g.market, g.shopPrice, (int) g.couponAmount, g.sold, c.qty,
                Store.time(c.added), g.market, g.shopPrice};
        for (int i = 0; i < both.length; i++) {
            o.put(both[i][0], values[i]);
            o.put(both[i][1], values[i]);
        }
        return o;
    }

    private static int cartCount(User u) {
        int n = 0;
        for (CartRow c : u.cart) n += c.qty;
        return n;
    }

    private CartRow cartRow(User u, int goodId) throws Fail {
        for (CartRow c : u.cart) if (c.good.id == goodId) return c;
        throw new Fail("40001", "购物车中没有该商品");
    }

    private JSONObject msg(Msg m, User u) {
        return obj("id", String.valueOf(m.id), "content", m.content, "remark", m.remark,
                "create_time", Store.time(m.time), "isRead", m.readBy.contains(u.id) ? 1 : 0);
    }

    private JSONObject bask(Bask k) {
        return obj("id", k.id, "header", header(k.userId), "nick_name", nick(k.userId), "bask_time", Store.time(k.time),
                "good_name", k.good.name, "good_header", k.good.header, "bask_content", k.content, "bask_imgs", k.imgs);
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        final Store s = store;

        // A. bootstrap / misc
        on("common/getSystemTime.jhtml", r -> obj("timestamp", r.now));
        on("common/getAppVersion.jhtml", r -> {
            // the latest version is the one the app ships (versionCode 1, "1.0"): callers at or above it are current
            boolean current = r.i("1", "version_code") >= 1;
            return obj("is_new", current ? "y" : "n",
                    "payTypeList", JSONArray.parseArray("[\"aliPay\",\"wechatPay\",\"yuntongfuPay\",\"shukePay\"]"),
                    "newVersion", obj("version", "1.0", "app_desc", "", "is_must", "n",
                            "download_href", s.base + "static/download.html"));
        });
        on("common/getStaticData.jhtml", r -> obj("user_guide_url", s.base + "static/guide.html",
                "about_us_url", s.base + "static/about.html", "service_protocol_url", s.base + "static/protocol.html",
                "kefu_url", s.base + "static/kefu.html", "coupon_guide_url", s.base + "static/coupon.html",
                "share_title", "拍拍", "share_content", "一起来竞拍", "logo_url", s.img("logo"),
                "download_url", s.base + "static/download.html", "service_qq", "10000", "service_time", "9:00-18:00"));
        on("homePage/getHomePageData.jhtml", r -> {
            JSONArray ads = new JSONArray();
            List<Round> cur = currentRounds("");
            for (int i = 0; i < Math.min(2, cur.size()); i++) {
                Good g = cur.get(i).good;
                ads.add(obj("img", s.img("ad" + g.id), "is_jump", "y", "target_type", "good",
                        "target_id", String.valueOf(g.id), "title", g.name, "url", ""));
            }
            ads.add(obj("img", s.img("ad-guide"), "is_jump", "y", "target_type", "url", "target_id", "",
                    "title", "新手帮助", "url", s.base + "static/guide.html"));
            JSONArray notices = new JSONArray();
            for (Msg m : s.msgs) {
                if (m.userId == 0) notices.add(obj("id", String.valueOf(m.id), "content", m.content,
                        "create_time", Store.time(m.time)));
            }
            return obj("adList", ads, "noticeList", notices);
        });
        on("city/getCityData.jhtml", r -> {
            JSONArray provinces = new JSONArray();
            for (Map.Entry<String, List<String>> p : s.areaChildren.entrySet()) {
                if (!p.getKey().endsWith("0000")) continue;
                JSONArray cities = new JSONArray();
                for (String c : p.getValue()) {
                    JSONArray counties = new JSONArray();
                    for (String k : s.areaChildren.get(c)) counties.add(obj("county_id", k, "county", s.areaName(k)));
                    cities.add(obj("city_id", c, "city", s.areaName(c), "countyList", counties));
                }
                provinces.add(obj("province_id", p.getKey(), "province", s.areaName(p.getKey()), "cityList", cities));
            }
            return obj("provinceList", provinces);
        });
        on("common/uploadFile.jhtml", r -> {
            r.user();
            Upload u = r.files.get("file");
            if (u == null && !r.files.isEmpty()) u = r.files.values().iterator().next();
            if (u == null) throw new Fail("40001", "请选择文件");
            String key = String.valueOf(s.id());
            s.uploads.put(key, u);
            return obj("filePath", s.base + "files/" + key);
        });

        // B. user / login
        on("userLogin/getSmsCode.jhtml", r -> {
            String tel = r.p("tel", "login_id", "phone");
            String type = r.p("type");
            if (!tel.matches("1\\d{10}")) throw new Fail("40001", "请输入正确的手机号");
            User owner = s.userByTel(tel);
            if ((type.equals("1") || type.equals("5")) && owner != null) throw new Fail("40001", "该手机号已注册");
            if ((type.equals("2") || type.equals("4")) && owner == null) throw new Fail("40001", "该手机号未注册");
            s.sendSms(tel, type);
            return obj();
        });
        on("userLogin/register.jhtml", r -> {
            String tel = r.p("login_id", "tel", "phone");
            String pwd = r.p("password");
            if (s.userByTel(tel) != null) throw new Fail("40001", "该手机号已注册");
            if (pwd.length() < 6) throw new Fail("40001", "密码至少6位");
            if (!s.useSms(tel, "1", r.p("sms_code"))) throw new Fail("40001", "验证码错误");
            User u = s.addUser(tel, pwd, "用户" + tel.substring(tel.length() - 4));
            u.invitationCode = r.p("invitation_code");
            return obj("token", s.newToken(u));
        });
        on("userLogin/userLogin.jhtml", r -> {
            User u = s.userByTel(r.p("login_id", "tel", "phone"));
            if (u == null || !u.password.equals(r.p("password"))) throw new Fail("40001", "账号或密码错误");
            return obj("token", s.newToken(u));
        });
        on("userLogin/thirdPartyUserLogin.jhtml", r -> {
            String id = r.p("third_party_login_id");
            String type = r.p("login_type");
            if (id.isEmpty()) throw new Fail("40001", "登录失败");
            User found = null;
            for (User u : s.users.values()) if (u.thirdId.equals(id) && u.loginType.equals(type)) found = u;
            if (found == null) {
                found = s.addUser("", "", r.p("nick_name"));
                found.thirdId = id;
                found.loginType = type;
                if (!r.p("header").isEmpty()) found.header = r.p("header");
            }
            return obj("token", s.newToken(found));
        });
        on("userLogin/autoLogin.jhtml", r -> {
            r.user();
            return obj("token", r.p("token"));
        });
        on("userLogin/resetPassword.jhtml", r -> {
            String tel = r.p("login_id", "tel", "phone");
            User u = s.userByTel(tel);
            if (u == null) throw new Fail("40001", "该手机号未注册");
            String pwd = r.p("resetPassword", "password");
            if (pwd.length() < 6) throw new Fail("40001", "密码至少6位");
            if (!s.useSms(tel, "2", r.p("sms_code"))) throw new Fail("40001", "验证码错误");
            u.password = pwd;
            return obj();
        });
        on("personalCenter/getUserInfo.jhtml", r -> obj("userInfoMap", user(r.user())));
        on("personalCenter/updateUserInfo.jhtml", r -> {
            User u = r.user();
            if (r.params.containsKey("consignee_name")) {
                String prov = r.p("consignee_province_id"), city = r.p("consignee_city_id"), county = r.p("consignee_county_id");
                List<String> cities = s.areaChildren.get(prov);
                List<String> counties = s.areaChildren.get(city);
                if (cities == null || !cities.contains(city) || counties == null || !counties.contains(county)) {
                    throw new Fail("40001", "请选择所在地区");
                }
                if (r.p("consignee_name").isEmpty() || r.p("consignee_tel").isEmpty() || r.p("consignee_detaile_address").isEmpty()) {
                    throw new Fail("40001", "请填写完整的收货信息");
                }
                u.cName = r.p("consignee_name");
                u.cTel = r.p("consignee_tel");
                u.cProvinceId = prov;
                u.cCityId = city;
                u.cCountyId = county;
                u.cDetail = r.p("consignee_detaile_address");
                u.cRemark = r.p("consignee_remark");
            } else {
                if (r.params.containsKey("nick_name")) {
                    if (r.p("nick_name").isEmpty()) throw new Fail("40001", "昵称不能为空");
                    u.nickName = r.p("nick_name");
                }
                if (r.params.containsKey("header") && !r.p("header").isEmpty()) u.header = r.p("header");
                if (r.params.containsKey("invitation_code")) u.invitationCode = r.p("invitation_code");
            }
            return obj("userInfoMap", user(u));
        });
        on("person/saveIdInfo", r -> {
            User u = r.user();
            String name = r.p("real_name"), no = r.p("real_id_number");
            if (name.isEmpty()) throw new Fail("40001", "请输入真实姓名");
            if (!no.matches("\\d{15}|\\d{17}[\\dXx]")) throw new Fail("40001", "身份证号码格式不正确");
            u.realName = name;
            u.realIdNumber = no;
            return obj();
        });
        on("personalCenter/bind.jhtml", r -> {
            User u = r.user();
            String tel = r.p("tel", "phone", "login_id");
            User owner = s.userByTel(tel);
            if (owner != null && owner != u) throw new Fail("40001", "该手机号已被绑定");
            if (!s.useSms(tel, "5", r.p("sms_code"))) throw new Fail("40001", "验证码错误");
            u.tel = tel;
            return obj("tel", tel);
        });
        on("personalCenter/unbind.jhtml", r -> {
            User u = r.user();
            String tel = r.p("tel", "phone", "login_id");
            if (!tel.equals(u.tel)) throw new Fail("40001", "手机号与绑定的不一致");
            if (!s.useSms(tel, "4", r.p("sms_code"))) throw new Fail("40001", "验证码错误");
            u.tel = "";
            return obj();
        });

        // C. auctions
        on("homePage/getGoodBidList.jhtml", r -> bidList(currentRounds(r.p("type")), r));
        on("goodType/getGoodBidList.jhtml", r -> bidList(currentRounds(r.p("type_id", "category_id")), r));
        on("homePage/getCollectionBidList.jhtml", r -> {
            User u = r.user();
            List<Round> list = new ArrayList<>();
            for (int g : u.collections) {
                Round x = s.currentRound(g);
                if (x != null) list.add(x);
            }
            return bidList(list, r);
        });
        on("homePage/updateBidList.jhtml", r -> {
            JSONArray a = new JSONArray();
            User u = r.optUser();
            for (String id : r.p("ids", "bid_ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                Round x = null;
                try {
                    x = s.rounds.get(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    // unknown id
                }
                a.add(x == null ? obj("id", id.trim(), "status", "", "countdown", 0) : row(x, u, r.now));
            }
            return obj("bidList", a);
        });
        on("goodType/getTypeList.jhtml", r -> {
            JSONArray a = new JSONArray();
            for (Map.Entry<Integer, String> t : s.types.entrySet()) a.add(obj("id", t.getKey(), "good_info_type_name", t.getValue()));
            return obj("typeList", a);
        });
        on("homePage/collectionBid.jhtml", r -> {
            User u = r.user();
            Good g = goodOf(r);
            boolean now = !u.collections.remove(g.id);
            if (now) u.collections.add(g.id);
            return obj("isCollection", now ? 1 : 0);
        });
        on("homePage/goodBidDetail.jhtml", r -> {
            Round x;
            if (!r.p("bid_id").isEmpty()) {
                x = round(r);
            } else {
                x = s.currentRound(r.i("0", "good_id", "good_info_id"));
                if (x == null) throw new Fail("40053", "该竞拍已结束");
            }
            User u = r.optUser();
            UserBid b = u == null ? new UserBid() : x.users.getOrDefault(u.id, new UserBid());
            Good g = x.good;
            JSONObject info = row(x, u, r.now);
            info.put("good_price", (int) g.market);
            info.put("good_imgs", g.imgs);
            info.put("good_detail_imgs", g.detailImgs);
            info.put("good_start_price", x.lowest);
            info.put("good_single_price", x.increment);
            info.put("good_single_offer_price", x.fee);
            info.put("good_single_offer_price_latecomer", x.fee);
            info.put("good_start_bid_time", Store.time(x.startAt));
            info.put("is_only_recharge", x.onlyRecharge);
            info.put("bid_record_num", x.records.size());
            info.put("is_bid_before_lowest_price", 0);
            info.put("is_biding", u != null && x.leader == u.id && !x.settled ? 1 : 0);
            info.put("is_winner", u != null && x.settled && x.winner == u.id ? 1 : 0);
            info.put("order_id", u != null && x.winner == u.id ? x.orderId : "");
            info.put("next_deal_good_id", x.settled ? String.valueOf(g.id) : "");
            info.put("next_deal_start_price", x.settled ? String.valueOf(x.lowest) : "");
            info.put("userBidMap", obj("bid_id", String.valueOf(x.id), "last_num", b.lastNum, "sign_num", b.signNum,
                    "bid_num", b.bidNum, "user_id", u == null ? "" : String.valueOf(u.id),
                    "is_bid_over", x.settled ? "y" : "n", "now_num", String.valueOf(x.records.size())));
            if (x.current < x.lowest) info.put("packageMap", obj("total_num", x.pkgTotal, "current_num", x.pkgCurrent));
            JSONArray records = new JSONArray();
            for (Record rec : x.records.subList(0, Math.min(10, x.records.size()))) records.add(record(rec));
            List<Round> ds = deals(String.valueOf(g.id));
            JSONObject newDeal = null;
            if (!ds.isEmpty()) {
                Round d = ds.get(0);
                newDeal = obj("header", header(d.winner), "nick_name", nick(d.winner), "good_deal_price", r2(d.dealPrice),
                        "good_name", g.name);
            }
            return obj("bidInfoMap", info, "bidRecordList", records, "newDealMap", newDeal, "couponList", new JSONArray());
        });
        on("homePage/getBidRecordList.jhtml", r -> {
            Round x = round(r);
            JSONArray a = new JSONArray();
            for (Record rec : x.records) a.add(record(rec));
            return obj("bidRecordList", a, "bid_record_num", x.records.size());
        });
        on("homePage/commitBid.jhtml", r -> {
            User u = r.user();
            Round x = round(r);
            if (x.settled) throw new Fail("40053", "该竞拍已结束");
            if (r.now < x.startAt) throw new Fail("40053", "竞拍尚未开始");
            if (x.current < x.lowest) throw new Fail("40001", "套餐抢完即开拍");
            UserBid b = x.bidOf(u.id);
            if (b.lastNum > 0) {
                b.lastNum--;
            } else {
                charge(u, x.onlyRecharge, x.fee);
                b.spent += x.fee;
                s.bill(u, false, "竞拍出价-" + x.good.name, "支出", x.fee);
            }
            for (Record k : x.records) {
                if (k.type == 0) {
                    k.status = "出局";   // the previous leader's bid, under any package exchanges since
                    break;
                }
            }
            x.current = r2(x.current + x.increment);
            x.leader = u.id;
            x.lastReset = r.now;
            x.endAt = r.now + x.bidCountdown * 1000L;
            b.joined = true;
            b.bidNum++;
            Record rec = new Record();
            rec.userId = u.id;
            rec.status = "领先";
            rec.price = x.current;
            rec.time = r.now;
            x.records.add(0, rec);
            return obj("current_price", x.current, "countdown", x.bidCountdown);
        });
        on("homePage/getBidNumPackage.jhtml", r -> {
            r.user();
            Round x = round(r);
            JSONArray a = new JSONArray();
            for (Package p : x.packages) {
                a.add(obj("num", p.num, "send", p.send, "cost", p.cost, "original_cost", p.originalCost, "package_num", p.left));
            }
            return obj("packageList", a);
        });
        on("homePage/purchaseBidNumPackage.jhtml", r -> {
            User u = r.user();
            Round x = round(r);
            if (x.settled) throw new Fail("40053", "该竞拍已结束");
            Package p = null;
            for (Package k : x.packages) if (k.num == r.i("0", "num", "number")) p = k;
            if (p == null) throw new Fail("40001", "套餐不存在");
            if (p.left <= 0) throw new Fail("40001", "套餐已售完");
            charge(u, x.onlyRecharge, p.cost);
            p.left--;
            UserBid b = x.bidOf(u.id);
            b.lastNum += p.num + p.send;
            b.spent += p.cost;
            b.joined = true;
            s.bill(u, false, "购买出价套餐-" + x.good.name, "支出", p.cost);
            Record rec = new Record();
            rec.type = 1;
            rec.userId = u.id;
            rec.bidNum = p.num + p.send;
            rec.price = x.current;
            rec.time = r.now;
            x.records.add(0, rec);
            if (x.current < x.lowest && ++x.pkgCurrent >= x.pkgTotal) x.current = x.lowest;
            return obj("last_num", b.lastNum);
        });
        on("coupon/bidResult", r -> {
            User u = r.user();
            Round x = round(r);
            UserBid b = x.users.getOrDefault(u.id, new UserBid());
            if (!x.settled) return obj("coupon_maked", 0, "msg_readed", 0, "is_winner", 0, "is_joined", b.joined ? 1 : 0,
                    "pure_coupon_num", 0, "pure_coupon_value", 0, "money_coupon_num", 0, "money_coupon_value", 0, "tips", "");
            boolean winner = x.winner == u.id;
            JSONObject o = obj("coupon_maked", 1, "msg_readed", b.resultRead ? 1 : 0, "is_winner", winner ? 1 : 0,
                    "is_joined", b.joined ? 1 : 0, "pure_coupon_num", 0, "pure_coupon_value", 0,
                    "money_coupon_num", b.moneyCouponNum, "money_coupon_value", r2(b.moneyCouponValue),
                    "tips", winner ? "恭喜您以￥" + Store.money(x.dealPrice) + "拍中" + x.good.name + "，请在24小时内提交订单" : "");
            if (x.users.containsKey(u.id)) b.resultRead = true;
            return o;
        });
        on("person/getBidList", r -> {
            User u = r.user();
            String type = r.p("type");
            List<Round> list = new ArrayList<>();
            for (Round x : s.rounds.values()) {
                UserBid b = x.users.get(u.id);
                if (b != null && b.joined) list.add(0, x);
            }
            JSONArray a = new JSONArray();
            List<JSONObject> rows = new ArrayList<>();
            for (Round x : list) {
                int t = !x.settled ? 1 : x.winner == u.id ? 2 : x.winner != 0 ? 3 : 4;
                if (!type.isEmpty() && !type.equals("0") && !type.equals(String.valueOf(t))) continue;
                Order o = x.orderId.isEmpty() ? null : s.orders.get(Integer.parseInt(x.orderId));
                double price = x.settled ? x.dealPrice : x.current;
                rows.add(obj("id", String.valueOf(x.id), "type", t, "good_id", String.valueOf(x.good.id),
                        "good_name", x.good.name, "good_header", x.good.header, "bid_cate_watermark", x.good.watermark,
                        "market_price", x.good.market, "current_price", r2(price),
                        "save_percent", savePercent(x.good.market, price), "bid_num", x.users.get(u.id).bidNum,
                        "deal_user_nick_name", nick(x.winner), "shop", x.good.shop, "shop_logo", x.good.shopLogo,
                        "date_added", Store.time(x.settled ? x.dealAt : x.startAt), "status", s.status(x, r.now),
                        "order_id", t == 2 ? x.orderId : "", "order_status", t == 2 && o != null ? o.status : 0,
                        "countdown", t == 2 && o == null ? (int) Math.max(0, (x.dealAt + Store.ORDER_WINDOW - r.now) / 1000) : 0));
            }
            a.addAll(slice(rows, r, 20));
            return a;
        });

        // D. deals, posts
        Handler dealList = r -> {
            JSONArray a = new JSONArray();
            for (Round x : slice(deals(r.p("good_id", "good_info_id")), r, 20)) a.add(deal(x));
            return obj("dealList", a);
        };
        on("deal/getDealList.jhtml", dealList);
        on("homePage/getCompleteList.jhtml", dealList);
        on("homePage/getBaskList.jhtml", r -> {
            String goodId = r.p("good_id", "good_info_id");
            List<Bask> list = new ArrayList<>();
            for (Bask k : s.basks) if (goodId.isEmpty() || String.valueOf(k.good.id).equals(goodId)) list.add(k);
            JSONArray a = new JSONArray();
            for (Bask k : slice(list, r, 20)) a.add(bask(k));
            return obj("baskList", a);
        });
        on("personalCenter/getBaskList.jhtml", r -> {
            User u = r.user();
            List<Bask> list = new ArrayList<>();
            for (Bask k : s.basks) if (k.userId == u.id) list.add(k);
            JSONArray a = new JSONArray();
            for (Bask k : slice(list, r, 20)) a.add(bask(k));
            return obj("baskList", a);
        });
        on("personalCenter/publishBask.jhtml", r -> {
            User u = r.user();
            Round x = s.rounds.get(r.i("0", "bid_id", "id"));
            if (x == null || !x.settled || x.winner != u.id) throw new Fail("40001", "只能为拍中的商品晒单");
            for (Bask k : s.basks) if (k.roundId == x.id) throw new Fail("40001", "该商品已晒单");
            if (r.p("bask_content").isEmpty()) throw new Fail("40001", "请输入晒单内容");
            Bask k = new Bask();
            k.id = s.id();
            k.userId = u.id;
            k.roundId = x.id;
            k.good = x.good;
            k.content = r.p("bask_content");
            k.imgs = r.p("bask_imgs");
            k.time = r.now;
            s.basks.add(0, k);
            Order o = x.orderId.isEmpty() ? null : s.orders.get(Integer.parseInt(x.orderId));
            if (o != null && o.status == 4) {
                o.status = 5;
                o.statusAt = r.now;
            }
            return obj();
        });

        // E. mall, cart, checkout
        on("shop/getGoodList", r -> {
            String cat = r.p("category_id", "type_id");
            List<Good> list = new ArrayList<>();
            for (Good g : s.goods.values()) {
                if (cat.isEmpty() || cat.equals("0") || cat.equals(String.valueOf(g.category))) list.add(g);
            }
            JSONArray a = new JSONArray();
            for (Good g : slice(list, r, 10)) {
                a.add(obj("id", g.id, "good_name", g.name, "sold_num", g.sold, "good_header", g.header,
                        "good_price", g.market, "good_self_shop_price", g.shopPrice, "coupon_amount", (int) g.couponAmount,
                        "shop", g.shop, "shop_logo", g.shopLogo, "stock", g.stock, "market_price", g.market,
                        "shop_price", g.shopPrice));
            }
            JSONArray cats = new JSONArray();
            for (Map.Entry<Integer, String> c : s.categories.entrySet()) cats.add(obj("id", String.valueOf(c.getKey()), "label", c.getValue()));
            return obj("list", a, "categoryList", cats);
        });
        on("shop/goodDetail", r -> {
            Good g = goodOf(r);
            User u = r.optUser();
            return obj("id", String.valueOf(g.id), "good_name", g.name, "good_imgs", g.imgs, "good_detail_imgs", g.detailImgs,
                    "good_header", g.header, "good_self_shop_price", g.shopPrice, "good_price", g.market,
                    "coupon_amount", g.couponAmount, "stock", g.stock,
                    "isCollection", u != null && u.collections.contains(g.id) ? 1 : 0);
        });
        on("cart/addCart", r -> {
            User u = r.user();
            Good g = goodOf(r);
            int num = Math.max(1, r.i("1", "num", "good_quantity", "quantity"));
            CartRow row = null;
            for (CartRow c : u.cart) if (c.good.id == g.id) row = c;
            int qty = (row == null ? 0 : row.qty) + num;
            if (qty > g.stock) throw new Fail("40001", "库存不足");
            if (row == null) {
                row = new CartRow();
                row.good = g;
                row.added = r.now;
                u.cart.add(0, row);
            }
            row.qty = qty;
            return String.valueOf(g.id);
        });
        on("cart/getCartList", r -> {
            User u = r.user();
            JSONArray a = new JSONArray();
            for (CartRow c : slice(u.cart, r, 10)) a.add(cartRow(c));
            return a;
        });
        on("cart/getCartNum", r -> obj("num", cartCount(r.user())));
        on("cart/updateCart", r -> {
            User u = r.user();
            CartRow c = cartRow(u, r.i("0", "good_id", "id", "goods_id"));
            int qty = r.i("0", "good_quantity", "num", "quantity");
            if (qty < 1) throw new Fail("40001", "数量不正确");
            if (qty > c.good.stock) throw new Fail("40001", "库存不足");
            c.qty = qty;
            return String.valueOf(c.good.id);
        });
        on("cart/deleteCart", r -> {
            User u = r.user();
            CartRow c = cartRow(u, r.i("0", "good_id", "id", "goods_id"));
            u.cart.remove(c);
            return String.valueOf(c.good.id);
        });
        on("cart/stickTop", r -> {
            User u = r.user();
            CartRow c = cartRow(u, r.i("0", "good_id", "id", "goods_id"));
            u.cart.remove(c);
            u.cart.add(0, c);
            return String.valueOf(c.good.id);
        });
        on("cart/orderConfirm", r -> {
            User u = r.user();
            Round bid = bidRound(r);
            List<Item> items = price(u, r, bid);
            JSONArray list = new JSONArray();
            double total = 0, cap = 0;
            for (Item it : items) {
                Good g = it.good;
                total += it.price * it.qty;
                cap += it.couponAmount * it.qty;
                list.add(obj("id", g.id, "good_name", g.name, "good_header", g.header, "market_price", g.market,
                        "shop_price", g.shopPrice, "deal_price", r2(it.price), "coupon_amount", it.couponAmount,
                        "good_quantity", it.qty,
                        "countdown", bid == null ? 0 : (int) Math.max(0, (bid.dealAt + Store.ORDER_WINDOW - r.now) / 1000),
                        "save_percent", savePercent(g.market, it.price)));
            }
            // every order is placed under the buyer's real name (checked again when it is created)
            return obj("real_name_auth", 1, "total", r2(total), "total_coupon_amount", r2(cap), "list", list);
        });
        on("coupon/getUserAvailableCouponList", r -> {
            User u = r.user();
            JSONArray a = new JSONArray();
            for (Coupon c : s.coupons) {
                if (c.userId == u.id && Store.couponStatus(c, r.now) == 1) a.add(coupon(c, r.now));
            }
            return a;
        });
        on("shop/createOrder", r -> {
            User u = r.user();
            Round bid = bidRound(r);
            if (bid != null && !bid.orderId.isEmpty()) throw new Fail("40001", "该商品已提交订单");
            List<Item> items = price(u, r, bid);
            if (u.cName.isEmpty()) throw new Fail("40001", "请先填写收货地址");
            if (u.realName.isEmpty()) throw new Fail("40001", "请先进行实名认证");
            double total = 0, cap = 0;
            for (Item it : items) {
                total += it.price * it.qty;
                cap += it.couponAmount * it.qty;
            }
            // coupons: "couponId*count"; discount coupons (tab 2) up to the cap, cash coupons (tab 1) on top
            double cash = 0, off = 0;
            List<Object[]> use = new ArrayList<>();
            String cs = r.p("coupons");
            if (!cs.isEmpty() && cs.startsWith("[")) {
                for (Object o : JSON.parseArray(cs)) {
                    String[] f = String.valueOf(o).split("\\*");
                    Coupon c = null;
                    for (Coupon k : s.coupons) if (String.valueOf(k.id).equals(f[0].trim())) c = k;
                    int n = f.length > 1 ? Integer.parseInt(f[1].trim()) : 1;
                    if (c == null || c.userId != u.id || Store.couponStatus(c, r.now) != 1 || n < 1 || n > c.num) {
                        throw new Fail("40001", "优惠券不可用");
                    }
                    if (c.tab == 2) off += c.value * n;
                    else cash += c.value * n;
                    use.add(new Object[]{c, n});
                }
            }
            double discount = Math.min(off, cap) + cash;
            Order o = new Order();
            o.id = s.id();
            o.userId = u.id;
            o.orderType = bid != null ? 1 : 2;
            o.roundId = bid != null ? bid.id : 0;
            o.number = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(r.now)) + o.id;
            o.items.addAll(items);
            o.total = r2(total);
            o.discount = r2(Math.min(discount, total));
            o.receivable = r2(Math.max(0, total - discount));
            o.created = r.now;
            o.statusAt = r.now;
            o.payDeadline = r.now + Store.PAY_WINDOW;
            o.status = o.receivable > 0 ? 1 : 2;
            o.fullName = u.cName;
            o.phone = u.cTel;
            o.address = s.areaName(u.cProvinceId) + s.areaName(u.cCityId) + s.areaName(u.cCountyId) + u.cDetail;
            s.orders.put(o.id, o);
            for (Object[] x : use) {
                Coupon c = (Coupon) x[0];
                int n = (Integer) x[1];
                if (n == c.num) {
                    c.used = true;
                } else {
                    c.num -= n;
                    Coupon done = s.coupon(u, c.tab, c.value, n, c.label, c.scope, c.expires);
                    done.used = true;
                }
            }
            if (o.orderType == 2) {
                for (Item it : items) {
                    it.good.stock -= it.qty;
                    it.good.sold += it.qty;
                }
            } else {
                bid.orderId = String.valueOf(o.id);
            }
            if (r.i("0", "in_cart") == 1) {
                for (Item it : items) {
                    for (Iterator<CartRow> i = u.cart.iterator(); i.hasNext(); ) if (i.next().good.id == it.good.id) i.remove();
                }
            }
            return obj("order_id", String.valueOf(o.id), "need_pay", o.status == 1 ? 1 : 0,
                    "lordaNiaOrderString", o.status == 1 ? payString(o.number, items.get(0).good.name, o.receivable) : "");
        });

        // F. orders
        on("shop/orderList", r -> {
            User u = r.user();
            String type = r.p("type", "status");
            List<Order> list = new ArrayList<>();
            for (Order o : s.orders.values()) {
                if (o.userId == u.id && (type.isEmpty() || type.equals("0") || type.equals(String.valueOf(o.status)))) list.add(0, o);
            }
            JSONArray a = new JSONArray();
            for (Order o : slice(list, r, 20)) a.add(obj("order", orderHead(o, r.now), "items", orderItems(o)));
            return a;
        });
        on("shop/getOrderDetail", r -> {
            Order o = order(r.user(), r);
            return obj("order", orderHead(o, r.now), "items", orderItems(o));
        });
        on("shop/genPayOrder", r -> {
            Order o = order(r.user(), r);
            if (o.status != 1) throw new Fail("40001", "订单状态不可支付");
            return obj("lordaNiaOrderString", payString(o.number, o.items.get(0).good.name, o.receivable));
        });
        on("shop/orderReceipt", r -> {
            Order o = order(r.user(), r);
            if (o.status != 3) throw new Fail("40001", "订单未发货");
            o.status = o.orderType == 1 ? 4 : 5;
            o.statusAt = r.now;
            return obj();
        });

        // G. coupons, money, recharge
        on("coupon/getUserCouponList", r -> {
            User u = r.user();
            String status = r.p("status", "type");
            int[] sum = new int[4];
            List<Coupon> list = new ArrayList<>();
            for (Coupon c : s.coupons) {
                if (c.userId != u.id) continue;
                int st = Store.couponStatus(c, r.now);
                sum[st] += c.num;
                if (status.isEmpty() || status.equals(String.valueOf(st))) list.add(c);
            }
            JSONArray a = new JSONArray();
            for (Coupon c : slice(list, r, 20)) a.add(coupon(c, r.now));
            return obj("sum", obj("unused", sum[1], "expired", sum[2], "used", sum[3]), "list", a);
        });
        on("personalCenter/getUserOperateInMoneyList.jhtml", r -> {
            User u = r.user();
            boolean in = r.p("type").equals("in");
            List<Bill> list = new ArrayList<>();
            for (Bill b : s.bills) if (b.userId == u.id && b.in == in) list.add(b);
            JSONArray a = new JSONArray();
            for (Bill b : slice(list, r, 20)) {
                a.add(obj("sketch", b.sketch, "create_time", Store.time(b.time), "operate", b.operate, "unit", "￥",
                        "operate_value", Store.money(b.value)));
            }
            return obj("billList", a);
        });
        on("personalCenter/recharge", r -> {
            User u = r.user();
            double amount;
            try {
                amount = Double.parseDouble(r.p("all_price", "amount"));
            } catch (NumberFormatException e) {
                throw new Fail("40001", "请选择充值金额");
            }
            if (amount <= 0) throw new Fail("40001", "请选择充值金额");
            String no = "R" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(r.now)) + s.id();
            System.out.println("[backend] recharge " + no + " by user " + u.id + ": " + Store.money(amount) + " (unpaid)");
            return obj("lordaNiaOrderString", payString(no, "账户充值", amount));
        });

        // H. messages
        on("homePage/getMessageList.jhtml", r -> {
            User u = r.user();
            boolean notice = r.p("type").equals("notice");
            List<Msg> list = new ArrayList<>();
            for (Msg m : s.msgs) if (notice ? m.userId == 0 : m.userId == u.id) list.add(m);
            JSONArray a = new JSONArray();
            for (Msg m : slice(list, r, 20)) a.add(msg(m, u));
            return obj("messageList", a);
        });
        on("homePage/messageDetail.jhtml", r -> {
            User u = r.user();
            for (Msg m : s.msgs) {
                if (String.valueOf(m.id).equals(r.p("id")) && (m.userId == 0 || m.userId == u.id)) {
                    m.readBy.add(u.id);
                    return msg(m, u);
                }
            }
            throw new Fail("40001", "消息不存在");
        });
    }
}

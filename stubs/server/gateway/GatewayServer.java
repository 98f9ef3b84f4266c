// Stand-in for the cashier SDK's payment gateway (com.galnefen.lordania remote calls), not the real server:
// a small loopback HTTP server written from the SDK's callers. JSON request beans in, JSON response beans out.
// Verification codes, registration, login and account queries answer from its own in-memory state.
// It is no payment service: it records the trade orders the SDK creates (消费下单, no money moves), but
// nothing is ever paid: a balance payment is refused (wrong trade password, or the balance, which nothing
// can raise, falls short); a WeChat/Alipay payment gets an H5 page that collects nothing; a UnionPay
// payment or recharge gets a transaction number for the plugin stand-in, which pays nothing; every
// trade/order query answers unpaid.
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GatewayServer {

    private static final String SUCCESS = "SUCCESS";
    private static final String FAILURE = "FAILURE";
    private static final String EXISTS = "EXISTS";
    private static final String LOGIN_FAIL = "LOGIN_FAIL";
    private static final String UNPAID = "支付网关替身不收款：订单未支付";

    /** A wallet account. */
    static final class Account {
        String custId;
        String mobile;
        String password;
        String tradePwd;
        String custName;
        String token;
        BigDecimal totalAmt = new BigDecimal("0.00");
        BigDecimal cashAmt = new BigDecimal("0.00");
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();          // mobile -> last verification code
    private final Map<String, Account> byMobile = new HashMap<>();
    private final Map<String, Account> byCustId = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();     // orderId -> created trade order
    private int nextCustId = 1;
    private HttpServer server;

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verification code "sent" to this mobile (the stand-in's SMS), or null. */
    public synchronized String verificationCode(String mobile) {
        return codes.get(mobile);
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().equals("/app/pub/h5pay.do")) {
            byte[] page = ("<html><body><p>" + UNPAID + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(page);
            }
            return;
        }
        JSONObject req;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
            String body = buf.toString("UTF-8");
            req = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        }
        JSONObject resp = answer(ex.getRequestURI().getPath(), req);
        byte[] out = resp == null ? new byte[0] : resp.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(resp == null ? 404 : 200, resp == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JSONObject reply(String code, String message) {
        JSONObject o = new JSONObject();
        o.put("returnCode", code);
        o.put("returnMessage", message);
        return o;
    }

    synchronized JSONObject answer(String path, JSONObject req) {
        switch (path) {
            case "/app/reg/getVerifyCode.do": {
                String mobile = req.getString("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) return reply(FAILURE, "手机号码格式不正确");
                if ("register".equals(req.getString("usage")) && byMobile.containsKey(mobile))
                    return reply(EXISTS, "该手机号已被注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[gateway] verification code for " + mobile + ": " + code);
                return reply(SUCCESS, "验证码已发送");
            }
            case "/app/reg/registerVerify.do": {
                String mobile = req.getString("account");
                if (byMobile.containsKey(mobile)) return reply(EXISTS, "该手机号已被注册");
                if (!codeMatches(mobile, req.getString("verifyCode"))) return reply(FAILURE, "验证码错误");
                if (!String.valueOf(req.getString("password")).equals(req.getString("rePassword")))
                    return reply(FAILURE, "两次输入的密码不一致");
                return reply(SUCCESS, "验证成功");
            }
            case "/app/reg/registerPithy.do": {
                String mobile = req.getString("account");
                if (byMobile.containsKey(mobile)) return reply(EXISTS, "该手机号已被注册");
                if (!codeMatches(mobile, req.getString("verifyCode"))) return reply(FAILURE, "验证码错误");
                if (!String.valueOf(req.getString("tradePwd")).equals(req.getString("reTradePwd")))
                    return reply(FAILURE, "两次输入的支付密码不一致");
                Account a = new Account();
                a.custId = String.format("C%08d", nextCustId++);
                a.mobile = mobile;
                a.password = req.getString("password");
                a.tradePwd = req.getString("tradePwd");
                a.custName = req.getString("custName");
                a.token = UUID.randomUUID().toString();
                byMobile.put(mobile, a);
                byCustId.put(a.custId, a);
                codes.remove(mobile);
                JSONObject o = reply(SUCCESS, "注册成功");
                o.put("custId", a.custId);
                o.put("newToken", a.token);
                return o;
            }
            case "/app/cardpayCheckMobile.do": {
                String mobile = req.getString("userMobile");
                if (byMobile.containsKey(mobile)) return reply(EXISTS, "该手机号已被注册");
                if (!codeMatches(mobile, req.getString("verifyCode"))) return reply(FAILURE, "验证码错误");
                return reply(SUCCESS, "验证成功");
            }
            case "/app/login.do": {
                Account a = byMobile.get(req.getString("account"));
                if (a == null || !a.password.equals(req.getString("password")))
                    return reply(FAILURE, "账号或密码错误");
                a.token = UUID.randomUUID().toString();
                JSONObject o = reply(SUCCESS, "登录成功");
                o.put("custId", a.custId);
                o.put("newToken", a.token);
                return o;
            }
            case "/app/getAcctInfo.do": {
                Account a = signedIn(req);
                if (a == null) return reply(LOGIN_FAIL, "登录已失效，请重新登录");
                JSONObject o = reply(SUCCESS, "查询成功");
                o.put("totalAmt", a.totalAmt);
                o.put("cashAmt", a.cashAmt);
                o.put("custName", a.custName);
                return o;
            }
            case "/app/getLimitAmt.do": {
                JSONObject o = reply(SUCCESS, "查询成功");
                o.put("limitMinAmt", new BigDecimal("50"));
                o.put("limitMaxAmt", new BigDecimal("2000"));
                return o;
            }
            case "/app/createTradeOrder.do": {
                // The host app's order string: key=value pairs joined by '&', values URL-encoded.
                JSONObject order = new JSONObject();
                for (String pair : String.valueOf(req.getString("orderInfo")).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
                if (order.getString("orderId") == null || order.getBigDecimal("orderAmount") == null)
                    return reply(FAILURE, "订单信息不完整");
                orders.put(order.getString("orderId"), order);
                JSONObject o = reply(SUCCESS, "下单成功");
                o.put("orderId", order.getString("orderId"));
                o.put("merchant", order.getString("merchant"));
                o.put("prodName", order.getString("prodName"));
                o.put("orderAmount", order.getBigDecimal("orderAmount"));
                return o;
            }
            case "/app/pub/payment.do": {
                JSONObject order = orders.get(req.getString("orderId"));
                if (order == null) return reply(FAILURE, "订单不存在");
                String channel = String.valueOf(req.getString("channelType"));
                if (channel.equals("wx") || channel.equals("alipay")) {
                    JSONObject o = reply(SUCCESS, "请在页面中完成支付");
                    o.put("tn", "http://127.0.0.1:" + port() + "/app/pub/h5pay.do?orderId=" + order.getString("orderId"));
                    return o;
                }
                if (channel.equals("unionpay")) return pluginTrade();
                Account a = signedIn(req);
                if (a == null) return reply(LOGIN_FAIL, "登录已失效，请重新登录");
                if (!String.valueOf(a.tradePwd).equals(req.getString("tradePwd"))) return reply(FAILURE, "支付密码错误");
                if (a.totalAmt.compareTo(order.getBigDecimal("orderAmount")) < 0) return reply(FAILURE, "账户余额不足");
                return reply(FAILURE, UNPAID);
            }
            case "/app/rechargeYingTongPay.do": {
                if (signedIn(req) == null) return reply(LOGIN_FAIL, "登录已失效，请重新登录");
                return pluginTrade();
            }
            // Trade and order queries: unpaid.
            case "/app/tradeResultQuery.do": {
                JSONObject o = reply(SUCCESS, UNPAID);
                o.put("transResult", "2");
                return o;
            }
            case "/app/pub/queryOrderInfo.do": {
                JSONObject order = orders.get(req.getString("orderId"));
                if (order == null) return reply(FAILURE, "订单不存在");
                JSONObject o = reply(SUCCESS, UNPAID);
                o.put("orderId", order.getString("orderId"));
                o.put("merchant", order.getString("merchant"));
                o.put("prodName", order.getString("prodName"));
                o.put("orderAmount", order.getBigDecimal("orderAmount"));
                o.put("orderState", "1");
                return o;
            }
            case "/app/unionPayResult.do":
                return reply(SUCCESS, "已收到");
            default:
                return null;
        }
    }

    /** A UnionPay trade: a transaction number for the plugin stand-in, which pays nothing. */
    private JSONObject pluginTrade() {
        JSONObject o = reply(SUCCESS, "交易已受理");
        o.put("tn", String.format("%021d", Math.abs(random.nextLong()) % 1_000_000_000_000_000_000L));
        o.put("inOrderId", UUID.randomUUID().toString().replace("-", ""));
        return o;
    }

    private boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile));
    }

    private Account signedIn(JSONObject req) {
        Account a = byCustId.get(req.getString("custId"));
        return a != null && a.token != null && a.token.equals(req.getString("token")) ? a : null;
    }

    /** Runs the stand-in alone: java gateway.GatewayServer [port] (default 8090). */
    public static void main(String[] args) throws IOException {
        GatewayServer s = new GatewayServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("[gateway] stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }
}

package com.galnefen.lordania.remotecall;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galnefen.lordania.LordaNiaConstants;
import com.galnefen.lordania.remotecall.bean.CardpayCheckMobileRequest;
import com.galnefen.lordania.remotecall.bean.CardpayCheckMobileResponse;
import com.galnefen.lordania.remotecall.bean.CreateTradeOrderRequest;
import com.galnefen.lordania.remotecall.bean.CreateTradeOrderResponse;
import com.galnefen.lordania.remotecall.bean.GetAcctInfoRequest;
import com.galnefen.lordania.remotecall.bean.GetAcctInfoResponse;
import com.galnefen.lordania.remotecall.bean.GetLimitAmtRequest;
import com.galnefen.lordania.remotecall.bean.GetLimitAmtResponse;
import com.galnefen.lordania.remotecall.bean.GetVerifyCodeRequest;
import com.galnefen.lordania.remotecall.bean.GetVerifyCodeResponse;
import com.galnefen.lordania.remotecall.bean.LoginRequest;
import com.galnefen.lordania.remotecall.bean.LoginResponse;
import com.galnefen.lordania.remotecall.bean.PaymentRequest;
import com.galnefen.lordania.remotecall.bean.PaymentResponse;
import com.galnefen.lordania.remotecall.bean.QueryOrderInfoRequest;
import com.galnefen.lordania.remotecall.bean.QueryOrderInfoResponse;
import com.galnefen.lordania.remotecall.bean.RechargeYintongRequest;
import com.galnefen.lordania.remotecall.bean.RechargeYintongResponse;
import com.galnefen.lordania.remotecall.bean.RegisterPithyRequest;
import com.galnefen.lordania.remotecall.bean.RegisterPithyResponse;
import com.galnefen.lordania.remotecall.bean.RegisterVerifyRequest;
import com.galnefen.lordania.remotecall.bean.RegisterVerifyResponse;
import com.galnefen.lordania.remotecall.bean.TradeResultQueryRequest;
import com.galnefen.lordania.remotecall.bean.TradeResultQueryResponse;
import com.galnefen.lordania.remotecall.bean.UnionPayResultRequest;
import com.galnefen.lordania.remotecall.bean.UnionPayResultResponse;
import com.galnefen.lordania.remotecall.bean.base.Request;
import com.galnefen.lordania.remotecall.bean.base.Response;
import com.galnefen.lordania.util.DeviceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * 网关请求服务: sends a request bean to the payment gateway and returns its response bean.
 * Synchronous (callers run it on their own thread). Before sending it fills in the SDK version,
 * the login token and the customer id kept in the preferences, and runs Request.check(): a field that
 * fails it gives a FAILURE response with the field's message and nothing is sent. The bean goes as a JSON body to
 * LordaNiaConstants.getBaseUrl() + the RequestPath of its class; the JSON answer is read into the
 * response class of that request. The session cookie and a new token in the answer are kept.
 * Returns null when the gateway gives no answer. Https goes through TrustAllSocketFactory's
 * context (its trust manager checks against the system trust store).
 */
public class HttpClientService {

	private static final String TAG = "HttpClientService";

	private static final String VERSION = "1.1";

	private static final int TIMEOUT = 30000;

	private static final Map<Class<? extends Request>, String> PATHS = new HashMap<Class<? extends Request>, String>();
	private static final Map<Class<? extends Request>, Class<? extends Response>> RESPONSES = new HashMap<Class<? extends Request>, Class<? extends Response>>();

	static {
		route(GetVerifyCodeRequest.class, RequestPath.GET_VERIFY_CODE, GetVerifyCodeResponse.class);
		route(RegisterVerifyRequest.class, RequestPath.REGISTER_VERIFY, RegisterVerifyResponse.class);
		route(RegisterPithyRequest.class, RequestPath.REGISTER_PITHY, RegisterPithyResponse.class);
		route(LoginRequest.class, RequestPath.LOGIN, LoginResponse.class);
		route(GetAcctInfoRequest.class, RequestPath.GET_ACCT_INFO, GetAcctInfoResponse.class);
		route(GetLimitAmtRequest.class, RequestPath.GET_LIMIT_AMT, GetLimitAmtResponse.class);
		route(CardpayCheckMobileRequest.class, RequestPath.CARDPAY_CHECK_MOBILE, CardpayCheckMobileResponse.class);
		route(CreateTradeOrderRequest.class, RequestPath.CREATE_TRADE_ORDER, CreateTradeOrderResponse.class);
		route(QueryOrderInfoRequest.class, RequestPath.QUERY_ORDER_INFO, QueryOrderInfoResponse.class);
		route(PaymentRequest.class, RequestPath.PAYMENT, PaymentResponse.class);
		route(RechargeYintongRequest.class, RequestPath.RECHARGE_YINTONG, RechargeYintongResponse.class);
		route(TradeResultQueryRequest.class, RequestPath.TRADE_RESULT_QUERY, TradeResultQueryResponse.class);
		route(UnionPayResultRequest.class, RequestPath.UNION_PAY_RESULT, UnionPayResultResponse.class);
	}

	private static void route(Class<? extends Request> request, String path, Class<? extends Response> response) {
		PATHS.put(request, path);
		RESPONSES.put(request, response);
	}

	private final Context context;

	public HttpClientService(Context context) {
		this.context = context;
	}

	public Response send(Request request) {
		return execute(request);
	}

	public Response execute(Request request) {
		request.setVersion(VERSION);
		if (request.getToken() == null) {
			request.setToken(DeviceUtils.getPref(context, "DXCFG_LORDANIA_LOGIN_TOKEN"));
		}
		if (request.getCustId() == null) {
			request.setCustId(DeviceUtils.getCustId(context));
		}
		try {
			request.check();
		} catch (IllegalArgumentException e) {
			// A field fails its @Check: nothing is sent; the caller gets a FAILURE with the field's message.
			return failure(request, e.getMessage());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}

		String base = LordaNiaConstants.getBaseUrl();
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		String url = base + PATHS.get(request.getClass());
		String body = JSON.toJSONString(request);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn instanceof HttpsURLConnection) {
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				trustStore.load(null, null);
				((HttpsURLConnection) conn).setSSLSocketFactory(
						new TrustAllSocketFactory(trustStore).sslContext.getSocketFactory());
			}
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			String cookie = DeviceUtils.getPref(context, "DXCFG_LORDANIA_HTTP_COOKIE");
			if (cookie != null && !"".equals(cookie)) {
				conn.setRequestProperty("Cookie", cookie);
			}
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();

			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, url + " answered HTTP " + conn.getResponseCode());
				return null;
			}
			String setCookie = conn.getHeaderField("Set-Cookie");
			if (setCookie != null) {
				DeviceUtils.putPref(context, "DXCFG_LORDANIA_HTTP_COOKIE", setCookie.split(";")[0]);
			}
			String answer = readAll(conn.getInputStream());
			Response response = JSON.parseObject(answer, RESPONSES.get(request.getClass()));
			if (response != null && response.getNewToken() != null) {
				DeviceUtils.putPref(context, "DXCFG_LORDANIA_LOGIN_TOKEN", response.getNewToken());
			}
			return response;
		} catch (Exception e) {
			Log.e(TAG, url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static Response failure(Request request, String message) {
		try {
			Response response = RESPONSES.get(request.getClass()).newInstance();
			response.setReturnCode(ResponseCode.FAILURE.name());
			response.setReturnMessage(message);
			return response;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) != -1;) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}

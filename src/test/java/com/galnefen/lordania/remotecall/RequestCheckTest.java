package com.galnefen.lordania.remotecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.galnefen.lordania.remotecall.bean.CreateTradeOrderRequest;
import com.galnefen.lordania.remotecall.bean.RegisterPithyRequest;
import com.galnefen.lordania.remotecall.bean.base.Request;
import com.galnefen.lordania.remotecall.bean.base.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Request.check(): each @Check field must match its pattern; a request that fails is never sent. */
@RunWith(RobolectricTestRunner.class)
public class RequestCheckTest {

    private static String failure(Request request) throws IllegalAccessException {
        try {
            request.check();
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
        return null;
    }

    private static RegisterPithyRequest registration(String verifyCode) {
        RegisterPithyRequest r = new RegisterPithyRequest();
        r.setAccount("13912345678");
        r.setPassword("abc123");
        r.setTradePwd("135790");
        r.setReTradePwd("135790");
        r.setCustName("新用户");
        r.setIsAgree("1");
        r.setVerifyCode(verifyCode);
        r.setVersion("1.1");
        return r;
    }

    @Test
    public void checkGivesTheMessageOfTheFieldThatIsEmptyOrOffPattern() throws IllegalAccessException {
        assertEquals("订单信息为空", failure(new CreateTradeOrderRequest()));
        assertEquals("验证码格式非法", failure(registration("12a456")));
        assertEquals(null, failure(registration("123456")));
    }

    @Test
    public void aRequestThatFailsItsCheckIsAnsweredFailureWithoutBeingSent() {
        Response r = new HttpClientService(RuntimeEnvironment.getApplication()).send(registration(""));
        assertEquals("FAILURE", r.getReturnCode());
        assertEquals("验证码格式非法", r.getReturnMessage());
    }
}

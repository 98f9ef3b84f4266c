package com.galnefen.lordania;

public final class LordaNiaConstants {
    private static String env = "01";

    public static String getBaseUrl() {
    	return "00".equals(env)?"https://www.paygate.example/":"https://uat.paygate.example:7443/";
    }

    public static void setEnv(String _env) {
    	if("00".equals(_env)) {
    		env = "00";
    	} else {
    		env = "01";
    	}
    }
    
    public static String getEnv() {
    	return "00".equals(env)?"00":"01";
    }
    
    public static String getPayUrl() {
    	return "00".equals(env)?"https://combinedpay.paygate.example":"http://zt.paymall.example";
    }
}

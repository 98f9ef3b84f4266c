/*
 * Holds the process-wide gateway environment and picks the base and pay URLs from it. Each getter
 * reads the static env, so one setEnv call (PayTask's constructor makes one) switches every later
 * lookup in the process. Each URL can also be replaced by a system property.
 */
package com.galnefen.lordania;

public final class LordaNiaConstants {
    private static String env = "01";

    // Gateway addresses are settings: Java system property "lordania.<field name>", default the given URL.
    private static final String prodBaseUrl = "https://www.paygate.example/";
    private static final String uatBaseUrl = "https://uat.paygate.example:7443/";
    private static final String prodPayUrl = "https://combinedpay.paygate.example";
    private static final String uatPayUrl = "http://zt.paymall.example";

    private static String setting(String fieldName, String givenUrl) {
    	return System.getProperty("lordania." + fieldName, givenUrl);
    }

    public static String getBaseUrl() {
    	// For example, after setEnv("00") this reads property "lordania.prodBaseUrl" and falls
    	// back to the production constant; any other env reads "lordania.uatBaseUrl".
    	return "00".equals(env)?setting("prodBaseUrl", prodBaseUrl):setting("uatBaseUrl", uatBaseUrl);
    }

    /**
     * Any value other than "00", null included, becomes "01", so env only ever holds these two
     * codes.
     */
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
    	return "00".equals(env)?setting("prodPayUrl", prodPayUrl):setting("uatPayUrl", uatPayUrl);
    }

    /** Mode handed to the UnionPay plugin: "00" production, "01" test, as the env. */
    public static String getUnionPayMode() {
    	return getEnv();
    }
}

// Stand-in for the WeChat-like pay SDK (obfuscated com.c.a.a.*): not the real library; written from its callers.
// The API object: aD(appId) registers the app with the wallet app. No wallet app is here, so nothing registers and no payment is made.
package com.c.a.a.g;

public interface a {

    /** Registers the app id with the wallet app; false: not registered (no wallet app here). */
    boolean aD(String appId);
}

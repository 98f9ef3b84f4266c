// Stand-in for the WeChat-like pay SDK (obfuscated com.c.a.a.*): not the real library; written from its callers.
// A pay request object; the callers set no field of it and nothing sends it, so no payment is made (unpaid).
package com.c.a.a.f;

public class a {

    public a() {
    }
}

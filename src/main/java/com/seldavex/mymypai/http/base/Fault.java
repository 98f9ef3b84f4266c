package com.seldavex.mymypai.http.base;

/**
 * Error emitted by CartApi2 when a reply's code is not "200"; the message is the server's msg.
 */
public class Fault extends RuntimeException {
    private final String code;

    public Fault(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

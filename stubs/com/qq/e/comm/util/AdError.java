/*
 * Stand-in for the GDT ad SDK (not served by the registry): a plain stand-in for an ad service;
 * no network and no real ads. Only the members this app calls, written from its callers.
 * An error code with its message.
 */
package com.qq.e.comm.util;

public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}

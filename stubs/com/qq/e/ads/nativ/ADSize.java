/*
 * Stand-in for the GDT ad SDK (not served by the registry): a plain stand-in for an ad service that
 * shows blank placeholder views; no network and no real ads. Only the members this app calls,
 * written from its callers. The requested ad size in dp, or FULL_WIDTH / AUTO_HEIGHT.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

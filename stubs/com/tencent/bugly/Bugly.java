/*
 * Stand-in for the Bugly crash/upgrade SDK, which reports to its servers from start-up; none is
 * here. A plain stand-in that never reaches a server. Only the members this app calls, written
 * from its callers. The settings are only recorded.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    static String appChannel;
    static String appId;
    static boolean debug;

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void init(Context context, String id, boolean isDebug) {
        appId = id;
        debug = isDebug;
    }
}

/*
 * Stand-in for the Umeng analytics SDK, which reports to its servers from start-up; none is here.
 * Only the member this app calls, written from its callers. Nothing is sent, so init does nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}

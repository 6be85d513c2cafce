/*
 * Stand-in for the Umeng analytics SDK (not served by the registry): only the member this app
 * calls, written from its callers. This build sends no analytics anywhere, so init does nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}

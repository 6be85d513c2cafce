/*
 * Stand-in for the Umeng analytics SDK (not served by the registry): only the members this app
 * calls, written from its callers. This build sends no analytics anywhere, so these do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}

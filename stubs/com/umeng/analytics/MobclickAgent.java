/*
 * Stand-in for the Umeng analytics SDK, which reports to its servers from start-up; none is here.
 * Only the members this app calls, written from its callers. Nothing is sent, so these do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}

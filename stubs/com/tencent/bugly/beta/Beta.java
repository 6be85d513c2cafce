/*
 * Stand-in for the Bugly upgrade module, which reports to its servers from start-up; none is here:
 * only the members this app calls, written from its callers, never reaching a server. With no
 * upgrade server, a check never finds a newer version and getUpgradeInfo returns null.
 */
package com.tencent.bugly.beta;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static int upgradeDialogLayoutId;
    public static int tipsDialogLayoutId;
    public static String strToastCheckingUpgrade;
    public static String strToastCheckUpgradeError;
    public static String strToastYourAreTheLatestVersion;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static long initDelay;

    /** No hot-fix module here: nothing to install. */
    public static void installTinker(Object applicationLike) {
    }

    /** Finds no newer version, since there is no upgrade server. */
    public static void checkUpgrade() {
    }

    /** Null: no newer version is known. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }
}

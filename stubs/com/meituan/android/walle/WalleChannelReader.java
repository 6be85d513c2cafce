/*
 * Stand-in for the Walle channel reader (not served by the registry): only the member this app
 * calls, written from its callers. This build packs no channel into the APK, so there is never a
 * channel to read and getChannel returns null.
 */
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}

/*
 * Passes the given Context straight to GlobalConfig.getInstance.
 */
package com.garnero.base.loader

import android.content.Context

object GlobalConfigHolder {
    fun getConfig(context: Context): GlobalConfig {
        return GlobalConfig.getInstance(context)
    }
}

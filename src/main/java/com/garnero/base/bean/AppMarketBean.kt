package com.garnero.base.bean

import android.graphics.drawable.Drawable

/**
 * An installed app store, as AppMarketUtils reads it from the package manager.
 */
class AppMarketBean : BaseBean() {
    var name: String? = null
    @Transient
    var icon: Drawable? = null
    var packageName: String? = null
    var versionCode: Int = 0
    var versionName: String? = null
}

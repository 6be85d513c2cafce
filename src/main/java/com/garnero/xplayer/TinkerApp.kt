/*
 * Application entry that has Tinker load patches with every feature enabled, then delegate to App.
 */
package com.garnero.xplayer

import com.tencent.tinker.loader.app.TinkerApplication
import com.tencent.tinker.loader.shareutil.ShareConstants

class TinkerApp: TinkerApplication(ShareConstants.TINKER_ENABLE_ALL,
    "com.garnero.xplayer.App",
    "com.tencent.tinker.loader.TinkerLoader",
    false) {
}

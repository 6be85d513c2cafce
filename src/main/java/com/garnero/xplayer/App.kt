/*
 * Initializes process-wide services when Tinker runs this application delegate. As the base
 * context attaches, it installs multidex and Tinker patch support. In onCreate it stores the
 * Application, sets up the cache, logging and the global video player config, then passes the APK
 * channel to Bugly and UMeng. initBugly and the UMeng call read instance, so the assignment must
 * come first in onCreate.
 */
package com.garnero.xplayer

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.multidex.MultiDex
import com.meituan.android.walle.WalleChannelReader
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.tinker.entry.DefaultApplicationLike
import com.umeng.commonsdk.UMConfigure
import com.garnero.xplayer.ui.activities.MainActivity
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import data.store.CacheManager
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager
import kotlin.properties.Delegates

class App(application: Application, tinkerFlags: Int, tinkerLoadVerifyFlag: Boolean, applyStartTime: Long, applyEndTime: Long, tinkerResultIntent: Intent) : DefaultApplicationLike(application, tinkerFlags, tinkerLoadVerifyFlag, applyStartTime, applyEndTime, tinkerResultIntent) {
    companion object {
        /**
         * Delegates.notNull makes any read before onCreate assigns it throw IllegalStateException.
         */
        var instance: Application by Delegates.notNull()
            private set
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    override fun onBaseContextAttached(context: Context) {
        super.onBaseContextAttached(context)
        // MultiDex is installed before Tinker so classes outside the primary dex can load during
        // the Tinker setup that follows.
        MultiDex.install(context)
        Beta.installTinker(this)
    }

    override fun onCreate() {
        super.onCreate()
        // This runs before anything below, since initBugly and UMConfigure both read instance.
        instance = this.application
        CacheManager.getInstance(application.applicationContext)
        Logger.addLogAdapter(AndroidLogAdapter())
        val builder = VideoViewConfig.newBuilder()
        builder.setLogEnabled(false)
        builder.setPlayerFactory(AndroidMediaPlayerFactory.create())
        builder.setPlayOnMobileNetwork(true)
        builder.setEnableAudioFocus(true)
        // The built config applies globally through VideoViewManager, so players created after
        // this use the system MediaPlayer.
        VideoViewManager.setConfig(builder.build())
        // Falls back to the official channel when the APK carries none
        val channel = WalleChannelReader.getChannel(instance) ?: "official"
        initBugly(channel)
        UMConfigure.init(instance, "YOUR_UMENG_APP_KEY", channel, 1, "")
    }

    private fun initBugly(channel: String) {
        Bugly.setAppChannel(instance, channel)
        Beta.upgradeDialogLayoutId = 2131493017
        Beta.tipsDialogLayoutId = 2131493018
        Beta.strToastCheckingUpgrade = ""
        Beta.strToastCheckUpgradeError = ""
        Beta.strToastYourAreTheLatestVersion = ""
        // Upgrade UI is allowed only in MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
        // Bugly's upgrade check starts 10000 ms after init.
        Beta.initDelay = 10000
        // The last argument is Bugly's debug flag, left off.
        Bugly.init(instance, "YOUR_BUGLY_APP_ID", false)
    }
}

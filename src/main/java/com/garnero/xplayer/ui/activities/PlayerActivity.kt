/*
 * Plays one video full screen and lets it continue either in an app-drawn floating window managed
 * by PipManager or in the system picture-in-picture mode. initWidgets takes the shared "pip"
 * player from PlayerManager and either keeps playing what a floating window already shows or
 * starts the title and path from the intent, then attaches the player to the container. The
 * player, the PipManager and the media-control receiver are shared by the lifecycle callbacks.
 * Entering system PiP detaches the controller and registers a receiver fed by the RemoteActions
 * that updatePipActions builds, while leaving PiP, onStop and onDestroy undo this. finish posts
 * the watched position and total length over EventBus before closing.
 */
package com.garnero.xplayer.ui.activities

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Rational
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.garnero.base.activities.BaseAppCompatActivity
import com.garnero.base.utils.ActivityTracker
import com.garnero.base.utils.AppUtils
import com.garnero.base.utils.Logger
import com.garnero.base.utils.ScreenUtils
import com.garnero.base.vms.BaseViewModel
import com.garnero.videocontroller.PipUtils
import com.garnero.videocontroller.StandardVideoController
import com.garnero.videocontroller.pip.PipManager
import com.garnero.xplayer.R
import com.garnero.xplayer.bean.DurationBean
import com.garnero.xplayer.databinding.BaseFrameBinding
import media.ui.dialog.builder.DialogBuilder
import media.ui.dialog.listener.ButtonClickListener
import media.ui.dialog.listener.DialogListener
import model.event.Event
import ui.ext.toastError
import media.video.player.core.PlayerManager
import media.video.player.core.VideoPlayer
import org.greenrobot.eventbus.EventBus
import xyz.doikki.videoplayer.player.VideoView
import java.io.File

class PlayerActivity : BaseAppCompatActivity<BaseFrameBinding, BaseViewModel>() {
    /**
     * Shared player fetched by key in initWidgets; every use is null-safe, so a missing player
     * turns the calls into no-ops.
     */
    private var player: VideoPlayer? = null

    /**
     * Created on first use and kept for the whole activity, so a second initWidgets run from
     * onNewIntent reuses the same controller.
     */
    private val mController: StandardVideoController by lazy {
        StandardVideoController(this)
    }
    /**
     * True between onPause and onResume; the permission dialog reads it so that dismissing it
     * resumes playback only while the screen is in front.
     */
    private var paused = false
    /**
     * Assigned in initWidgets; the back, pause, stop and destroy callbacks read it and so rely on
     * initWidgets having run first.
     */
    private lateinit var mTinyWindowManager: PipManager
    /**
     * Only created on Android 8.0 and later; while it is null, neither enterPictureInPicture nor
     * updatePipActions touches the PiP parameters.
     */
    private var pipParamsBuilder: PictureInPictureParams.Builder? = null

    companion object {
        /**
         * The three extras are read back in initWidgets under the same keys. When context is not
         * an AppCompatActivity, the safe cast yields null and no activity is started.
         */
        fun start(context: Context?, title: String?, path: String?, playDuration: Long = 0) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("path", path)
            intent.putExtra("data", playDuration)
            val activity = context as? AppCompatActivity
            activity?.startActivity(intent)
        }
    }

    override val isFullScreen = true

    override fun getLayoutId() = R.layout.activity_player

    override val primaryColor = R.color.package_color

    /**
     * Restores the full-size layout after PiP shrank the player to wrap_content.
     */
    private fun resetLayoutParams() {
        player?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * With the top inset zeroed by the listener and a transparent status bar, the video draws
     * under the status bar.
     */
    private fun setupWindowInsets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = this.window.decorView
            decorView.setOnApplyWindowInsetsListener(WindowInsetsListener)
            ViewCompat.requestApplyInsets(decorView)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }

    private var mediaControlReceiver: BroadcastReceiver? = null

    /**
     * The null check matters because unregisterReceiver throws for a receiver that is not
     * registered.
     */
    private fun unregisterMediaControlReceiver() {
        if (mediaControlReceiver != null) {
            unregisterReceiver(mediaControlReceiver)
        }
        mediaControlReceiver = null
    }

    override fun initWidgets() {
        setupWindowInsets()
        mTinyWindowManager = PipManager.getInstance(this)
        player = PlayerManager
                .getInstance()
                .getPlayer("pip")
        // A screen that opens already locked to landscape uses the cutout area and switches the
        // player to full screen at once.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setCutoutMode(true)
            player?.startFullScreen()
        }
        mController.setEnableOrientation(true)

        var title: String? = intent.getStringExtra("title")
        var path: String? = intent.getStringExtra("path")
        // The seek takes an Int, so toInt keeps only the low 32 bits of larger values.
        val duration: Long = intent.getLongExtra("data", 0)//获取上次浏览的时长
        if (duration > 0) {
            player?.skipPositionWhenPlay(duration.toInt())
        }

        // A data URI overrides the path extra. A content URI is resolved to a file path and its
        // file name becomes the title, so "/sdcard/a.mp4" gives the title "a.mp4"; if resolution
        // gives an empty path, the title from the extras stays. Any other URI, such as a file or
        // http one, is used as the path verbatim.
        val uri = intent.data
        if (uri != null) {
            if (uri.toString().startsWith("content://")) {
                path = AppUtils.getPathFromUri(this, uri)
                if (!TextUtils.isEmpty(path)) {
                    title = File(path).name
                }
            } else {
                path = uri.toString()
            }
        }

        // True only when a floating window is showing and neither the extras nor the data URI
        // supplied a title or path, which is how this screen is reopened to continue the same
        // video.
        val isKeepingPlaying = mTinyWindowManager.isAttached() && title == null && path == null

        if (isKeepingPlaying) {
            title = player?.title
            mTinyWindowManager.exitPip()
            // The controller's states are copied from the player, which is already running, so the
            // controls match what is playing.
            mController.setPlayerState(player?.currentPlayerState ?: 0)
            mController.setPlayState(player?.currentPlayState ?: 0)
        } else {
            // A new video replaces any existing floating window, which is closed and released
            // before the player gets the new URL.
            if (mTinyWindowManager.isAttached()) {
                mTinyWindowManager.exitPip()
                mTinyWindowManager.release()
            }
            mTinyWindowManager
                    .setTargetClass(PlayerActivity::class.java)
            player?.title = title
            player?.setUrl(path)
            player?.start()
        }

        // Chooses by platform: with overlay permission the app-drawn floating window is used,
        // without it Android 8.0+ uses system PiP, and Android 6–7 asks for the permission. Below
        // Android 6 the listener does nothing.
        mController.setOnTinyWindowListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && Settings.canDrawOverlays(this)) {
                // Hands playback to the floating window and closes this screen.
                closeTinyWindow()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Android 8.0画中画实现
                enterPictureInPicture()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val builder = DialogBuilder(this@PlayerActivity)
                builder.setOnDialogListener(object : DialogListener {
                    override fun onInit() {}

                    // Playback is held while the prompt is on screen.
                    override fun onShow() {
                        player?.pause()
                    }

                    override fun onCancel() {}

                    override fun onBackPressed(): Boolean {
                        return false
                    }

                    // The settings button pauses the activity first, so paused is then true and
                    // playback resumes from onResume instead of here.
                    override fun onDismiss() {
                        if (!paused) {
                            player?.resume()
                        }
                    }
                })
                // The prompt is half the screen width.
                builder.setWidth(ScreenUtils.getScreenWidth(this@PlayerActivity) / 2)
                builder.setContent(getString(R.string.prompt), getString(R.string.enable_pip_and_open_player), object : ButtonClickListener {
                    override fun onClick() {
                        player?.pause()
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + this@PlayerActivity.packageName))
                        // Request code 101 is the one onActivityResult checks.
                        launchActivityForResult(intent, 101)
                    }
                }).show()
            }
        }

        // Stays false below Android 7.0, where isInPictureInPictureMode cannot be read.
        var isInPip = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pipParamsBuilder = PictureInPictureParams.Builder()
            }
            isInPip = isInPictureInPictureMode
        }
        // In PiP the controller stays detached, matching what onPictureInPictureModeChanged does
        // on entry.
        if (!isInPip) {
            mController.setMediaTitle(title, false)
            player?.setVideoController(mController)
        }
        // The player view is shared with the floating window, and a View can have only one parent,
        // so it is detached before being added here.
        if (player?.parent != null) {
            PipUtils.removeFromParent(player)
        }
        findViewById<FrameLayout>(R.id.container).addView(player)

    }

    /**
     * Progress is posted only when the controller knows a positive total length. This also runs
     * when closeTinyWindow or onStop finishes the screen.
     */
    override fun finish() {
        val duration: Long = mController.duration
        val currentPosition: Long = mController.currentPosition
        Logger.logError(activityClassName, "准备更新视频总长度 $duration 播放进度 $currentPosition")
        if (duration > 0) {
            EventBus.getDefault().post(Event(
                    1,
                    DurationBean(currentPosition, duration)
            ))
        }
        super.finish()
    }

    /**
     * Forces portrait before the floating window takes over, then ends this screen.
     */
    private fun closeTinyWindow() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mTinyWindowManager.enterPip()
        finish()
    }

    private fun enterPictureInPicture() {
        // Needs both the device PiP feature and Android 8.0; otherwise the error toast is shown.
        if (packageManager.hasSystemFeature(
                        PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The PiP window is always 16:9, whatever the video's own shape.
            val aspectRatio = Rational(16, 9)
            if (pipParamsBuilder != null) {
                pipParamsBuilder!!.setAspectRatio(aspectRatio)
                enterPictureInPictureMode(pipParamsBuilder!!.build())
                // The listener is attached only on entry to PiP, so the PiP window's button
                // follows the play state from then on.
                player?.setPlayStateListener(playStateListener)
            }
            return
        }
        toastError(getString(R.string.not_support_picture_in_picture))
    }

    // 根据播放状态切换画中画窗口里的控制按钮
    private val playStateListener: VideoPlayer.PlayStateListener =
            object : VideoPlayer.PlayStateListener {
                // Each state shows the action that makes sense next: playing offers pause (type
                // 2), paused offers start (type 1) and completed offers replay (type 3). These
                // types match the receiver's branches.
                override fun onPlayStateChanged(playState: Int) {
                    when (playState) {
                        VideoView.STATE_PLAYING -> {
                            updatePipActions(R.drawable.ic_pause_white_24dp, getString(R.string.pause),
                                    2, 2)
                        }
                        VideoView.STATE_PAUSED -> {
                            updatePipActions(R.drawable.ic_play_arrow_white_24dp,
                                    getString(R.string.start), 1,
                                    1)
                        }
                        VideoView.STATE_PLAYBACK_COMPLETED -> {
                            updatePipActions(R.drawable.ic_replay_white_24dp, getString(R.string.repeat),
                                    3, 3)
                        }
                    }
                }
            }

    /**
     * Builds a single PiP button whose broadcast carries controlType. The request code equals the
     * control type, so each state keeps its own PendingIntent; with flags 0, an intent that
     * differs only in extras would otherwise reuse the old extras.
     */
    fun updatePipActions(@DrawableRes iconId: Int,
                         title: String?,
                         controlType: Int,
                         requestCode: Int
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val actions = ArrayList<RemoteAction>()
        val intent = PendingIntent.getBroadcast(this,
                requestCode, Intent("media_control").putExtra(
                "control_type", controlType), 0)
        val icon = Icon.createWithResource(this, iconId)
        // A null title becomes an empty label and description.
        actions.add(RemoteAction(icon, title ?: "", title ?: "", intent))
        if (pipParamsBuilder != null) {
            pipParamsBuilder!!.setActions(actions)
            setPictureInPictureParams(pipParamsBuilder!!.build())
        }
    }

    /**
     * Only logs whether overlay permission was granted; the user must tap the floating-window
     * button again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val isEnableFloat = Settings.canDrawOverlays(this)
                Logger.logError(activityClassName, "悬浮窗权限开启 $isEnableFloat")
            }
        }
    }

    override fun onBackPressed() {
        // Back does nothing here when the player handles it.
        if (mTinyWindowManager.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Landscape draws into the display cutout and portrait keeps clear of it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setCutoutMode(true)
        } else {
            setCutoutMode(false)
        }
    }

    /**
     * While a floating window is attached, it owns the player, so nothing is released here. In
     * system PiP the player is only detached and the PiP flag is cleared. Otherwise the player is
     * released unless the flag is still set, and the manager is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A screen destroyed while still in PiP has its media control receiver still registered.
        unregisterMediaControlReceiver()
        if (!mTinyWindowManager.isAttached()) {
            val isInPip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode
            if (isInPip) {
                PipUtils.removeFromParent(player)
                player?.setVideoController(null)
                mTinyWindowManager.setPipEnabled(false)
            } else {
                if (!mTinyWindowManager.isPipEnabled()) {
                    player?.release()
                }
                mTinyWindowManager.release()
            }
        }
    }

    /**
     * setIntent makes the reinitialisation below read the new extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (mTinyWindowManager.isPipEnabled()) { //再次从画中画进入
            player?.stopTinyScreen()
            PipUtils.removeFromParent(player)
            player?.setVideoController(null)
            player?.release()
            // The released player is set up again from the new intent, as at creation.
            initWidgets()
        }
    }

    /**
     * Playback keeps running when it continues in a floating window or in system PiP; only plain
     * full-screen playback is paused.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        val isInPip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode
        if (!mTinyWindowManager.isAttached() && !isInPip) {
            player?.pause()
            mTinyWindowManager.pause()
        }
    }

    /**
     * The flag set here is what onStop, onDestroy and onNewIntent later read to tell that PiP was
     * used.
     */
    override fun onPictureInPictureModeChanged(
            isInPictureInPictureMode: Boolean,
            newConfig: Configuration?) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        mTinyWindowManager.setPipEnabled(isInPictureInPictureMode)
        if (isInPictureInPictureMode) { // 进入画中画模式，注册媒体控制回调
            // The controller is removed and the size shrinks to wrap_content, so the PiP window
            // shows only the video.
            player?.setVideoController(null)
            player?.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
            // The receiver is registered only while in PiP. It is removed when leaving PiP, in
            // onStop or in onDestroy.
            mediaControlReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Drops any broadcast whose action is not the one the PiP buttons send.
                    if ("media_control" != intent.action) {
                        return
                    }
                    val controlType = intent.getIntExtra(
                            "control_type", 0)
                    when (controlType) {
                        1 -> player?.start()
                        2 -> player?.pause()
                        3 -> player?.replay(true)
                    }
                }
            }
            registerReceiver(mediaControlReceiver, IntentFilter("media_control"))
        } else { // 退出画中画模式，移除媒体控制的回调
            // Leaving PiP reverses each step of entry: the receiver is removed, small-screen mode
            // is stopped, and the full-size layout comes back.
            unregisterMediaControlReceiver()
            player?.stopTinyScreen()
            resetLayoutParams()
            player?.requestLayout()
        }
    }

    /**
     * Always resumes, including after the settings screen opened from the permission prompt.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        player?.resume()
        mTinyWindowManager.resume()
    }

    /**
     * Outside PiP with the flag still set, the PiP window has just been expanded or closed. If
     * this screen is on top and the app is in the foreground, playback continues full screen. If
     * it is on top with the app in the background, the screen finishes. If another screen is on
     * top, the player is fully released and the screen finishes.
     */
    override fun onStop() {
        super.onStop()
        val isInPip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode
        if (isInPip) {
            /* 已进入画中画模式，不需要stop停止播放 */
        } else {
            if (mTinyWindowManager.isPipEnabled()) {
                if (ActivityTracker.getInstance().isTopActivity(this, PlayerActivity::class.java
                                .simpleName)) {
                    if (ActivityTracker.getInstance().isAppForeground(this)) {
                        Logger.logError(activityClassName, "取消了画中画，进入全屏播放")
                    } else {
                        Logger.logError(activityClassName, "未启动App，直接打开播放页并且打开了画中画，处理用户关闭画中画")
                        finish()

                    }
                } else {
                    Logger.logError(activityClassName, "已启动App，并且打开了画中画，处理用户关闭画中画")
                    resetLayoutParams()
                    player?.stopTinyScreen()
                    mTinyWindowManager.setPipEnabled(false)
                    PipUtils.removeFromParent(player)
                    player?.setVideoController(null)
                    player?.release()
                    finish()

                }
                // This path can run after the PiP exit callback has already cleared the receiver.
                unregisterMediaControlReceiver()
            }
        }
    }

    /**
     * Only Android 9.0 and later have cutout modes, so earlier versions leave the window
     * unchanged.
     */
    private fun setCutoutMode(isLandscape: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = this.window.attributes
            lp.layoutInDisplayCutoutMode = if (isLandscape) WindowManager.LayoutParams
                    .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES else WindowManager.LayoutParams
                    .LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            this.window.attributes = lp
        }
    }

    // 顶部系统栏不占位，左右和底部保留系统默认的边距
    private object WindowInsetsListener : View.OnApplyWindowInsetsListener {
        /**
         * The view first applies the default handling, then a copy is returned with only the top
         * inset zeroed; for example, insets of left 0, top 63, right 0, bottom 126 become 0, 0, 0,
         * 126.
         */
        override fun onApplyWindowInsets(v: View, insets: WindowInsets?): WindowInsets {
            val defaultInsets = v.onApplyWindowInsets(insets)
            return defaultInsets.replaceSystemWindowInsets(
                    defaultInsets.getSystemWindowInsetLeft(),
                    0,
                    defaultInsets.getSystemWindowInsetRight(),
                    defaultInsets.getSystemWindowInsetBottom())
        }

    }

}

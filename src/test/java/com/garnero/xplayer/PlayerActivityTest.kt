/*
 * Drives PlayerActivity under Robolectric, with the host media player given fixed durations per
 * data source. The tests cover playback, lifecycle, intent data, the floating window and
 * picture-in-picture. Screens opened through open are recorded in started so tearDown can close
 * those still alive, newest first. The test instance subscribes to EventBus and collects each
 * Event, so a test can count what the player reports when a screen finishes. The player under test
 * is fetched from PlayerManager under the tag "pip".
 */
package com.garnero.xplayer

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import com.garnero.videocontroller.StandardVideoController
import com.garnero.videocontroller.component.PlaybackView
import com.garnero.videocontroller.pip.FloatingWindowView
import com.garnero.videocontroller.pip.PipManager
import com.garnero.xplayer.bean.DurationBean
import com.garnero.xplayer.ui.activities.MainActivity
import com.garnero.xplayer.ui.activities.PlayerActivity
import media.video.player.core.PlayerManager
import media.video.player.core.VideoPlayer
import model.event.Event
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.player.VideoView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    /**
     * setUp registers this path with a 60000 ms duration, and MediaStoreProvider resolves video 1
     * to it.
     */
    private val path = "/sdcard/Movies/demo.mp4"
    private val events = ArrayList<Event<*>>()
    private val started = ArrayList<ActivityController<*>>()

    @Subscribe
    fun onEvent(event: Event<*>) {
        events.add(event)
    }

    @Before
    fun setUp() {
        resetPlayerSingletons()
        // The second MediaInfo value is the preparation delay. With 0, playback reaches the
        // playing state without advancing the clock.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(60000, 0))
        // Registration makes onEvent receive every Event posted during the test.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        // Reversed order closes a player screen before the MainActivity that launched it. The
        // isDestroyed check skips screens a test already closed itself but left in the list.
        started.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        resetPlayerSingletons()
    }

    private fun open(intent: Intent): PlayerActivity {
        // setup takes the screen through create, start and resume before it is recorded.
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        started.add(controller)
        idle()
        return controller.get()
    }

    /** Opens the player the way the lists do: PlayerActivity.start from a screen of the app. */
    private fun openFromMain(position: Long): PlayerActivity {
        // A real MainActivity gives PlayerActivity.start a screen to launch from. Its next started
        // intent is then opened, so title, path and position arrive exactly as start packs them.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        started.add(main)
        PlayerActivity.start(main.get(), "Demo", path, position)
        return open(shadowOf(main.get()).nextStartedActivity)
    }

    /**
     * The !! fails the test at once when no player is registered under "pip".
     */
    private fun player(): VideoPlayer = PlayerManager.getInstance().getPlayer("pip")!!

    /**
     * The tiny-window button has no id, so it is matched by shape: an ImageView whose parent is
     * the StandardVideoController.
     */
    private fun tinyWindowButton(activity: PlayerActivity) = findView(activity.window.decorView) {
        it is ImageView && it.id == View.NO_ID && it.parent is StandardVideoController
    }!!

    @Test
    fun playsThePathWithItsTitleFromTheSavedPositionAndReportsProgressOnFinish() {
        val activity = openFromMain(5000)
        val player = player()
        assertSame(activity.findViewById(R.id.container), player.parent)
        assertEquals(VideoView.STATE_PLAYING, player.currentPlayState)
        assertEquals(60000, player.duration) // the media info registered for this path
        // The start position was 5000 ms, so the clock may have moved on but never back.
        assertTrue(player.currentPosition >= 5000)
        assertEquals("Demo", player.title)
        assertNotNull(findText(activity.window.decorView, "Demo"))

        activity.finish()
        // The controller is looked up after finish because the view tree stays in place until the
        // screen is destroyed.
        val controller = findView(activity.window.decorView) { it is StandardVideoController } as StandardVideoController
        // Finishing posts exactly one Event, with code 1 and a DurationBean pairing the
        // controller's position with the 60000 ms duration.
        assertEquals(1, events.size)
        assertEquals(1, events[0].code)
        assertEquals(DurationBean(controller.currentPosition, 60000), events[0].data)
    }

    @Test
    fun pauseResumeAndDestroyFollowTheScreen() {
        openFromMain(0)
        val screen = started.last()
        val player = player()
        screen.pause()
        assertEquals(VideoView.STATE_PAUSED, player.currentPlayState)
        screen.resume()
        assertEquals(VideoView.STATE_PLAYING, player.currentPlayState)
        // After destroy, the player is back in the idle state and detached from any parent.
        screen.pause().stop().destroy()
        assertEquals(VideoView.STATE_IDLE, player.currentPlayState)
        assertNull(player.parent)
    }

    /** Resolves video 1 to the demo file, as the media store would, and knows no other. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Only id 1 yields a row in the single "_data" column. Any other id gives an empty cursor.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
                MatrixCursor(arrayOf("_data")).apply { if (uri.lastPathSegment == "1") addRow(arrayOf("/sdcard/Movies/demo.mp4")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun intentDataPlaysTheResolvedFileOrTheUriAndNothingIsReportedBeforeTheDurationIsKnown() {
        val app = RuntimeEnvironment.getApplication()
        // The authority "media.test" makes the content URIs below resolve to this provider.
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media.test")
        // Another app's "open with" for a video reaches the player.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media.test/video/1"), "video/mp4")
        // This check confirms that the manifest routes ACTION_VIEW of video/mp4 to PlayerActivity.
        assertEquals(PlayerActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        open(view)
        // The title is the file name of the path the provider resolved.
        assertEquals("demo.mp4", player().title)
        assertEquals(60000, player().duration)
        // The only recorded screen is removed and closed here, so tearDown does not close it again
        // and the next open starts fresh.
        started.removeAt(0).pause().stop().destroy()
        // A URI the store has no row for opens the player with nothing to play.
        open(Intent(view).setData(Uri.parse("content://media.test/video/2")))
        // No row means no path, so the player gets no title.
        assertNull(player().title)
        started.removeAt(0).pause().stop().destroy()

        val url = "https://media.example/clip.mp4"
        // A 5000 ms preparation delay keeps the duration unknown until the clock advances that
        // far.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(30000, 5000))
        val activity = open(Intent(app, PlayerActivity::class.java).setData(Uri.parse(url)))
        activity.finish()
        // Finishing before preparation completes posts no Event.
        assertTrue(events.isEmpty())
        // Advancing five seconds completes preparation, after which the 30000 ms duration is
        // known.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(30000, player().duration)
    }

    @Test
    fun tinyWindowTakesThePlayerAndItsControlsPauseReopenAndClose() {
        // With overlays allowed, the tiny-window button moves the player into a floating window
        // instead of picture-in-picture.
        ShadowSettings.setCanDrawOverlays(true)
        val activity = openFromMain(0)
        val player = player()
        tinyWindowButton(activity).performClick()
        idle()
        val pip = PipManager.getInstance(activity)
        assertTrue(activity.isFinishing)
        assertTrue(pip.isAttached)
        assertTrue(player.parent is FloatingWindowView)
        // All screens are destroyed, yet the player keeps playing inside the floating window.
        started.forEach { it.pause().stop().destroy() }
        assertEquals(VideoView.STATE_PLAYING, player.currentPlayState)

        val controls = findView(player) { it is PlaybackView }!!
        // The first ImageView in the floating controls toggles between pause and play, checked in
        // both directions.
        findView(controls) { it is ImageView }!!.performClick()
        assertEquals(VideoView.STATE_PAUSED, player.currentPlayState)
        findView(controls) { it is ImageView }!!.performClick()
        assertEquals(VideoView.STATE_PLAYING, player.currentPlayState)

        findText(controls, "⤢")!!.performClick()
        // The reopen request is started from the application context, not from any screen.
        val reopen = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, reopen.component!!.className)
        val again = open(reopen)
        assertTrue(!pip.isAttached)
        assertSame(again.findViewById(R.id.container), player.parent)
        // Reopening detaches the window and moves the still-playing player back into the new
        // screen's container, with its title shown again.
        assertEquals(VideoView.STATE_PLAYING, player.currentPlayState)
        assertNotNull(findText(again.window.decorView, "Demo"))

        tinyWindowButton(again).performClick()
        idle()
        assertTrue(pip.isAttached)
        // The "×" control detaches the window, removes the player from any parent and returns it
        // to the idle state.
        findText(findView(player) { it is PlaybackView }!!, "×")!!.performClick()
        assertTrue(!pip.isAttached)
        assertNull(player.parent)
        assertEquals(VideoView.STATE_IDLE, player.currentPlayState)
    }

    @Test
    fun pictureInPictureActionsFollowThePlayStateAndTheReceiverDrivesThePlayer() {
        // Without overlay permission, the same button falls back to picture-in-picture. Without
        // the system feature, it shows only a toast.
        ShadowSettings.setCanDrawOverlays(false)
        val app = RuntimeEnvironment.getApplication()
        val activity = openFromMain(0)
        val player = player()
        tinyWindowButton(activity).performClick()
        assertEquals(app.getString(R.string.not_support_picture_in_picture), (ShadowToast.getLatestToast().view as android.widget.TextView).text)

        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        tinyWindowButton(activity).performClick()
        assertTrue(activity.isInPictureInPictureMode)
        // The call is made by hand so that what the screen does on entering picture-in-picture
        // runs.
        activity.onPictureInPictureModeChanged(true, Configuration()) // the system's call back
        idle()

        // FLAG_NO_CREATE returns an existing broadcast or null, so !! fails when the screen has
        // not registered that request code.
        fun action(requestCode: Int): PendingIntent =
                PendingIntent.getBroadcast(app, requestCode, Intent("media_control"), PendingIntent.FLAG_NO_CREATE)!!
        // This reads the control_type extra the screen put on that broadcast, or 0 when it is
        // absent.
        fun controlType(requestCode: Int) = shadowOf(action(requestCode)).savedIntent.getIntExtra("control_type", 0)

        player.pause() // state 4: the play action (type 1)
        assertEquals(1, controlType(1))
        // Each send is followed by idle so the receiver runs and drives the player before the next
        // check.
        action(1).send(); idle()
        assertEquals(VideoView.STATE_PLAYING, player.currentPlayState) // state 3: the pause action (type 2)
        assertEquals(2, controlType(2))
        action(2).send(); idle()
        assertEquals(VideoView.STATE_PAUSED, player.currentPlayState)
        action(1).send(); idle()
        // Advancing 61 s passes the 60 s duration, so playback completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(VideoView.STATE_PLAYBACK_COMPLETED, player.currentPlayState) // state 5: the replay action (type 3)
        assertEquals(3, controlType(3))
        action(3).send(); idle()
        assertEquals(VideoView.STATE_PLAYING, player.currentPlayState)
        // Replay restarts from the beginning, so the position is still below one second.
        assertTrue(player.currentPosition < 1000)

        // Another video opened while the screen is in PiP replaces the one played there.
        val other = "/sdcard/Movies/other.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(other), ShadowMediaPlayer.MediaInfo(30000, 0))
        PlayerActivity.start(activity, "Other", other)
        // The intent is delivered to the screen already in picture-in-picture, the last recorded
        // controller, rather than starting another screen.
        started.last().newIntent(shadowOf(activity).nextStartedActivity)
        idle()
        assertEquals("Other", player.title)
        assertEquals(30000, player.duration)
        assertEquals(VideoView.STATE_PLAYING, player.currentPlayState)
        // The same player now plays the new title and duration and stays in the existing screen's
        // container.
        assertSame(activity.findViewById(R.id.container), player.parent)
    }
}

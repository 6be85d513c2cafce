/*
 * Tests MainActivity's stream tab, page 1 of its ViewPager, against a local HttpServer that
 * returns one generated 15-frame MP4 for every path. URLs are typed through the fab dialog.
 * Results are checked in the Room database, read off the main thread through offMain, and in the
 * RecyclerView. A play is simulated by clicking a row and then posting Event(1,
 * DurationBean(position, 3000)) on EventBus. The tests then poll the history and stream tables
 * until that position is saved. setUp resets app state and starts the server; tearDown settles the
 * looper, destroys the remaining controllers and stops the server.
 */
package com.garnero.xplayer

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garnero.xplayer.bean.DurationBean
import com.garnero.xplayer.databinding.StreamMediaItemBinding
import com.garnero.xplayer.ui.activities.MainActivity
import com.garnero.xplayer.ui.activities.PlayerActivity
import com.qq.e.ads.nativ.NativeExpressADView
import com.sun.net.httpserver.HttpServer
import model.event.Event
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class StreamTest {
    /**
     * Bound to port 0 so the system picks a free port; base is built from the port actually given.
     */
    private lateinit var server: HttpServer
    private lateinit var base: String
    private val controllers = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        resetApp()
        // 15 frames at 5 fps is 3 s, which the list later shows as a progress max of 3000.
        val video = Files.readAllBytes(makeMp4(File.createTempFile("video", ".mp4"), frames = 15).toPath())
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path returns the same bytes with status 200 and their exact length, so any URL
        // under base plays and yields the same metadata.
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, video.size.toLong())
            exchange.responseBody.use { it.write(video) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}/media/"
    }

    @After
    fun tearDown() {
        // Delayed main-thread work runs out before the activities are destroyed.
        settle()
        controllers.forEach { it.pause().stop().destroy() }
        server.stop(0)
    }

    private fun openStreamTab(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controllers.add(controller)
        // Page 1 is the stream list; page 0, the local list, is used in the progress test.
        controller.get().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        idleFor(1000) // the saved list is read in the background
        return controller.get()
    }

    /**
     * The ViewPager's second child view is taken as the stream page.
     */
    private fun list(activity: MainActivity): RecyclerView =
        (activity.findViewById<ViewPager>(R.id.view_pager).getChildAt(1) as ViewGroup).findViewById(R.id.recyclerView)

    private fun input(activity: MainActivity, text: String) {
        activity.findViewById<View>(R.id.fab).performClick()
        // One 50 ms looper step lets the dialog show before getLatestAlertDialog reads it.
        idleUntil { true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (findView(dialog.window!!.decorView) { it is EditText } as EditText).setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { true }
    }

    /**
     * Expects the latest toast's view to be a TextView.
     */
    private fun toastText() = ((ShadowToast.getLatestToast().view) as android.widget.TextView).text.toString()

    @Test
    fun fabDialogAddsSavesAndPlaysUrls() {
        val activity = openStreamTab()
        val items = list(activity)
        // An empty input adds no row.
        input(activity, "")
        assertEquals(0, items.adapter!!.itemCount)
        input(activity, "not a url")
        assertEquals(activity.getString(R.string.input_valid_media_url), toastText())
        input(activity, base + "first.mp4")
        input(activity, base + "second.mp4")
        // Both conditions are waited for, so the database insert and the adapter update are done
        // before the rows are read.
        idleUntil { offMain { db().streamMediaDao().getAllStreamMedia() }.size == 2 && items.adapter!!.itemCount >= 2 }
        val saved = offMain { db().streamMediaDao().getAllStreamMedia() }
        assertEquals(listOf("first.mp4", "second.mp4"), saved.map { it.title })
        // the metadata pass reads the served MP4: 15 frames at 5 fps
        idleUntil { items.findViewHolderForAdapterPosition(0)?.let { DataBindingUtil.getBinding<StreamMediaItemBinding>(it.itemView)!!.progress.max } == 3000 }

        // Position 1 is second.mp4, because rows keep the order in which the URLs were added.
        items.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals(base + "second.mp4", started.getStringExtra("path"))
        // The play inserts a history row looked up by title; the test then waits for that row
        // before posting the position event.
        idleUntil { offMain { db().historyDao().findIdByTitle("second.mp4") } != null }
        idleFor(1000) // the row id reaches the fragment on the main thread after the insert
        // DurationBean(1500, 3000) is position 1500 of 3000; it must end up in both the history
        // row and the stream row.
        EventBus.getDefault().post(Event(1, DurationBean(1500, 3000)))
        idleUntil { offMain { db().historyDao().getAllHistory() }.single().position == 1500L }
        // A history row saved from the stream list has type 1.
        assertEquals(1, offMain { db().historyDao().getAllHistory() }.single().type)
        idleUntil { offMain { db().streamMediaDao().getAllStreamMedia() }.first { it.title == "second.mp4" }.position == 1500L }
    }

    @Test
    fun eachListSavesOnlyTheProgressOfThePlaysItStarted() {
        // The local list scans this temp directory; its 5-frame file lasts 1 s.
        val dir = Files.createTempDirectory("media").toFile()
        makeMp4(File(dir, "local.mp4"), 5)
        // Only mp4 is scanned, with a size limit of 0.
        scanConfig(dir, listOf("mp4"), 0)
        // The permission is granted before the activity opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = openStreamTab()
        input(activity, base + "clip.mp4")
        val local = (activity.findViewById<ViewPager>(R.id.view_pager).getChildAt(0) as ViewGroup)
                .findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the local scan has stored a duration, so the local row is ready to play.
        idleUntil { offMain { db().localMediaDao().getAllLocalMedia() }.any { it.duration > 0 } }
        fun history() = offMain { db().historyDao().getAllHistory() }.associate { it.title to it.position }
        /** Plays the list's first row, then leaves the player at [position]. */
        fun play(items: RecyclerView, title: String, position: Long) {
            items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            idleUntil { offMain { db().historyDao().findIdByTitle(title) } != null }
            idleFor(1000) // the row id reaches the list on the main thread
            EventBus.getDefault().post(Event(1, DurationBean(position, 3000)))
            idleUntil { history()[title] == position }
            // The extra second lets the save finish before the next row is clicked.
            idleFor(1000)
        }
        play(local, "local.mp4", 700)
        play(list(activity), "clip.mp4", 1500)
        // Local at 700, then clip at 1500: history holds one entry per title.
        assertEquals(mapOf("local.mp4" to 700L, "clip.mp4" to 1500L), history())
        play(local, "local.mp4", 900)
        // Playing local again at 900 updates its entry and leaves clip at 1500, and the stream
        // row's position stays 1500 as well.
        assertEquals(mapOf("local.mp4" to 900L, "clip.mp4" to 1500L), history())
        assertEquals(1500L, offMain { db().streamMediaDao().getAllStreamMedia() }.single().position)
        dir.deleteRecursively()
    }

    @Test
    fun duplicateIsRefusedDeleteNeedsAMarkAndTheListSurvivesARestart() {
        // A var, because the activity is replaced after the restart below.
        var activity = openStreamTab()
        input(activity, base + "a/clip.mp4")
        input(activity, base + "b.mp4")
        input(activity, base + "a/clip.mp4")
        // Adding a URL that is already listed is refused with the already_exists_url toast, so
        // only 2 rows are saved.
        assertEquals(activity.getString(R.string.already_exists_url), toastText())
        idleUntil { offMain { db().streamMediaDao().getAllStreamMedia() }.size == 2 }

        settle()
        // removeAt(0) destroys the first activity and drops it from controllers, so tearDown does
        // not destroy it twice.
        controllers.removeAt(0).pause().stop().destroy()
        activity = openStreamTab()
        val items = list(activity)
        idleUntil { items.findViewHolderForAdapterPosition(1) != null }
        val row = items.findViewHolderForAdapterPosition(0)!!.itemView
        // After the restart the first row's title is clip.mp4, the last path segment of
        // a/clip.mp4.
        assertEquals("clip.mp4", DataBindingUtil.getBinding<StreamMediaItemBinding>(row)!!.title.text.toString())
        row.findViewById<View>(R.id.iv_delete).performClick()
        idleUntil { true }
        // Delete without a mark leaves both rows in the database.
        assertEquals(2, offMain { db().streamMediaDao().getAllStreamMedia() }.size)
        // A long press marks the row, and then delete removes it from the database and the list.
        row.performLongClick()
        row.findViewById<View>(R.id.iv_delete).performClick()
        idleUntil { offMain { db().streamMediaDao().getAllStreamMedia() }.map { it.title } == listOf("b.mp4") }
        idleUntil { items.findViewHolderForAdapterPosition(0)?.let { DataBindingUtil.getBinding<StreamMediaItemBinding>(it.itemView)!!.title.text.toString() } == "b.mp4" }
    }

    /**
     * The h1500dp qualifier gives a tall screen, so the list can lay out all its rows at once;
     * rows(items) and getChildAt(4) rely on this.
     */
    @Test
    @Config(qualifiers = "h1500dp")
    fun adRowIsInsertedAndItsCloseRemovesItAfterADeleteAboveItAndLaterRowsPlayTheirOwnUrl() {
        val names = (1..6).map { "clip$it.mp4" }
        val adding = openStreamTab()
        names.forEach { input(adding, base + it) }
        // All six URLs are saved before the restart, so the next open shows the saved list that
        // the ad is placed into.
        idleUntil { offMain { db().streamMediaDao().getAllStreamMedia() }.size == 6 }
        settle()
        controllers.removeAt(0).pause().stop().destroy()
        // the ad is asked for when the saved list is shown, and goes in as the fifth row
        val activity = openStreamTab()
        val items = list(activity)
        settle()
        // 7 is the 6 stream rows plus the ad at position 4, the fifth row.
        assertEquals(7, items.adapter!!.itemCount)
        assertTrue(items.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<ViewGroup>(R.id.ad_insert_view).childCount > 0)
        val first = items.findViewHolderForAdapterPosition(0)!!.itemView
        first.performLongClick()
        first.findViewById<View>(R.id.iv_delete).performClick()
        // Deleting clip1, above the ad, leaves 6 rows with the ad still among them.
        idleUntil { items.adapter!!.itemCount == 6 }
        settle()
        (findView(items) { it is NativeExpressADView } as ViewGroup).getChildAt(0).performClick()
        // After the close click inside the ad view, the ad row is gone and the shown rows are
        // clip2 to clip6 in order.
        settle()
        assertEquals(names.drop(1), rows(items).map { DataBindingUtil.getBinding<StreamMediaItemBinding>(it)!!.title.text.toString() })
        // The fifth shown row is now clip6, so it must start the player with clip6's URL, not
        // another row's.
        items.getChildAt(4).performClick()
        assertEquals(base + "clip6.mp4", shadowOf(activity).nextStartedActivity.getStringExtra("path"))
    }
}

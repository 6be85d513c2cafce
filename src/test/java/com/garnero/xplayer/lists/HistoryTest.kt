/*
 * Exercises the history screen under Robolectric against the real history table. Each test seeds
 * rows through the DAO inside offMain, builds HistoryActivity through an ActivityController, and
 * waits with idleUntil and idleFor for the asynchronous load. It then checks the row texts, the
 * progress bars, the ad row, the marking and deleting of rows, the intent that starts the player,
 * and the saved table. Rows are always found by their title text rather than by position, because
 * an ad row sits among them and can move. resetApp runs before and after every test, so no test
 * sees another's rows.
 */
package com.garnero.xplayer.lists

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garnero.base.utils.BitmapUtil
import com.garnero.xplayer.R
import com.garnero.xplayer.bean.DurationBean
import com.garnero.xplayer.bean.HistoryBean
import com.garnero.xplayer.database.AppDatabase
import com.garnero.xplayer.assertAdViewLandsInItsRowOfAScrolledList
import com.garnero.xplayer.databinding.HistoryItemBinding
import com.garnero.xplayer.findView
import com.garnero.xplayer.idleFor
import com.garnero.xplayer.idleUntil
import com.garnero.xplayer.offMain
import com.garnero.xplayer.resetApp
import com.garnero.xplayer.rows
import com.garnero.xplayer.texts
import com.garnero.xplayer.ui.activities.HistoryActivity
import com.garnero.xplayer.ui.activities.PlayerActivity
import com.qq.e.ads.nativ.NativeExpressADView
import model.event.Event
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import java.io.File

/** Issue 6: the history screen (HistoryActivity, HistoryViewModel, the history table). */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * Stays null until open() runs, so a test that never opens the screen leaves tearDown nothing
     * to finish.
     */
    private var controller: ActivityController<HistoryActivity>? = null
    /**
     * A getter rather than a stored value, so every access asks AppDatabase again and never keeps
     * a DAO from before resetApp.
     */
    private val dao get() = AppDatabase.getDatabase().historyDao()

    @Before
    fun setUp() {
        resetApp()
    }

    @After
    fun tearDown() {
        // Drives the lifecycle in order; the safe calls make this a no-op when the screen was
        // never opened.
        controller?.pause()?.stop()?.destroy()
        resetApp()
    }

    /** Two played files: 15 s of 60 s and 90 s of 120 s. */
    private fun insertTwo(thumb: String = ""): List<HistoryBean> = offMain {
        // Durations and positions are in milliseconds, and the 2048 size shows as "2.00K" on the
        // row; onEach copies each returned row id into its bean so a test can match saved rows by
        // id.
        listOf(HistoryBean("first.mp4", "/media/first.mp4", thumb, 60_000, 2048, 15_000),
                HistoryBean("second.mp4", "/media/second.mp4", thumb, 120_000, 4096, 90_000))
                .onEach { it.id = dao.insertHistory(it) }
    }

    private fun open(): HistoryActivity {
        // setup() runs the activity up to resumed, and the controller is kept so tearDown can
        // finish it.
        controller = Robolectric.buildActivity(HistoryActivity::class.java).setup()
        return controller!!.get()
    }

    private fun list(activity: HistoryActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * first throws when no row on screen contains the title, which makes the test fail at the
     * lookup.
     */
    private fun row(activity: HistoryActivity, title: String) = rows(list(activity)).first { texts(it).contains(title) }

    /**
     * Yields progress to max; getBinding returns null for a view not inflated through data
     * binding, and the !! then throws.
     */
    private fun progress(activity: HistoryActivity, title: String) =
            DataBindingUtil.getBinding<HistoryItemBinding>(row(activity, title))!!.progressBar.let { it.progress to it.max }

    /** Opens the screen on the rows and waits for them and the ad row after them. */
    private fun openLoaded(rowCount: Int): HistoryActivity {
        val activity = open()
        // With rowCount media rows, an item count above rowCount means the ad row has also been
        // added, and the child count above rowCount means it has been laid out.
        idleUntil { list(activity).adapter!!.itemCount > rowCount && list(activity).childCount > rowCount }
        // Lets work posted after the first layout settle before the caller asserts.
        idleFor(1000)
        return activity
    }

    @Test
    fun listsPlayedFilesWithProgressAndClickResumesAtSavedPosition() {
        // saveImage returns the path of the written image, which the rows use as their thumbnail
        // and which is deleted at the end.
        val thumb = BitmapUtil.saveImage(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
        insertTwo(thumb)
        val activity = open()
        // Checked right after setup, before the load has finished, so the spinner shows while
        // loading.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.spinkitView).visibility)
        idleUntil { list(activity).adapter!!.itemCount > 2 && list(activity).childCount > 2 }
        idleFor(1000)

        assertEquals(View.GONE, activity.findViewById<View>(R.id.spinkitView).visibility)
        // 60_000 ms shows as 00:01:00, followed by the title and the formatted size.
        assertEquals(listOf("00:01:00", "first.mp4", "2.00K"), texts(row(activity, "first.mp4")))
        // The bar's progress is the saved position and its max the duration.
        assertEquals(15_000 to 60_000, progress(activity, "first.mp4"))
        assertEquals(90_000 to 120_000, progress(activity, "second.mp4"))
        // The thumbnail reached the row through GlobalConfig -> GlideImageLoader.
        val cover = (row(activity, "first.mp4").findViewById<View>(R.id.iv_checked).parent as ViewGroup).getChildAt(0)
        idleUntil { (cover as ImageView).drawable is BitmapDrawable }
        // The ad row follows the two rows; its close control removes it again.
        val ad = rows(list(activity))[2].findViewById<ViewGroup>(R.id.fl_ad_container).getChildAt(0) as ViewGroup
        // The item count dropping from 3 back to 2 shows that only the ad row was removed.
        ad.getChildAt(0).performClick()
        idleFor(1000)
        assertEquals(2, list(activity).adapter!!.itemCount)

        row(activity, "second.mp4").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals("second.mp4", started.getStringExtra("title"))
        assertEquals("/media/second.mp4", started.getStringExtra("path"))
        // The saved position 90_000 is passed as the "data" extra, so the player starts where the
        // file was left.
        assertEquals(90_000L, started.getLongExtra("data", 0))
        File(thumb).delete()
    }

    @Test
    fun emptyTableShowsEmptyStateAndNoAd() {
        val activity = open()
        // An empty table never raises the item count, so the wait is on the spinner going away
        // instead.
        idleUntil { activity.findViewById<View>(R.id.spinkitView).visibility == View.GONE }
        idleFor(1000)
        // The empty-state view is taken as the spinner's next sibling, so this relies on the
        // layout's child order.
        val empty = (activity.findViewById<View>(R.id.spinkitView).parent as ViewGroup).getChildAt(1)
        assertEquals(View.VISIBLE, empty.visibility)
        // Zero items means no ad row was added for an empty list.
        assertEquals(0, list(activity).adapter!!.itemCount)
    }

    @Test
    fun deleteRemovesOnlyAMarkedRowFromScreenAndTable() {
        insertTwo()
        val activity = openLoaded(2)
        // Runs one action on the first.mp4 row and idles, so each step's result has settled before
        // the next.
        fun act(action: (View) -> Unit) {
            action(row(activity, "first.mp4"))
            idleFor(1000)
        }

        // A delete on a row that is not marked leaves both table rows.
        act { it.findViewById<View>(R.id.iv_delete).performClick() }
        assertEquals(2, offMain { dao.getAllHistory() }.size)
        // A long click marks the row, and the plain click after it starts no player; the delete
        // that follows still removes nothing, so that click has unmarked the row.
        act { it.performLongClick() }
        act { it.performClick() }
        assertNull(shadowOf(activity).nextStartedActivity)
        act { it.findViewById<View>(R.id.iv_delete).performClick() }
        assertEquals(2, offMain { dao.getAllHistory() }.size)

        // Marks the row again, and this time the delete removes it.
        act { it.performLongClick() }
        act { it.findViewById<View>(R.id.iv_delete).performClick() }
        // Only texts ending in .mp4 are compared, which leaves the ad row's texts out.
        idleUntil { rows(list(activity)).flatMap { texts(it) }.filter { it.endsWith(".mp4") } == listOf("second.mp4") }
        assertEquals(listOf("second.mp4"), offMain { dao.getAllHistory() }.map { it.title })
    }

    @Test
    @Config(qualifiers = "h1500dp")
    fun adCloseAfterADeleteAboveItRemovesOnlyTheAdAndLaterRowsPlayTheirOwnFile() {
        // Six clips at position 0; the tall h1500dp screen lets all six and the ad row be laid out
        // at once.
        offMain { (1..6).forEach { dao.insertHistory(HistoryBean("clip$it.mp4", "/media/clip$it.mp4", "", 60_000, 2048, 0)) } }
        val activity = openLoaded(6)
        row(activity, "clip1.mp4").performLongClick()
        idleFor(1000)
        row(activity, "clip1.mp4").findViewById<View>(R.id.iv_delete).performClick()
        // Six items are five clips plus the ad row, so the delete has finished.
        idleUntil { list(activity).adapter!!.itemCount == 6 }
        idleFor(1000)
        (findView(list(activity)) { it is NativeExpressADView } as ViewGroup).getChildAt(0).performClick()
        idleFor(1000)
        // After the ad is closed, clip2 through clip6 all remain in order, so that close removed
        // no media row.
        assertEquals((2..6).map { "clip$it.mp4" }, rows(list(activity)).flatMap { texts(it) }.filter { it.endsWith(".mp4") })
        row(activity, "clip6.mp4").performClick()
        // The last row still opens its own path after the delete and the ad close have shifted
        // positions.
        assertEquals("/media/clip6.mp4", shadowOf(activity).nextStartedActivity.getStringExtra("path"))
    }

    @Test
    fun adViewGoesIntoTheAdRowOfAListScrolledBeforeItIsAttached() {
        offMain { (1..10).forEach { dao.insertHistory(HistoryBean("clip$it.mp4", "/media/clip$it.mp4", "", 60_000, 2048, 0)) } }
        assertAdViewLandsInItsRowOfAScrolledList(list(open()), 10)
    }

    @Test
    fun progressEventUpdatesTheResumedRowOnScreenAndInTable() {
        val (first, second) = insertTwo()
        val activity = openLoaded(2)
        // Clicking second.mp4 makes it the resumed row, so the progress event below is applied to
        // it.
        row(activity, "second.mp4").performClick()

        // The event with code 1 carries 45_000 and 150_000, and both the position and the duration
        // of the resumed row are replaced by them.
        EventBus.getDefault().post(Event(1, DurationBean(45_000, 150_000)))
        // Waits for the table first, then idles so the screen catches up.
        idleUntil { offMain { dao.getAllHistory() }.any { it.position == 45_000L } }
        idleFor(1000)
        assertEquals(45_000 to 150_000, progress(activity, "second.mp4"))
        assertEquals(15_000 to 60_000, progress(activity, "first.mp4"))

        // Keyed by id, so each bean's saved values are checked regardless of the order the table
        // returns.
        val saved = offMain { dao.getAllHistory() }.associateBy { it.id }
        assertEquals(15_000L to 60_000L, saved.getValue(first.id).let { it.position to it.duration })
        assertEquals(45_000L to 150_000L, saved.getValue(second.id).let { it.position to it.duration })
    }
}

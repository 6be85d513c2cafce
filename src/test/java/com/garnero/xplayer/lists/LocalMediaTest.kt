/*
 * Exercises the local media tab of MainActivity under Robolectric, using files generated in a
 * temporary folder and the real Room tables. Each test writes media with makeMp4 or plain text,
 * sets the folder, formats and size threshold with scanConfig, and starts the activity, usually
 * with storage permission already granted. It then waits until the table holds probed durations
 * and the list shows rows. The checks cover row texts, saved metadata and thumbnails, the
 * permission prompt, reuse of the cache on the next start, refresh, marked deletes, the sort menu,
 * history writes and search. Every started controller goes into controllers so tearDown can finish
 * it before the files and app state are cleared.
 */
package com.garnero.xplayer.lists

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ListPopupWindow
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garnero.base.utils.FileUtils
import com.garnero.xplayer.R
import com.garnero.xplayer.bean.DurationBean
import com.garnero.xplayer.assertAdViewLandsInItsRowOfAScrolledList
import com.garnero.xplayer.database.AppDatabase
import com.garnero.xplayer.databinding.LocalMediaItemBinding
import com.garnero.xplayer.findView
import com.garnero.xplayer.idleFor
import com.garnero.xplayer.idleUntil
import com.garnero.xplayer.makeMp4
import com.garnero.xplayer.offMain
import com.garnero.xplayer.resetApp
import com.garnero.xplayer.rows
import com.garnero.xplayer.scanConfig
import com.garnero.xplayer.texts
import com.garnero.xplayer.stream.LocalFragment
import com.garnero.xplayer.ui.activities.MainActivity
import com.garnero.xplayer.ui.activities.PlayerActivity
import com.qq.e.ads.nativ.NativeExpressADView
import model.event.Event
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.fakes.RoboMenuItem
import java.io.File
import java.nio.file.Files

/** Issue 3: the local media tab of MainActivity (LocalFragment, LocalViewModel, FileScanner, Room). */
@RunWith(RobolectricTestRunner::class)
class LocalMediaTest {
    /**
     * A new temporary folder is made per test in setUp and removed with its contents in tearDown.
     */
    private lateinit var dir: File
    /**
     * A list because some tests start a second activity; a test that finishes one early removes it
     * first, so tearDown does not finish it twice.
     */
    private val controllers = ArrayList<ActivityController<MainActivity>>()
    private val app get() = RuntimeEnvironment.getApplication()
    private val localDao get() = AppDatabase.getDatabase().localMediaDao()
    private val historyDao get() = AppDatabase.getDatabase().historyDao()

    @Before
    fun setUp() {
        resetApp()
        // Created only after resetApp, so each test scans a folder holding nothing but its own
        // files.
        dir = Files.createTempDirectory("media").toFile()
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        // Thumbnails are written outside the temp folder, so they are found through the paths in
        // the table and deleted before resetApp clears that table.
        offMain { localDao.getAllLocalMedia() }.forEach { File(it.thumb).delete() }
        dir.deleteRecursively()
        resetApp()
    }

    private fun start(): MainActivity {
        // setup() runs the activity up to resumed.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** The stream tab's list has the same id, so the local one is looked up in its fragment. */
    private fun list(activity: MainActivity) = activity.supportFragmentManager.fragments
            .first { it is LocalFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /** Titles of the media rows on screen; an ad row hides its title. */
    private fun titles(activity: MainActivity) = rows(list(activity))
            .map { DataBindingUtil.getBinding<LocalMediaItemBinding>(it)!!.title }
            .filter { it.isShown }.map { it.text.toString() }

    private fun row(activity: MainActivity, title: String) = rows(list(activity)).first { texts(it).contains(title) }

    /** Starts with storage permission and waits for the scan and the metadata pass to be saved. */
    private fun startScanned(mediaCount: Int): MainActivity {
        // Granted before start, so the activity skips the prompt and scans at once.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = start()
        // A row has a duration above zero only after the metadata pass, so this waits until every
        // expected file has been probed and saved.
        idleUntil { offMain { localDao.getAllLocalMedia() }.count { it.duration > 0 } == mediaCount }
        // An item count above mediaCount means the ad row has also been appended.
        idleUntil { list(activity).adapter!!.itemCount > mediaCount }
        // Lets the remaining posted work settle before the caller asserts.
        idleFor(1000)
        return activity
    }

    @Test
    fun scanListsConfiguredFormatsAboveThresholdWithMetadataAndThumbnails() {
        // The assertions below expect the arguments 5 and 20 to yield files of 1000 and 4000 ms;
        // the nested sub/deeper path shows that the scan descends into subfolders.
        val a = makeMp4(File(dir, "a.mp4"), 5)
        val b = makeMp4(File(dir, "sub/deeper/b.mp4"), 20)
        // Left out because its format is not listed, even though it is well above the threshold.
        File(dir, "notes.txt").writeText("x".repeat(5000))
        // Exactly 1000 bytes against a threshold of 1000, and it is not listed: the item count of
        // 3 below is two media rows plus the ad, so a file must exceed the limit rather than meet
        // it.
        File(dir, "edge.mkv").writeText("x".repeat(1000))
        scanConfig(dir, listOf("mp4", "mkv"), 1000)
        val activity = startScanned(2)

        val rows = rows(list(activity))
        // The expected size comes from the app's own formatter applied to the real file length, so
        // it does not depend on makeMp4's output size.
        assertEquals(listOf("00:00:01", "a.mp4", FileUtils.formatFileSize(a.length())), texts(rows[0]))
        assertEquals(listOf("00:00:04", "b.mp4", FileUtils.formatFileSize(b.length())), texts(rows[1]))
        // Sorted by title so the checks do not depend on the order the table returns.
        val saved = offMain { localDao.getAllLocalMedia() }.sortedBy { it.title }
        assertEquals(listOf(a.path, b.path), saved.map { it.path })
        assertEquals(listOf(1000L, 4000L), saved.map { it.duration })
        assertEquals(listOf(64, 64), saved.map { it.width })
        // Each saved thumbnail path points to a non-empty file.
        assertTrue(saved.all { File(it.thumb).length() > 0 })
        // The thumbnail reached the row through GlobalConfig -> GlideImageLoader.
        val thumbView = (rows[0].findViewById<View>(R.id.item_checkbox).parent as ViewGroup).getChildAt(0) as ImageView
        idleUntil { thumbView.drawable is BitmapDrawable }
        // The ad row comes after the two media rows; its close control removes it again.
        assertEquals(3, list(activity).adapter!!.itemCount)
        // The third row is the ad row, found through its ad container.
        val adView = rows[2].findViewById<ViewGroup>(R.id.fl_ad_container).getChildAt(0) as ViewGroup
        adView.getChildAt(0).performClick()
        idleFor(1000)
        assertEquals(2, list(activity).adapter!!.itemCount)
    }

    /** The system's answer to the last permission request, as the framework delivers it. */
    private fun answerPermission(activity: MainActivity, result: Int) {
        // The request the activity made most recently, whose code and names must be echoed back.
        val request = shadowOf(activity).lastRequestedPermission
        // An activity result under the "@android:requestPermissions:" key is routed by the
        // framework to the permission result callback, with the names and results passed as these
        // extras.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
    }

    @Test
    fun permissionPromptShowsOnDenialAsksAgainAndScansWhenGrantedOncePerFile() {
        makeMp4(File(dir, "a.mp4"), 5)
        makeMp4(File(dir, "b.mp4"), 5)
        scanConfig(dir, listOf("mp4"), 0)
        val activity = start()
        // Gives the activity time to make its permission request.
        idleFor(500)
        val prompt = activity.findViewById<View>(R.id.ll_permission_container)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // The prompt stays hidden while the request is still unanswered.
        assertEquals(View.GONE, prompt.visibility)

        // After a denial the prompt appears and nothing is scanned.
        answerPermission(activity, PackageManager.PERMISSION_DENIED)
        assertEquals(View.VISIBLE, prompt.visibility)
        assertEquals(0, list(activity).adapter!!.itemCount)

        // Tapping the prompt's text asks again, and the request object is checked to be a new one.
        activity.findViewById<View>(R.id.text_request_permission).performClick()
        assertTrue(shadowOf(activity).lastRequestedPermission !== request)
        // Granted in the shadow so the activity's own check passes once the answer arrives.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The system dialog pauses the screen; the answer comes before it resumes.
        controllers[0].pause()
        // Answered while paused, the way a dialog answer arrives, and the scan still starts after
        // resume.
        answerPermission(activity, PackageManager.PERMISSION_GRANTED)
        controllers[0].resume()
        idleUntil { titles(activity).sorted() == listOf("a.mp4", "b.mp4") }
        assertEquals(View.GONE, prompt.visibility)
        // Waits for both durations, then idles so every save has finished before the activity is
        // finished.
        idleUntil { offMain { localDao.getAllLocalMedia() }.count { it.duration > 0 } >= 2 }
        idleFor(3000)
        controllers.removeAt(0).pause().stop().destroy()
        // A second start shows the same two files, and the table still holds two rows, so the
        // granted scan and this start each saved a file at most once.
        val next = start()
        idleUntil { titles(next).isNotEmpty() }
        idleFor(1000)
        assertEquals(listOf("a.mp4", "b.mp4"), titles(next).sorted())
        assertEquals(2, offMain { localDao.getAllLocalMedia() }.size)
    }

    @Test
    fun nextStartShowsCacheRefreshRescansAndChangedConfigClearsCache() {
        makeMp4(File(dir, "a.mp4"), 5)
        scanConfig(dir, listOf("mp4"), 0)
        // The first start scans only a.mp4 into the table.
        startScanned(1)
        controllers.removeAt(0).pause().stop().destroy()
        // Written after that activity is gone, so only a later scan can find it.
        makeMp4(File(dir, "b.mp4"), 5)

        val activity = start()
        idleUntil { titles(activity).isNotEmpty() }
        // Even after four seconds only the cached a.mp4 shows, so a start alone does not rescan.
        idleFor(4000)
        assertEquals(listOf("a.mp4"), titles(activity))

        // The refresh item rescans and finds b.mp4 as well.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_refresh))
        idleUntil { titles(activity).sorted() == listOf("a.mp4", "b.mp4") }
        idleUntil { offMain { localDao.getAllLocalMedia() }.count { it.duration > 0 } == 2 }
        idleFor(1000)
        assertEquals(listOf("a.mp4", "b.mp4"), offMain { localDao.getAllLocalMedia() }.map { it.title }.sorted())

        // The settings now ask for .mkv only: the refresh empties the cache before scanning.
        val other = File(dir, "c.mkv").apply { writeText("x".repeat(2000)) }
        // With the formats changed to mkv only, the refresh below must end with c.mkv alone on
        // screen and in the table, so the cached mp4 rows are removed.
        scanConfig(dir, listOf("mkv"), 0)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_refresh))
        idleUntil { titles(activity) == listOf("c.mkv") }
        idleUntil { offMain { localDao.getAllLocalMedia() }.map { it.path } == listOf(other.path) }
    }

    @Test
    @Config(qualifiers = "h1500dp")
    fun markedRowOnlyIsDeletedWithDatabaseRowFileAndThumbnail() {
        // a.mp4 is given a different length from the others, which all share one.
        val a = makeMp4(File(dir, "a.mp4"), 5)
        listOf("b", "c", "d", "e", "f").forEach { makeMp4(File(dir, "$it.mp4"), 10) }
        scanConfig(dir, listOf("mp4"), 0)
        val activity = startScanned(6)
        // The titles other than a.mp4, in their on-screen order, which the screen must keep after
        // the delete.
        val others = titles(activity) - "a.mp4"
        // The thumbnail path is read before the delete, which also removes its table row.
        val thumb = offMain { localDao.getAllLocalMedia() }.first { it.title == "a.mp4" }.thumb
        fun act(action: (View) -> Unit) {
            action(row(activity, "a.mp4"))
            idleFor(1000)
        }

        // A delete on an unmarked row removes nothing: six table rows remain.
        act { it.findViewById<View>(R.id.item_delete).performClick() }
        assertEquals(6, offMain { localDao.getAllLocalMedia() }.size)
        // A long click marks the row, and the plain click after it starts no player; the delete
        // that follows keeps the file, so that click has unmarked the row.
        act { it.performLongClick() }
        act { it.performClick() }
        assertNull(shadowOf(activity).nextStartedActivity)
        act { it.findViewById<View>(R.id.item_delete).performClick() }
        assertTrue(a.exists())

        // Marked again, the delete now removes the screen row, the table row, the media file and
        // its thumbnail.
        act { it.performLongClick() }
        act { it.findViewById<View>(R.id.item_delete).performClick() }
        idleUntil { titles(activity) == others && !a.exists() }
        assertEquals(others.sorted(), offMain { localDao.getAllLocalMedia() }.map { it.title }.sorted())
        assertFalse(a.exists())
        assertFalse(File(thumb).exists())
        // The ad row moved up with the delete; its close control removes that row alone, and the
        // rows after it play their own files.
        (findView(list(activity)) { it is NativeExpressADView } as ViewGroup).getChildAt(0).performClick()
        idleFor(1000)
        // Five items are the five remaining media rows with no ad row, and their titles keep their
        // order.
        assertEquals(5, list(activity).adapter!!.itemCount)
        assertEquals(others, titles(activity))
        row(activity, others.last()).performClick()
        // The last row opens its own file, so the shifts from the delete and the ad close left no
        // stale positions.
        assertEquals(File(dir, others.last()).path, shadowOf(activity).nextStartedActivity.getStringExtra("path"))
    }

    @Test
    fun adViewGoesIntoTheAdRowOfAListScrolledBeforeItIsAttached() {
        (1..10).forEach { makeMp4(File(dir, "clip$it.mp4"), 5) }
        scanConfig(dir, listOf("mp4"), 0)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The same check as on the history screen, with ten scanned files.
        assertAdViewLandsInItsRowOfAScrolledList(list(start()), 10)
    }

    @Test
    fun menuSortsByDurationAndByFileSizeAlsoWhileTheMetadataPassRuns() {
        // The asserts below expect durations that rise from big to small to long, while big is the
        // largest file and small the smallest.
        val long = makeMp4(File(dir, "long.mp4"), 20)
        val big = makeMp4(File(dir, "big.mp4"), 5, noisy = true)
        val small = makeMp4(File(dir, "small.mp4"), 10)
        // noisy = true is what makes big.mp4 the largest file despite its short duration.
        assertTrue(big.length() > long.length() && long.length() > small.length())
        scanConfig(dir, listOf("mp4"), 0)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = start()
        // Sorting again and again while the pass runs: every file is still probed and saved.
        idleUntil {
            // The sort is selected again on every poll, so sorting runs over and over while the
            // metadata pass is still saving rows.
            activity.onOptionsItemSelected(RoboMenuItem(R.id.action_list))
            offMain { localDao.getAllLocalMedia() }.count { it.duration > 0 } == 3
        }
        idleFor(1000)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_grid))
        idleFor(1000)
        // action_grid orders by ascending duration: big, small, long.
        assertEquals(listOf("big.mp4", "small.mp4", "long.mp4"), titles(activity))
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_list))
        idleFor(1000)
        // action_list orders by ascending file size: small, long, big.
        assertEquals(listOf("small.mp4", "long.mp4", "big.mp4"), titles(activity))
    }

    @Test
    fun clickPlaysAndKeepsOneHistoryRowPerTitleWhichProgressUpdates() {
        makeMp4(File(dir, "a.mp4"), 5)
        val b = makeMp4(File(dir, "b.mp4"), 10)
        scanConfig(dir, listOf("mp4"), 0)
        val activity = startScanned(2)

        // Clicks a row and idles so the history write for that click can happen.
        fun click(title: String) {
            row(activity, title).performClick()
            idleFor(500)
        }
        click("a.mp4")
        click("b.mp4")
        // Two history rows after a.mp4 and b.mp4 have each been played once.
        idleUntil { offMain { historyDao.getAllHistory() }.size == 2 }
        // A second click on b.mp4 must not add a third row; the final check expects exactly two.
        click("b.mp4")
        // The next two reads take intents queued by the clicks, and the asserts expect the second
        // one read to be for b.mp4.
        shadowOf(activity).nextStartedActivity
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals("b.mp4", started.getStringExtra("title"))
        assertEquals(b.path, started.getStringExtra("path"))

        // The event with code 1 carries 1500 and 2000.
        EventBus.getDefault().post(Event(1, DurationBean(1500, 2000)))
        idleUntil { offMain { historyDao.getAllHistory() }.any { it.position == 1500L } }
        val history = offMain { historyDao.getAllHistory() }.map { it.title to it.position }.sortedBy { it.first }
        // Only b.mp4, the file played last, gets the position 1500, and a.mp4 keeps 0.
        assertEquals(listOf("a.mp4" to 0L, "b.mp4" to 1500L), history)
    }

    @Test
    fun searchOffersTitlesContainingTextAndPickingOnePlaysItAlsoAfterARotation() {
        // Holiday.mp4 and the nested beach day.mp4 contain "day", while night.mp4 does not.
        makeMp4(File(dir, "Holiday.mp4"), 5)
        makeMp4(File(dir, "night.mp4"), 5)
        val beach = makeMp4(File(dir, "sub/beach day.mp4"), 5)
        scanConfig(dir, listOf("mp4"), 0)
        // The scan runs on the first activity, before it is recreated.
        startScanned(3)
        // The rotated activity takes over the restored pages, which keep feeding the suggestions.
        val activity = controllers[0].recreate().get()
        // Waits until the recreated activity shows all three titles again.
        idleUntil { titles(activity).size == 3 }
        idleFor(1000)
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        val search = menu.findItem(R.id.action_search)
        search.expandActionView()
        // The text field inside the SearchView, looked up by the material library's search text
        // id.
        val input = (search.actionView as SearchView)
                .findViewById<AutoCompleteTextView>(com.google.android.material.R.id.search_src_text)

        // Matching ignores case; picking the second suggestion plays that file.
        input.setText("DAY")
        // Filtering runs asynchronously, so the wait is for exactly two suggestions.
        idleUntil { input.adapter.count == 2 }
        // Only a parent for getView to inflate each suggestion into.
        val parent = FrameLayout(activity)
        assertEquals(listOf("Holiday.mp4", "beach day.mp4"),
                (0 until 2).map { (input.adapter.getView(it, null, parent) as TextView).text.toString() })
        // The adapter's item is the title itself, here that of the second suggestion.
        assertEquals("beach day.mp4", input.adapter.getItem(1))
        input.showDropDown()
        idleFor(500)
        // The drop-down popup is read from AutoCompleteTextView's private mPopup field, so the
        // click below goes through the popup's own item-click path.
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }
                .get(input) as ListPopupWindow
        // Clicks the second suggestion at position 1.
        popup.listView!!.let { it.performItemClick(it.getChildAt(1), 1, 1) }
        idleFor(500)
        val started = shadowOf(activity).nextStartedActivity
        // The player is started with the path of the file in the subfolder.
        assertEquals(beach.path, started.getStringExtra("path"))
    }
}

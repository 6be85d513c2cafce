/*
 * Drives SettingActivity through its file-size and format popups and checks what ends up stored in
 * KeyValueStore under "config_cache_key" once the activity is destroyed. A popup opens by clicking
 * a field on the activity. popupRows waits for the popup and its list. row scrolls the list until
 * it finds a row by its label and clicks it. confirm closes the popup. The first test also runs a
 * fresh LocalViewModel scan over files made in external storage, and checks that the stored size
 * and format filters decide what the scan finds.
 */
package com.garnero.xplayer

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garnero.xplayer.databinding.ConfigBaseBinding
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.garnero.xplayer.bean.ConfigBean
import com.garnero.xplayer.bean.LocalMediaBean
import com.garnero.xplayer.state.UiState
import com.garnero.xplayer.ui.activities.SettingActivity
import com.garnero.xplayer.ui.vms.LocalViewModel
import data.store.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class SettingTest {

    /**
     * resetApp gives each test a fresh database, key-value store, event bus and image loader, so
     * the stored config comes only from that test's clicks.
     */
    @Before
    fun setUp() = resetApp()

    private fun popupRows(activity: SettingActivity): RecyclerView {
        // The popup sits in the window's decor view, not in the activity content, so the lookup
        // starts from the decor view; the confirm button showing up means the popup is shown.
        idleUntil { activity.window.decorView.findViewById<View>(R.id.confirm) != null }
        val rows = activity.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for a holder at position 0, and not only a non-zero count, means the list has
        // been laid out, which row() relies on.
        idleUntil { rows.adapter!!.itemCount > 0 && rows.findViewHolderForAdapterPosition(0) != null }
        return rows
    }

    private fun row(rows: RecyclerView, label: String): View {
        for (i in 0 until rows.adapter!!.itemCount) {
            // Scrolling first makes off-screen positions bind, so the holder lookup can succeed
            // for every index up to itemCount.
            rows.scrollToPosition(i)
            idleUntil { rows.findViewHolderForAdapterPosition(i) != null }
            val view = rows.findViewHolderForAdapterPosition(i)!!.itemView
            if (label == (view as android.view.ViewGroup).findText()) return view
        }
        // Reached only when no row's label matches, so a renamed string fails here with the label
        // in the message.
        throw AssertionError("no row $label")
    }

    /**
     * CheckBox is itself a TextView, so it is filtered out; only direct children are searched, and
     * first throws if a row has no other TextView.
     */
    private fun android.view.ViewGroup.findText(): String =
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<android.widget.TextView>().first { it !is CheckBox }.text.toString()

    private fun confirm(activity: SettingActivity) {
        activity.window.decorView.findViewById<View>(R.id.confirm).performClick()
        // Waiting until confirm is gone makes sure the popup is dismissed, so the next popupRows
        // call cannot find the old popup's button.
        idleUntil { activity.window.decorView.findViewById<View>(R.id.confirm) == null }
    }

    /**
     * setLength makes a file of the wanted size without writing data; mkdirs creates "movies" for
     * the nested names.
     */
    private fun file(name: String, size: Long) = File(Environment.getExternalStorageDirectory(), name).apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    @Test
    fun editedConfigIsStoredAndTheNextScanHonoursIt() {
        // 11 MiB is 11534336 bytes, above the 10 MiB limit chosen below; c.avi at 1024 bytes falls
        // under it.
        val big = 11L * 1024 * 1024
        file("movies/a.mp4", big)
        file("movies/b.mkv", big)
        file("c.avi", 1024)
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.rl_format_list).performClick()
        // Clicking mp4 turns it off, because the stored list is expected to be the full format
        // array minus "mp4".
        row(popupRows(activity), "mp4").performClick()
        confirm(activity)
        activity.findViewById<View>(R.id.text).performClick()
        row(popupRows(activity), activity.getString(R.string.less_than_10M)).performClick()
        confirm(activity)
        assertEquals(activity.getString(R.string.less_than_10M), activity.findViewById<android.widget.TextView>(R.id.text).text.toString())
        // The auto-scan switch is reached through the data binding of the content root's first
        // child; one click makes the stored isAutoScan true.
        DataBindingUtil.getBinding<ConfigBaseBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.autoScanSwitch.performClick()
        controller.pause().stop().destroy()

        // The store is read only after the activity has gone through pause, stop and destroy.
        val stored = KeyValueStore.get<ConfigBean>("config_cache_key")
        // less_than_10M maps to 10 * 1024 * 1024 = 10485760 bytes.
        assertEquals(10L * 1024 * 1024, stored.ignoreFileSize)
        assertEquals(true, stored.isAutoScan)
        assertEquals(activity.resources.getStringArray(R.array.support_media_format_array).toList() - "mp4", stored.scanFormatList)
        var found: List<LocalMediaBean>? = null
        // observeForever keeps the last non-null list; only b.mkv is expected, because a.mp4 has a
        // format that is off and c.avi is under the size limit.
        LocalViewModel().getMediaList(true).observeForever { state: UiState<List<LocalMediaBean>> -> state.value?.let { found = it } }
        idleUntil { found != null }
        assertEquals(listOf("b.mkv"), found!!.map { it.title })
    }

    private fun checked(rows: RecyclerView, label: String): Boolean {
        // idleUntil { true } runs a single 50 ms looper step, so pending click work settles before
        // the checkbox is read.
        idleUntil { true }
        return (row(rows, label) as android.view.ViewGroup).let { group ->
            (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<CheckBox>().single().isChecked
        }
    }

    @Test
    fun sizeChoiceIsSingleAndFormatChoiceIsMultiple() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val activity = controller.get()
        val tenMb = activity.getString(R.string.less_than_10M)
        val thirtyMb = activity.getString(R.string.less_than_30M)
        activity.findViewById<View>(R.id.text).performClick()
        var rows = popupRows(activity)
        // Before any click, the not_ignore_file_size row is the checked one.
        assertEquals(true, checked(rows, activity.getString(R.string.not_ignore_file_size)))
        row(rows, tenMb).performClick()
        row(rows, thirtyMb).performClick()
        // After clicking 10M and then 30M, only 30M is checked, so the size choice holds one row
        // at a time.
        assertEquals(listOf(false, false, true), listOf(activity.getString(R.string.not_ignore_file_size), tenMb, thirtyMb).map { checked(rows, it) })
        confirm(activity)

        activity.findViewById<View>(R.id.rl_format_list).performClick()
        rows = popupRows(activity)
        row(rows, "mkv").performClick()
        // A second click on mkv checks it again, and one click on avi unchecks it, so format rows
        // toggle on their own.
        row(rows, "mkv").performClick()
        row(rows, "avi").performClick()
        assertEquals(listOf(true, false), listOf("mkv", "avi").map { checked(rows, it) })
        confirm(activity)
        controller.pause().stop().destroy()
        val stored = KeyValueStore.get<ConfigBean>("config_cache_key")
        // 30 * 1024 * 1024 = 31457280 bytes.
        assertEquals(30L * 1024 * 1024, stored.ignoreFileSize)
        assertEquals(activity.resources.getStringArray(R.array.support_media_format_array).toList() - "avi", stored.scanFormatList)
    }
}

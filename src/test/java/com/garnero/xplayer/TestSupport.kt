package com.garnero.xplayer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garnero.videocontroller.pip.PipManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garnero.xplayer.bean.ConfigBean
import com.garnero.xplayer.database.AppDatabase
import com.orhanobut.hawk.Hawk
import com.qq.e.ads.nativ.NativeExpressADView
import data.store.KeyValueStore
import org.greenrobot.eventbus.EventBus
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.jcodec.common.model.Rational
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.doikki.videoplayer.player.VideoViewManager
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * Runs the main looper, its clock moving on as the wall clock does, until the condition holds;
 * background work (IO dispatcher, scanner, Room) runs on real threads meanwhile.
 */
fun idleUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(50)
    }
}

/** Lets delayed main-thread work (ad rows, list refreshes) finish. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

private val worker = Executors.newSingleThreadExecutor()

/** Room refuses the main thread, which is the test thread here. */
fun <T> offMain(block: () -> T): T = worker.submit(block).get()

fun db() = AppDatabase.getDatabase()

/**
 * Static state outlives a test in one JVM: a fresh database, key-value store, event bus and image
 * loader for each test.
 */
fun resetApp() {
    val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as AppDatabase?)?.close()
    field.set(null, null)
    RuntimeEnvironment.getApplication().deleteDatabase("xplayer.db")
    Hawk.init(RuntimeEnvironment.getApplication()).build()
    Hawk.deleteAll()
    EventBus.getDefault().removeAllStickyEvents()
    Glide.tearDown()
}

/** The scan settings as the settings screen stores them. */
fun scanConfig(dir: File, formats: List<String>, ignoreFileSize: Long) {
    KeyValueStore.put("config_cache_key",
            ConfigBean(scanPath = dir.path, scanFormatList = formats, ignoreFileSize = ignoreFileSize))
}

/** Lets the main looper run for [millis] of its clock, background threads alongside. */
fun idleFor(millis: Long) {
    for (i in 0 until millis / 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}

/** An H.264 MP4 of [frames] frames at 5 fps (frames * 200 ms); [noisy] frames compress badly, so the file is big. */
fun makeMp4(file: File, frames: Int, noisy: Boolean = false): File {
    file.parentFile?.mkdirs()
    NIOUtils.writableChannel(file).use {
        val encoder = SequenceEncoder.createWithFps(it, Rational.R(5, 1))
        repeat(frames) { index ->
            val picture = Picture.create(64, 48, ColorSpace.RGB)
            if (noisy) Random(index).nextBytes(picture.getPlaneData(0))
            encoder.encodeNativeFrame(picture)
        }
        encoder.finish()
    }
    return file
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Drops the static tiny-window manager and the player registry it fills, so each test gets fresh ones. */
fun resetPlayerSingletons() {
    PipManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    VideoViewManager.instance().removeAll()
}

/** The first view under root (depth first, root included) that matches. */
fun findView(root: View, match: (View) -> Boolean): View? {
    if (match(root)) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), match)?.let { return it }
    return null
}

fun findText(root: View, text: String): TextView? =
        findView(root) { it is TextView && it.text.toString() == text } as TextView?

/** The texts a row shows, in view order, visible views only. */
fun texts(view: View): List<String> {
    if (view.visibility != View.VISIBLE) return emptyList()
    if (view is TextView) return listOf(view.text.toString())
    if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    return emptyList()
}

fun rows(recyclerView: RecyclerView): List<View> = (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }

/**
 * Waits for the ad row among a list's [rows] rows, scrolls the list two rows before the ad view
 * follows (800 ms later), and checks that the view lands in the ad row, the fifth.
 */
fun assertAdViewLandsInItsRowOfAScrolledList(list: RecyclerView, rows: Int) {
    idleUntil { list.adapter!!.itemCount == rows + 1 }
    list.scrollBy(0, list.getChildAt(0).height * 2)
    idleFor(1000)
    val container = list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<ViewGroup>(R.id.fl_ad_container)
    assertTrue(container.getChildAt(0) is NativeExpressADView)
}

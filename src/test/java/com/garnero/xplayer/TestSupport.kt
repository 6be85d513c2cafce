package com.garnero.xplayer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garnero.videocontroller.pip.PipManager
import com.garnero.xplayer.database.AppDatabase
import com.orhanobut.hawk.Hawk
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

/**
 * Runs the main looper, its clock moving on as the wall clock does, until the condition holds;
 * background work (IO dispatcher, scanner, Room) runs on real threads meanwhile.
 */
fun idleUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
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
 * Static state outlives a test in one JVM: a fresh database and an empty key-value store for
 * each test.
 */
fun resetApp() {
    AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    RuntimeEnvironment.getApplication().deleteDatabase("xplayer.db")
    Hawk.deleteAll()
}

/** A real MP4 of the given frames at 5 fps, so its duration is frames * 200 ms. */
fun mp4(file: File, frames: Int = 10, width: Int = 64, height: Int = 48): File {
    file.parentFile?.mkdirs()
    val channel = NIOUtils.writableChannel(file)
    val encoder = SequenceEncoder.createWithFps(channel, Rational.R(5, 1))
    repeat(frames) { encoder.encodeNativeFrame(Picture.create(width, height, ColorSpace.RGB)) }
    encoder.finish()
    NIOUtils.closeQuietly(channel)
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

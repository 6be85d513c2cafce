package com.garnero.xplayer.lists

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garnero.xplayer.bean.ConfigBean
import com.garnero.xplayer.database.AppDatabase
import com.orhanobut.hawk.Hawk
import data.store.KeyValueStore
import org.greenrobot.eventbus.EventBus
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.jcodec.common.model.Rational
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * Shared by the local list and history tests: resets the app's static singletons between tests,
 * lets the paused main looper and the real background threads run, and makes MP4 files.
 */
object ListTestSupport {

    /** A fresh database, key-value store and event bus for each test (they are static). */
    fun resetApp() {
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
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

    /** Runs the main looper (advancing its clock) until [condition] holds or [seconds] pass. */
    fun idleUntil(seconds: Long = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(30)
        }
    }

    /** Lets the main looper run for [millis] of its clock. */
    fun idleFor(millis: Long) {
        for (i in 0 until millis / 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Room refuses the main thread. */
    fun <T> onIo(block: () -> T): T {
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(block).get()
        } finally {
            executor.shutdown()
        }
    }

    /** An H.264 MP4 of [frames] frames at 5 fps; [noisy] frames compress badly, so the file is big. */
    fun makeMp4(file: File, frames: Int, noisy: Boolean = false): File {
        file.parentFile!!.mkdirs()
        val channel = NIOUtils.writableChannel(file)
        channel.use {
            val encoder = SequenceEncoder.createWithFps(it, Rational.R(5, 1))
            repeat(frames) {
                val picture = Picture.create(64, 48, ColorSpace.RGB)
                if (noisy) Random(it).nextBytes(picture.getPlaneData(0))
                encoder.encodeNativeFrame(picture)
            }
            encoder.finish()
        }
        return file
    }

    /** The texts a row shows, in view order, visible views only. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return listOf(view.text.toString())
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }

    fun rows(recyclerView: RecyclerView): List<View> =
            (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
}

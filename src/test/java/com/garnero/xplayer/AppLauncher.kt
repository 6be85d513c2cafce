package com.garnero.xplayer

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * The program's start in its host (the README's start command). Robolectric creates the
 * manifest's application; this opens one of the manifest's activities (MainActivity unless
 * -Dactivity names another, with string or number extras from -Dextras=key=value,key=value and
 * intent data from -Ddata), lets the main looper run for -Didle seconds, then prints the visible
 * screen, one view a line, and writes target/screen.png.
 * -Dmedia.duration=ms gives the host's media player (the device stand-in) media info for the
 * "path" extra or the data, so playback can start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("activity") ?: "com.garnero.xplayer.ui.activities.MainActivity"
        val intent = Intent().setComponent(ComponentName(app.packageName, name))
        System.getProperty("extras")?.split(",")?.filter { it.contains("=") }?.forEach {
            val (key, value) = it.split("=", limit = 2)
            value.toLongOrNull()?.let { number -> intent.putExtra(key, number) } ?: intent.putExtra(key, value)
        }
        System.getProperty("data")?.let { intent.data = Uri.parse(it) }
        System.getProperty("media.duration")?.toInt()?.let { duration ->
            val source = intent.getStringExtra("path") ?: intent.dataString
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), ShadowMediaPlayer.MediaInfo(duration, 0))
        }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(name) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds((System.getProperty("idle") ?: "3").toLong()))
        val root = activity.window.decorView
        println("screen of ${activity.javaClass.name}:")
        print(root, 0)
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("wrote target/screen.png")
        } catch (e: Throwable) {
            println("no screen.png: $e")
        }
    }

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" } else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("${"  ".repeat(depth)}${view.javaClass.simpleName} $id$text visible")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}

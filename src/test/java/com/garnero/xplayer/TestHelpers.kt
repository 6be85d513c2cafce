package com.garnero.xplayer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garnero.videocontroller.pip.PipManager
import org.robolectric.Shadows.shadowOf
import xyz.doikki.videoplayer.player.VideoViewManager

/** Shared test helpers (test code only). */
object TestHelpers {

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
}

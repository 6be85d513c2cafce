/*
 * Starts MainActivity under Robolectric and checks its tab layout. It expects two tabs labelled
 * Local and Stream, a two-page pager adapter, and a fab that is hidden on the first page and shows
 * once the pager moves to page 1.
 */
package com.garnero.xplayer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garnero.xplayer.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsTwoTabsAndFabOnStreamTabOnly() {
        // Confirms the manifest's application class is TinkerApp before the activity is built.
        assertEquals(TinkerApp::class.java, RuntimeEnvironment.getApplication().javaClass)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The casts require the tab layout's first child to be a group holding one TextView per
        // tab.
        val strip = activity.findViewById<ViewGroup>(R.id.tab_layout).getChildAt(0) as ViewGroup
        assertEquals(listOf("Local", "Stream"), (0 until strip.childCount).map { (strip.getChildAt(it) as TextView).text.toString() })
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.count)
        val fab = activity.findViewById<View>(R.id.fab)
        assertEquals(View.GONE, fab.visibility)
        pager.currentItem = 1
        // Idling runs any work queued on the main looper by the page change before the visibility
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, fab.visibility)
    }
}

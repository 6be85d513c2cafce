/*
 * Tests MainActivity's side menu with Robolectric. pick finds a menu entry by its string, then
 * checks that the menu goes from GONE to VISIBLE when the hamburger is clicked. It then clicks the
 * entry and runs the main looper. The tests then read the started intent from the shadow activity,
 * or look for popups, text and toasts in the decor view. Every controller a test builds is kept in
 * started and destroyed in tearDown. The tests cover navigation, the update check, sharing, the
 * app-market popup with and without an installed market, and the About and Feedback screens.
 */
package com.garnero.xplayer

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.popup.MarketPopup
import com.garnero.xplayer.ui.activities.AboutActivity
import com.garnero.xplayer.ui.activities.FeedbackActivity
import com.garnero.xplayer.ui.activities.HistoryActivity
import com.garnero.xplayer.ui.activities.MainActivity
import com.garnero.xplayer.ui.activities.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SideMenuTest {
    /**
     * Holds every controller a test builds, so tearDown can destroy them even when an assertion
     * fails partway through.
     */
    private val started = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        // Reversed so the last activity started is destroyed first.
        started.reversed().forEach { it.pause().stop().destroy() }
    }

    private fun openMain(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        started.add(controller)
        // Runs work posted during setup before the test looks up any views.
        idle()
        return controller.get()
    }

    /** Opens the menu with the hamburger and clicks the entry with this text. */
    private fun pick(activity: MainActivity, entry: Int): View {
        // The entry's TextView must be a direct child of the menu container, because its parent is
        // taken as the menu; !! fails when no view shows that text.
        val item = findText(activity.window.decorView, activity.getString(entry))!!
        val menu = item.parent as View
        // The menu must start hidden, so pick only works while the menu is closed; the returned
        // menu is checked by callers after the click.
        assertEquals(View.GONE, menu.visibility)
        activity.findViewById<View>(R.id.content_hamburger).performClick()
        assertEquals(View.VISIBLE, menu.visibility)
        item.performClick()
        idle()
        return menu
    }

    @Test
    fun menuEntriesCloseTheMenuAndOpenHistorySettingsAndAbout() {
        val activity = openMain()
        for ((entry, screen) in listOf(R.string.history to HistoryActivity::class.java,
                R.string.setting to SettingActivity::class.java, R.string.about to AboutActivity::class.java)) {
            val menu = pick(activity, entry)
            assertEquals(View.GONE, menu.visibility)
            // nextStartedActivity takes intents off a queue, so each loop pass sees the start
            // caused by its own click.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun checkUpdateShowsLoadingThenTellsTheVersionIsTheNewest() {
        val activity = openMain()
        pick(activity, R.string.check_update)
        assertNotNull(findText(activity.window.decorView, activity.getString(R.string.check_new_version)))
        // Moves the looper clock 2000 ms; the loading text must be gone and the toast shown within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertNull(findText(activity.window.decorView, activity.getString(R.string.check_new_version)))
        // The toast's view is cast to TextView, so the toast must be built with a TextView as its
        // view.
        assertEquals(activity.getString(R.string.already_new_version), (ShadowToast.getLatestToast().view as TextView).text)
    }

    @Test
    fun shareOpensTheChooserWithTheShareText() {
        val activity = openMain()
        pick(activity, R.string.share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(activity.getString(R.string.share_app_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(activity.getString(R.string.share_app_content), share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun appMarketListsInstalledMarketsAndARowOpensThisAppsPageInThatMarket() {
        val activity = openMain()
        // Looked up on each call, because the popup is shown again for each pick.
        fun popupList() = (findView(activity.window.decorView) { it is MarketPopup } as MarketPopup)
                .let { findView(it) { view -> view is RecyclerView } as RecyclerView }
        val shown = pick(activity, R.string.app_market)
        // With no market package installed, the popup list has zero rows.
        assertEquals(0, popupList().adapter!!.itemCount)
        // Back is kept from this popup: a tap on the dim layer closes it and the menu.
        val popup = findView(activity.window.decorView) { it is MarketPopup }!!
        // A down then up at (1, 1) on the popup root, with all times 0 and no meta state, is a tap
        // on the dim layer outside the popup's content.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { popup.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        idle()
        assertNull(findView(activity.window.decorView) { it is MarketPopup })
        // Closing the popup this way also leaves the side menu hidden.
        assertEquals(View.GONE, shown.visibility)

        val pm = shadowOf(activity.packageManager)
        // A fake package with a label is installed, along with an activity that has a
        // MAIN/LAUNCHER filter; with it present, the popup shows one row.
        pm.installPackage(PackageInfo().apply {
            packageName = "com.xiaomi.market"
            applicationInfo = ApplicationInfo().apply { packageName = "com.xiaomi.market"; nonLocalizedLabel = "Mi Market" }
        })
        val launcher = ComponentName("com.xiaomi.market", "com.xiaomi.market.ui.MainActivity")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val menu = pick(activity, R.string.app_market)
        assertEquals(1, popupList().adapter!!.itemCount)
        (findText(popupList(), "Mi Market")!!.parent as View).performClick() // the row
        // Runs the work from the row click before checking that the popup and the menu have
        // closed.
        idle()
        assertNull(findView(activity.window.decorView) { it is MarketPopup })
        assertEquals(View.GONE, menu.visibility)
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        // The market URI carries this app's own package name, and the intent is limited to the
        // chosen market's package.
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), market.data)
        assertEquals("com.xiaomi.market", market.`package`)
    }

    @Test
    fun aboutFeedbackRowOpensTheMailChooserAndFeedbackIgnoresEmptyText() {
        // AboutActivity is built on its own and added to started, so tearDown still destroys it.
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().also { started.add(it) }.get()
        about.findViewById<View>(R.id.ll_feedback).performClick()
        val chooser = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The mail intent inside the chooser has exactly one recipient.
        assertEquals(listOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().also { started.add(it) }.get()
        idle()
        val toolbar = feedback.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // With the feedback text empty, performIdentifierAction returns false, and the activity
        // does not start finishing.
        assertFalse(toolbar.menu.performIdentifierAction(R.id.action_done, 0))
        assertFalse(feedback.isFinishing)
    }
}

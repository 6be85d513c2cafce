/*
 * Hosts a two-page pager, a local media page at index 0 and a stream page at index 1, plus a
 * slide-out guillotine menu, a search box with title suggestions, and options-menu actions.
 * initWidgets builds or restores the page fragments, keeps them as listeners, wires the local
 * page's item list into the suggestion list and only then sets up the pager. initViews then
 * attaches the click handlers for the FAB and the guillotine menu entries. Menu actions and
 * permission results are forwarded to the local page through LocalFragmentListener, and FAB clicks
 * go to the stream page through StreamFragmentListener.
 */
package com.garnero.xplayer.ui.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.tencent.bugly.beta.Beta
import com.garnero.base.activities.BaseAppCompatActivity
import com.garnero.base.bean.AppMarketBean
import model.event.Event
import ui.ext.hideKeyboard
import ui.ext.toast
import ui.fragment.BaseFragment
import app.popup.MarketPopup
import com.garnero.base.utils.AppMarketUtils
import com.garnero.base.utils.AppUtils
import com.garnero.xplayer.R
import com.garnero.xplayer.adapter.FilterAdapter
import com.garnero.xplayer.databinding.GuillotineBinding
import com.garnero.xplayer.databinding.MainLayoutBinding
import com.garnero.xplayer.stream.LocalFragment
import com.garnero.xplayer.stream.StreamFragment
import com.garnero.xplayer.ui.vms.MainViewModel
import com.yalantis.guillotine.animation.GuillotineAnimation
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseAppCompatActivity<MainLayoutBinding, MainViewModel>() {
    // Calls the activity makes into the local page: the options menu passes 1 to setMode for the
    // list item and 0 for the grid item.
    interface LocalFragmentListener {
        fun setMode(mode: Int)
        fun onSuggestionSelected(suggestedText: String?)
        fun refreshMedia()
    }

    // Receives the FAB click, which initViews forwards to the stream page.
    interface StreamFragmentListener {
        fun onFabClick()
    }

    private lateinit var mTitles: ArrayList<String>
    private lateinit var mGuillotineMenu: GuillotineAnimation
    // Both listeners stay null until the type scan in initWidgets, so a forwarded call made
    // earlier does nothing because of the safe-call operator.
    private var streamListener: StreamFragmentListener? = null
    private var localListener: LocalFragmentListener? = null
    private val mFragments = ArrayList<BaseFragment<*, *>>()
    // The same list instance backs mSuggestionsAdapter, so it is refilled in place and never
    // replaced.
    private val localTitles = ArrayList<String>()
    // Lazy, so the adapter is first created when setupMenu attaches it to the search field.
    private val mSuggestionsAdapter by lazy { FilterAdapter(this, localTitles) }
    // Inflated and attached to root on first access, which happens when initWidgets builds the
    // guillotine animation.
    private val mGuillotineBinding: GuillotineBinding by lazy {
        DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(this),
                R.layout.guillotine,
                root, true) as GuillotineBinding
    }

    private fun setupViewPager() {
        // A limit equal to the page count, 2 here, keeps every page alive while switching tabs.
        view_pager.offscreenPageLimit = mFragments.size
        view_pager.adapter = object : FragmentPagerAdapter(supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return mTitles[position]
            }
        }
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Re-runs setupMenu, which shows or hides the menu group based on the newly
                // selected page.
                invalidateOptionsMenu()
                tab_layout.getTabAt(position)
                // 如果使用FAB来进行音视频播放操作，则它只用于串流标签
                if (position == 0) {
                    fab.hide()
                } else {
                    fab.show()
                }
            }
        })
        // Bound after the adapter is set, so the tabs can read the count and the titles.
        tab_layout.setViewPager(view_pager)
    }

    // Order matters: setupViewPager reads mFragments.size, so it must run after the fragments are
    // added.
    override fun initWidgets() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        mGuillotineMenu = GuillotineAnimation.GuillotineBuilder(mGuillotineBinding.root, mGuillotineBinding.guillotineHamburger, content_hamburger)
                .also {
                    // The menu animation starts after a 300 ms delay, the menu starts closed, and
                    // it uses the right-to-left layout.
                    it.setStartDelay(300L)
                    it.setClosedOnStart(true)
                    it.setRightToLeftLayout(true)
                }.build()
        mTitles = arrayListOf(
                getString(R.string.local_media),
                getString(R.string.stream_media))
        // An empty fragment manager means a fresh start, so new page instances are created in page
        // order.
        if (supportFragmentManager.fragments.isEmpty()) {
            mFragments.add(LocalFragment.newInstance())
            mFragments.add(StreamFragment.newInstance())
        } else {
            // Restored pages are taken in FragmentManager order; code below relies on index 0
            // being the LocalFragment. Other fragments there, such as the image loader's, are
            // skipped.
            mFragments.addAll(supportFragmentManager.fragments.filterIsInstance<BaseFragment<*, *>>())
        }
        // The suggestions follow the local page's list, new or restored.
        (mFragments[0] as LocalFragment)
                .itemsLiveData
                .observe(this, Observer { mediaBeans ->
                    if (localTitles.size > 0) {
                        localTitles.clear()
                    }
                    localTitles.addAll(mediaBeans.map { it.title })
                })
        // Listeners are picked by type, not by index, so they are set whichever order the restored
        // pages come in.
        mFragments.forEach {
            if (it is LocalFragment) {
                localListener = it
            }
            if (it is StreamFragment) {
                streamListener = it
            }
        }
        setupViewPager()
    }

    override fun onBackPressed() {
        // To move the main activity to the back
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    override fun onEventComing(event: Event<*>) {
        // Event code 2 ends the loading dialog, and any other code is ignored.
        if (event.code == 2) {
            dismissLoading()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_refresh -> {
                // Refreshing needs storage write permission. Without it the request is made with
                // code 2, and the refresh result arrives later in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            2)
                } else {
                    localListener?.refreshMedia()
                }
            }
            R.id.action_list -> localListener?.setMode(1)
            R.id.action_grid -> localListener?.setMode(0)
        }
        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2 is passed on, always to the page at index 0.
        if (requestCode == 2) {
            (mFragments[0] as LocalFragment).onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun initViews() {
        fab.setOnClickListener {
            streamListener?.onFabClick()
        }
        mGuillotineBinding.history.setOnClickListener {
            mGuillotineMenu.close()
            launchActivity(HistoryActivity::class.java)
        }
        // The upgrade check starts, and its result is read 2000 ms later. With no upgrade info, or
        // an offered versionCode of 12 against an installed 12, the already-up-to-date toast is
        // shown. The loading dialog is dismissed in both cases.
        mGuillotineBinding.checkUpdate.setOnClickListener {
            showLoading(getString(R.string.check_new_version))
            Beta.checkUpgrade()
            root.postDelayed({
                val upgradeInfo = Beta.getUpgradeInfo()
                val versionCode = AppUtils.getVersionCode(this@MainActivity)

                if (null == upgradeInfo || upgradeInfo.versionCode <= versionCode) {
                    toast(getString(R.string.already_new_version))
                }
                dismissLoading()
            }, 2000)
        }
        mGuillotineBinding.share.setOnClickListener {
            AppUtils.shareApp(this)
        }
        mGuillotineBinding.appMarket.setOnClickListener {
            // Builds the list of installed market apps for the popup.
            val targetPackages = AppMarketUtils.getMarketPackages(mContext)
            val marketApps = AppMarketUtils.getMarketApps(mContext, targetPackages) as ArrayList<AppMarketBean>
            val dialog = XPopup.Builder(mContext)
            dialog.setPopupCallback(object : XPopupCallback {
                override fun onCreated() {
                }

                override fun beforeShow() {
                }

                // Returns true to the popup library for back presses while the popup is showing.
                override fun onBackPressed(): Boolean {
                    return true
                }

                override fun onDismiss() {
                    // Closing the popup also closes the guillotine menu.
                    mGuillotineMenu.close()
                }

                override fun onShow() {
                }
            })

            val popup = MarketPopup(mContext, marketApps)
            dialog.asCustom(popup)
            popup.show()
        }
        mGuillotineBinding.setting.setOnClickListener {
            mGuillotineMenu.close()
            launchActivity(SettingActivity::class.java)
        }
        mGuillotineBinding.about.setOnClickListener {
            mGuillotineMenu.close()
            launchActivity(AboutActivity::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    // Opts in to event bus delivery, which is how onEventComing receives events.
    override val isEventBusEnabled = true

    override fun setupMenu(menu: Menu?) {
        menu?.apply {
            // The group is shown on every page except index 1, the stream page.
            setGroupVisible(R.id.menu_group_80000, view_pager.currentItem != 1)
        }
        val searchView = menu?.findItem(R.id.action_search)?.actionView as? SearchView
        // Looks up the search field through the material library's id for the search text view.
        val completeTextView = searchView?.findViewById<AutoCompleteTextView>(com.google.android.material.R.id.search_src_text)
        completeTextView?.apply {
            // Suggestions appear after a single typed character.
            threshold = 1
            setAdapter(mSuggestionsAdapter)
            setOnItemClickListener { _, view, _, _ ->
                hideKeyboard(view)
                // Suggestions act only on the local page. The title of the picked suggestion row
                // is passed on.
                if (view_pager.currentItem == 0) {
                    // Matches the tapped row's text against the current titles. If no title
                    // matches, null is passed on.
                    val suggestion = localTitles.firstOrNull {
                        it == (view as android.widget.TextView).text.toString()
                    }
                    localListener?.onSuggestionSelected(suggestion)
                }
            }
        }
    }

    override fun getMenuRes(): Int {
        return R.menu.main_menu
    }

}

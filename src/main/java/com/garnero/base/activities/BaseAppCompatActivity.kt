/*
 * Abstract base activity that inflates a data-binding layout, obtains its ViewModel by reflection
 * on the generic arguments, and wires up the toolbar, status bar, options menu, loading popup,
 * EventBus and analytics. Subclasses customize it through open properties read during onCreate and
 * through hooks called in a fixed sequence: initWidgets, initViews, handleExtras, then EventBus
 * registration and setupListeners. mBinding, mViewModel and mCompositeDisposable are shared with
 * subclasses. onDestroy releases the tracker entry, disposables and EventBus registration that
 * onCreate set up.
 */
package com.garnero.base.activities

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.umeng.analytics.MobclickAgent
import com.garnero.base.utils.ActivityTracker
import com.garnero.base.utils.GenericTypeUtils
import com.garnero.base.utils.StatusBarUtils
import io.reactivex.disposables.CompositeDisposable
import lib.common.base.R
import model.event.Event
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 基类Activity
 *
 * @param B Binding类
 */
abstract class BaseAppCompatActivity<B : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it earlier, for example from a field initializer, throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: B

    protected lateinit var mViewModel: VM
    protected lateinit var mContext: Context

    /**
     * Created on first use, so subclasses add subscriptions here and onDestroy clears them in one
     * call.
     */
    protected val mCompositeDisposable by lazy { CompositeDisposable() }
    private lateinit var mLoadingPopupView: LoadingPopupView
    private var toolbar: Toolbar? = null

    /**
     * A color resource id; an override returning 0 skips status bar coloring in onCreate.
     */
    open val primaryColor: Int
        get() = R.color.color_primary

    /**
     * Order matters here: the loading popup comes first, window features before the content view,
     * and views before extras and sticky events.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        ActivityTracker.getInstance().addActivity(this)
        // Created first, so showLoading and dismissLoading work from every step below, a sticky
        // event included.
        mLoadingPopupView = XPopup.Builder(this).asLoading()
        // requestWindowFeature throws if content has already been set, which is why this precedes
        // setContentView.
        if (isFullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // VM is read from the second type argument of the direct superclass, so subclasses must
        // name it concretely. It is kept in this activity's ViewModelStore, so it outlives
        // configuration changes and is cleared when the activity finishes.
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory((application
            ?: Application())))
            .get(GenericTypeUtils.getGenericClass(javaClass.genericSuperclass, 1) as Class<VM>)
        // The lookup result is null when the layout has no view with this id; setSupportActionBar
        // still receives it when the toolbar is enabled.
        this.toolbar = mBinding.root.findViewById(R.id.toolbar)
        if (isToolbarEnabled) {
            setSupportActionBar(toolbar)
            if (toolbar != null) {
                // A value of 0 means no resource was given, so the toolbar keeps its default icon.
                if (getNavigationIcon() > 0) {
                    toolbar!!.setNavigationIcon(getNavigationIcon())
                }
                toolbar!!.setNavigationOnClickListener {
                    // Read at click time, so the override is consulted on every tap; with no
                    // listener the tap simply closes the screen.
                    if (navigationClickListener == null) {
                        finish()
                    } else {
                        navigationClickListener!!.onClick(it)
                    }
                }
            }
        }
        if (isStatusBarLightMode)
            StatusBarUtils.getStatusBarStyle(this)
        else
            StatusBarUtils.setStatusBarMode(
                this,
                StatusBarUtils.getStatusBarStyle(
                    this
                )
            )
        // For example, the default color_primary is resolved to an ARGB value before being
        // applied.
        if (primaryColor != 0)
            StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(mContext, primaryColor))
        // Both hooks run after binding, ViewModel and toolbar are ready, so they may use mBinding
        // and mViewModel freely.
        initWidgets()
        initViews()

//        我们要在activity的oncreate中取出data
        val bundle = intent.extras
        // Extras are null when the launching intent put none, and handleExtras is then skipped.
        if (bundle != null) {
            handleExtras(bundle)
        }
        // Registering twice would make EventBus throw, hence the check; sticky events are
        // delivered during register, after the views and extras are in place.
        if (isEventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Last hook, so listeners can refer to any view or data prepared above.
        setupListeners()
    }

    open fun handleExtras(extras: Bundle) {}
    /**
     * Reuses the single popup made in onCreate, only changing its title.
     */
    protected fun showLoading(message: String) {
        mLoadingPopupView.setTitle(message).show()
    }

    protected fun startActivityAndFinish(clazz: Class<*>) {
        startActivity(Intent(this, clazz))
        finish()
    }

    protected fun dismissLoading() {
        mLoadingPopupView.dismiss()
    }

    @SuppressLint("ResourceType")
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // A custom menu resource takes precedence; the done menu is used only when getMenuRes
        // returns 0, and its icon wins over its title.
        if (getMenuRes() > 0) {
            menuInflater.inflate(getMenuRes(), menu)
        } else if (hasDoneMenu) {
            menuInflater.inflate(R.menu.menu_done, menu)
            if (menuDoneIcon != null) {
                if (menu != null) {
                    val item = menu.findItem(R.id.action_done)
                    item?.icon = menuDoneIcon
                }
            } else if (!TextUtils.isEmpty(menuDoneTitle)) {
                if (menu != null) {
                    val item = menu.findItem(R.id.action_done)
                    item?.title = menuDoneTitle
                }
            }
        }
        // Called for both menu paths and when no menu was inflated; returning true keeps the menu
        // shown.
        setupMenu(menu)
        return true
    }

    open fun setupMenu(menu: Menu?) {}
    open fun setupListeners() {}
    abstract fun getLayoutId(): Int

    /**
     * 装载widget的方法，比如添加FloatingActionButton、DrawerLayout等组件
     */
    open fun initWidgets() {}

    /**
     * 装载各种View的方法，比如绑定普通View组件、自定义View组件（一般都相当于widget了）、TextView、EditText等
     */
    open fun initViews() {}

    override fun onDestroy() {
        super.onDestroy()
        ActivityTracker.getInstance().removeActivity(this)
        if (mCompositeDisposable.size() > 0) {
            mCompositeDisposable.clear()
        }
        // Checked without isEventBusEnabled, so a subclass that registered itself is also
        // unregistered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the analytics SDK can measure each foreground session.
        MobclickAgent.onPause(mContext)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(mContext)
    }

    protected fun launchActivity(clazz: Class<*>) {
        startActivity(Intent(this, clazz))
    }

    protected fun launchActivityForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    /**
     * 状态栏是否采用浅色主题
     */
    open val isStatusBarLightMode: Boolean
        get() = true
    open val isFullScreen: Boolean
        get() = false
    open val isEventBusEnabled: Boolean
        get() = false

    @MenuRes
    open fun getMenuRes(): Int {
        return 0
    }

    open fun getNavigationIcon(): Int {
        return 0
    }

    /**
     * Only consulted when hasDoneMenu is true and getMenuRes returns 0.
     */
    open val menuDoneIcon: Drawable?
        get() = null
    open val menuDoneTitle: CharSequence
        get() = ""

    /**
     * onCreate()方法在此之前执行，所以可以在此方法内控制toolbar
     */
    open val navigationClickListener: View.OnClickListener?
        get() = null
    open val hasDoneMenu: Boolean
        get() = false
    open val isToolbarEnabled: Boolean
        get() = true

    /**
     * Receives events only once the activity is registered; sticky means the last posted event of
     * a type is delivered at registration, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onEventComing(event: Event<*>) {
    }

    companion object {
        //伴生对象类的完全限定名
        val activityClassName: String = javaClass.canonicalName ?: ""
    }
}

/*
 * Inflates a data-binding layout, obtains a ViewModel of the subclass's declared type, and reports
 * page resume and pause to MobclickAgent analytics. Setup runs in onViewCreated in a fixed order:
 * ViewModel, initViews, onArgumentsReceived, optional EventBus registration, then onViewReady.
 * Each hook can therefore rely on everything set up before it. Disposables and the EventBus
 * registration are released in onDestroy.
 */
package ui.fragment

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.garnero.base.utils.GenericTypeUtils
import com.garnero.base.vms.BaseViewModel
import model.event.Event
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * Fragment基类，实现了MVVM模式，并且实现了友盟统计等功能
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment() {
    protected lateinit var mBinding: B
    protected lateinit var mViewModel: VM

    /**
     * Created on first use. The clear call in onDestroy disposes everything added while the
     * fragment lived.
     */
    protected val mCompositeDisposable: io.reactivex.disposables.CompositeDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }

    protected var attachedContext: Context? = null
        private set

    companion object {
        /**
         * This is the canonical name of BaseFragment itself, so tag is the same for every
         * subclass.
         */
        private val className = BaseFragment::class.java.getCanonicalName()

        val tag: String
            get() = BaseFragment.className
    }

    /**
     * 获取资源Layout的资源Id，子类需要在此处返回具体的资源文件
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化View
     */
    open fun initViews() {}


    /**
     * 是否使用事件控制
     */
    open fun useEventBus(): Boolean {
        return false
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mBinding exists only from this point on; every hook run from onViewCreated may use it.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mCompositeDisposable.size() > 0) mCompositeDisposable.clear()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }


    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(attachedContext)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(attachedContext)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //创建viewModel，并且在viewModel里面添加上了上下文
        val app = activity?.application ?: Application()
        // The ViewModel class comes from the second type argument of the direct superclass, so
        // subclasses must extend BaseFragment<B, VM> directly. It is kept in this fragment's
        // ViewModelStore, so it outlives configuration changes and is cleared with the fragment.
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(app)).get(GenericTypeUtils.getGenericClass(this::class.java.genericSuperclass, 1) as Class<VM>)
        //初始化控件
        initViews()
        //初始化传递过来的数据
        if (null != arguments) {
            onArgumentsReceived(arguments!!)
        }
        // Registration runs on every view creation. The isRegistered check stops a fragment whose
        // view is recreated from the back stack from registering twice, which EventBus rejects.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        onViewReady()
    }


    open fun onArgumentsReceived(extras: Bundle) {}

    /**
     * 只要调用这个回调方法，所需的View，以及数据就是准备好的
     */
    open fun onViewReady() {

    }

    /**
     * Receives Event objects on the main thread, and only when useEventBus returns true. Because
     * the subscription is sticky, the last sticky Event posted is delivered as soon as the
     * fragment registers on the main thread, before onViewReady runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onEventComing(event: Event<*>) {

    }
}

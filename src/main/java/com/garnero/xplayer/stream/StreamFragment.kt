/*
 * Shows a list of saved stream-media URLs, lets the user add new ones, plays a tapped entry and
 * records its playback history, with one native express ad row mixed into the list. The list first
 * loads from the view model in onResume while mItemList is empty, and the adapter is notified.
 * About 500 ms later one ad is requested; once it renders, it is placed as a row at index 4, or at
 * the end when there are four rows or fewer. A long click marks a row checked, which enables its
 * delete button and turns the next tap into an uncheck. A tap on an unchecked row starts
 * PlayerActivity and inserts a history row, and a later event with code 1 saves the reported
 * progress to that row and to the bean.
 */
package com.garnero.xplayer.stream

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import ui.adapter.ItemClickAdapter
import model.event.Event
import ui.ext.setItemChecked
import ui.ext.toastError
import ui.fragment.BaseFragment
import com.garnero.base.utils.Logger
import com.garnero.base.utils.StringUtils
import com.garnero.xplayer.R
import com.garnero.xplayer.bean.DurationBean
import com.garnero.xplayer.bean.StreamMediaBean
import com.garnero.xplayer.databinding.ImageRecyclerBaseBinding
import com.garnero.xplayer.databinding.StreamMediaItemBinding
import com.garnero.xplayer.metadata.getMetadata
import com.garnero.xplayer.ui.activities.MainActivity
import com.garnero.xplayer.ui.activities.PlayerActivity
import com.garnero.xplayer.ui.vms.StreamViewModel
import kotlinx.android.synthetic.main.fragment_stream_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import popup.dialog.core.builder.DialogBuilder
import popup.dialog.core.view.PopupDialog
import jp.wasabeef.recyclerview.animators.FadeInAnimator

class StreamFragment : BaseFragment<ImageRecyclerBaseBinding, StreamViewModel>(), ItemClickAdapter.OnItemClickListener,
    ItemClickAdapter.OnItemLongClickListener,
    ItemClickAdapter.OnChildClickListener,
    MainActivity.StreamFragmentListener {
    /**
     * Assigned in initAdView, which runs from initViews; loadAd reads it, so it must not run
     * before initViews.
     */
    private lateinit var mExpressAD : NativeExpressAD
    /**
     * Backs the adapter directly, so each change here is followed by a notify call; it can hold
     * one ad row (isAd) among the media beans.
     */
    private val mItemList = ArrayList<StreamMediaBean>()
    private val mCommonAdapter by lazy {
        ItemClickAdapter<StreamMediaItemBinding, StreamMediaBean>(intArrayOf(R.layout.item_stream_video), mItemList)
    }

    /**
     * Row id of the current play's history entry; -1 means there is none to update.
     */
    private var mHistoryId = -1L
    /**
     * Adapter index of the row last started from this list; -1 until the first play.
     */
    private var mCurrentPlayPosition = -1
    /**
     * Index of the ad row as last computed, read by the delayed attach.
     */
    private var mAdPosition = -1
    private val mAdListener = object : NativeExpressAD.NativeExpressADListener{
        // Each loaded ad is only rendered here; placing it in the list waits for onRenderSuccess.
        override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
            adList?.forEach { adItem ->
                // 广告在使用前需要调用 render 接口进行渲染
                adItem.render()
            }
        }

        override fun onNoAD(adError: AdError?) {
        }

        override fun onRenderSuccess(adView: NativeExpressADView?) {
            // 广告渲染成功后再计算插入的位置
            // 移除之前的广告
            val removeIndex = mItemList.indexOfFirst { it.isAd }
            if (removeIndex >= 0) {
                mItemList.removeAt(removeIndex)
                mCommonAdapter.notifyItemRemoved(removeIndex)
            }
            // Removing the old ad first keeps at most one ad row in the list.
            if (mItemList.size <= 4) {
                mItemList.add(StreamMediaBean(true))
            } else {
                mItemList.add(4, StreamMediaBean(true))
            }
            mAdPosition = mItemList.indexOfFirst { it.isAd }
            mCommonAdapter.notifyItemInserted(mAdPosition)
            // 延迟800毫秒后将广告视图添加到广告位
            recyclerView.postDelayed({
                // The ad row's view is found by its adapter position, so a scrolled list gets it in
                // the right row; the attach is skipped when that row is not laid out.
                recyclerView.findViewHolderForAdapterPosition(mAdPosition)?.let {
                    (it.itemView.findViewById<FrameLayout>(R.id.ad_insert_view)).addView(adView)
                    // Rebinds the rows from the ad row to the end, so the later rows show their
                    // shifted positions.
                    mCommonAdapter.notifyItemRangeChanged(mAdPosition, mItemList.size - mAdPosition)
                }
            }, 800L)
        }

        override fun onRenderFail(adView: NativeExpressADView?) {
        }

        override fun onADExposure(adView: NativeExpressADView?) {
        }

        override fun onADClicked(adView: NativeExpressADView?) {
        }

        override fun onADClosed(adView: NativeExpressADView?) {
            Logger.logWithTag(BaseFragment.tag, "onADClosed")
            // The ad row is looked up again, since deletes may have moved it since it was rendered.
            mAdPosition = mItemList.indexOfFirst { it.isAd }
            mItemList.removeAt(mAdPosition)
            mCommonAdapter.notifyItemRemoved(mAdPosition)
            // The later rows are rebound, so each one gets its new position.
            mCommonAdapter.notifyItemRangeChanged(mAdPosition, mItemList.size)
        }

        override fun onADLeftApplication(adView: NativeExpressADView?) {
        }

        override fun onADOpenOverlay(adView: NativeExpressADView?) {
        }

        override fun onADCloseOverlay(adView: NativeExpressADView?) {
        }
    }

    private fun initAdView() {
        mExpressAD = NativeExpressAD(attachedContext as AppCompatActivity, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_APP_ID", "YOUR_POS_ID", mAdListener)
    }

    private fun loadAd() {
        // Requests one ad; nothing is requested for an empty list, so an ad row never sits in an
        // otherwise empty list.
        if (mItemList.size > 0) {
            mExpressAD.loadAD(1)
        }
    }

    private fun observeStreamList() {
        // Replaces the whole list with the stored streams; a null value leaves the list unchanged.
        // Clearing also drops any ad row, which is why an ad is requested again after each update.
        mViewModel.getAllStream().observe(this, {
            val list = it.value ?: return@observe
            if (mItemList.isNotEmpty()) {
                mItemList.clear()
            }
            mItemList.addAll(list)
            // Tells the binding whether there are rows to show.
            mBinding.setVisible(mItemList.size > 0)
            mCommonAdapter.notifyDataSetChanged()

            recyclerView.postDelayed({
                loadAd()
            }, 500L)
        })
    }

    override fun getLayoutId(): Int = R.layout.fragment_stream_list

    override fun useEventBus(): Boolean = true

    /**
     * Connects the adapter's click, long-click and child-click callbacks to this fragment.
     */
    override fun onViewReady() {
        mCommonAdapter.setOnItemClickListener(this)
        mCommonAdapter.setOnItemLongClickListener(this)
        mCommonAdapter.setOnChildClickListener(this)
    }

    override fun initViews() {
        recyclerView.adapter = mCommonAdapter
        recyclerView.itemAnimator = FadeInAnimator()
        initAdView()
    }

    /**
     * Code 1 carries a DurationBean with the player's position and duration.
     */
    override fun onEventComing(event: Event<*>) {
        when (event.code) {
            1 -> {
                val durationBean = event.data as? DurationBean ?: return
                // Progress is saved only after insertHistory has returned a row id and a reported
                // position is not negative. The id is then forgotten, so a play started from
                // another list is not saved to this row.
                if (mHistoryId < 0 || durationBean.position < 0) {
                    return
                }
                // Once the history row is updated, the bean at the played index takes the new
                // progress, is rebound and is saved through update.
                mViewModel.updateHistory(mHistoryId, durationBean.position, durationBean.duration).observe(this, { _ ->
                    if (mCurrentPlayPosition < 0) {
                        return@observe
                    }
                    val streamMedia = mItemList[mCurrentPlayPosition]
                    streamMedia.position = durationBean.position
                    streamMedia.duration = durationBean.duration
                    mCommonAdapter.notifyItemChanged(mCurrentPlayPosition)
                    mViewModel.update(mItemList[mCurrentPlayPosition])
                })
                // Cleared right after the update request, so a play saves one progress report;
                // later code-1 events return early until the next play sets a new id.
                mHistoryId = -1L
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is only observed while it is empty, so resuming with rows already loaded does
        // not call observeStreamList again.
        if (mItemList.isEmpty()) {
            observeStreamList()
        }
    }

    private fun addStreamUrl(url: String) {
        // Duplicates are found by exact string match on the URL.
        if (mItemList.any { it.url == url }) {
            toastError(getString(R.string.already_exists_url))
            return
        }
        val streamMedia = StreamMediaBean(url)
        mItemList.add(streamMedia)
        mCommonAdapter.notifyItemInserted(mItemList.size - 1)
        mBinding.setVisible(mItemList.size > 0)

        // Metadata is read on the IO dispatcher into the same bean, then all rows are rebound on
        // the main thread, since the bean's index is not tracked here.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                streamMedia.getMetadata(streamMedia)
                withContext(Dispatchers.Main) {
                    mCommonAdapter.notifyItemRangeChanged(0, mItemList.size)
                }
            }
        }
        // Runs without waiting for the coroutine, so the insert starts while metadata may still be
        // loading.
        saveRecord(streamMedia)
    }

    override fun onChildClick(view: View, position: Int) {
        // Child clicks only act on rows that a long click has marked checked.
        if (!mItemList[position].checked) {
            return
        }
        when (view.id) {
            R.id.iv_delete -> {
                val streamMedia = mItemList[position]
                mViewModel.delete(streamMedia).observe(this, {
                    // The row is removed only when its database row was, and it is found again,
                    // since an ad row may have moved it since the tap.
                    val index = mItemList.indexOfFirst { item -> item === streamMedia }
                    // A false or null result leaves the row in place.
                    if (it.value != true || index < 0) return@observe
                    mCommonAdapter.notifyItemRemoved(index)
                    mItemList.removeAt(index)
                    mCommonAdapter.notifyItemRangeChanged(index, mItemList.size)
                    mBinding.setVisible(mItemList.size > 0)
                    Logger.logWithTag(BaseFragment.tag, "删除文件失败 is Success ${it.value}")
                })
            }
        }

    }

    override fun onItemLongClick(view: View, position: Int): Boolean {
        // Only an unchecked row is changed; in both cases the long click returns true.
        if (!mItemList[position].checked) {
            mItemList[position].checked = true
            recyclerView.setItemChecked(position, true, view.findViewById(R.id.fl_check), view.findViewById(R.id.iv_delete))
        }
        return true
    }

    override fun onFabClick() {
        // Declared before assignment so the input callback can dismiss the dialog that it belongs
        // to.
        var dialog: PopupDialog? = null
        dialog = DialogBuilder(attachedContext ?: return).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }.input(getString(R.string.input_stream_media_url), "", getString(R.string.input_valid_media_url)) {
            dialog?.dismiss()
            // Empty input closes the dialog and does nothing more; non-empty input that is not a
            // URL gets an error toast.
            if (!TextUtils.isEmpty(it)) {
                if (StringUtils.isUrl(it)) {
                    addStreamUrl(it)
                } else {
                    toastError(getString(R.string.input_valid_media_url))
                }
            }
        }.show()
    }

    override fun onItemClick(view:View, position: Int) {
        val streamMedia = mItemList[position]
        // Ad rows ignore taps.
        if (streamMedia.isAd) {
            return
        }
        // A tap plays an unchecked row; on a checked row it clears the check instead.
        if (!streamMedia.checked) {
            if (StringUtils.isUrl(streamMedia.url)) {
                mCurrentPlayPosition = position
                PlayerActivity.start(attachedContext, streamMedia.title, streamMedia.url)
                // The last play's row id is dropped, so no progress goes to it before the new id
                // comes.
                mHistoryId = -1L
                mViewModel.insertHistory(streamMedia).observe(this, {
                    // The result is the new history row id; a null result leaves -1, so no
                    // progress is saved for this play.
                    mHistoryId = it.value ?: -1L
                    Logger.logError(
                        BaseFragment.tag,
                        "在线视频插入播放历史结果 ${it.value}"
                    )
                })
            } else {
                toastError(getString(R.string.url_is_invalid))
            }
        } else {
            streamMedia.checked = false
            recyclerView.setItemChecked(position, false, view.findViewById(R.id.fl_check), view.findViewById(R.id.iv_delete))
        }
    }

    private fun saveRecord(bean: StreamMediaBean) {
        // Inserts the bean as a stored stream and gives it the returned id; a null id leaves the
        // bean unchanged.
        mViewModel.insert(bean).observe(this, { uiState ->
            val id = uiState.value ?: return@observe
            // The returned id goes to the saved bean itself; the last row may be the ad.
            bean.id = id
        })
    }

    companion object {
        /**
         * The fragment takes no arguments, so this only constructs it.
         */
        fun newInstance(): StreamFragment {
            return StreamFragment()
        }
    }
}

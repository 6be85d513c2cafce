/*
 * Lists play history rows from HistoryViewModel, opens a row in PlayerActivity, and lets
 * long-pressed rows be deleted through the view model. Once the history loads, setupListeners
 * fills mItemList, refreshes the list after a short delay and requests a native ad. When the ad
 * renders, one ad row is put at index 4, or at the end of a shorter list, and the ad view is
 * attached to that row. Progress events with code 1 write the last opened row's position and
 * duration back through the view model. Because mItemList backs the adapter, each change to it is
 * followed by a matching notify call.
 */
package com.garnero.xplayer.ui.activities

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.garnero.base.activities.BaseAppCompatActivity
import ui.adapter.ItemClickAdapter
import model.event.Event
import ui.ext.setItemChecked
import com.garnero.base.utils.Logger
import com.garnero.xplayer.R
import com.garnero.xplayer.bean.DurationBean
import com.garnero.xplayer.bean.HistoryBean
import com.garnero.xplayer.databinding.HistoryItemBinding
import com.garnero.xplayer.databinding.LoadingBinding
import com.garnero.xplayer.ui.vms.HistoryViewModel
import jp.wasabeef.recyclerview.animators.FadeInAnimator
import kotlinx.android.synthetic.main.item_history_video.view.*
import kotlinx.android.synthetic.main.activity_history.*

class HistoryActivity : BaseAppCompatActivity<LoadingBinding, HistoryViewModel>(),
    ItemClickAdapter.OnItemClickListener, ItemClickAdapter.OnItemLongClickListener,
    ItemClickAdapter.OnChildClickListener {

    // Backing list of mCommonAdapter, holding history rows and at most one ad row marked by isAd.
    private val mItemList = ArrayList<HistoryBean>()

    // Built on first use with the single item layout and bound to mItemList, so list edits show
    // only after a notify call.
    private val mCommonAdapter by lazy {

        ItemClickAdapter<HistoryItemBinding, HistoryBean>(intArrayOf(R.layout.item_history_video), mItemList)
    }
    // -1 means no row has been opened yet, and progress events are ignored until onItemClick sets
    // it.
    private var currentHistoryId: Long = -1L//记录上一个播放的文件id
    private lateinit var mExpressAD: NativeExpressAD

    // Adapter position of the ad row, set in onRenderSuccess and read again in onADClosed; -1
    // until an ad renders.
    private var currentAdIndex = -1

    override val isEventBusEnabled = true

    override fun initWidgets() {

        // Starts true; after loading it holds whether the list has any rows, and the ad is
        // requested only when it is true.
        mBinding.loading = true

        mCommonAdapter.setOnItemClickListener(this)
        mCommonAdapter.setOnItemLongClickListener(this)
        mCommonAdapter.setOnChildClickListener(this)

        recyclerView.adapter = mCommonAdapter
        recyclerView.itemAnimator = FadeInAnimator()//设置补间动画

        //初始化广告
        mExpressAD = NativeExpressAD(
            mContext as AppCompatActivity, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
            "YOUR_GDT_APP_ID", "YOUR_NATIVE_EXPRESS_POS_ID", adListener
        )
    }

    override fun onEventComing(event: Event<*>) {

        when (event.code) {

            1 -> {
                // Code 1 carries a DurationBean; other data, a negative position or no opened row
                // ends the handling here.
                val position = event.data as? DurationBean ?: return
                if (currentHistoryId < 0 || position.position < 0) return
                mViewModel.update(currentHistoryId, position.position, position.duration).observe(
                    this,
                    Observer { booleanUiState ->
                        Logger.logError(activityClassName, "更新播放历史进度结果 ${booleanUiState.value}")
                        // The row is searched by id rather than kept by index, because an ad row
                        // inserted at index 4 would shift any later history row one place down.
                        var index = -1
                        for (i in mItemList.indices) {
                            if (mItemList[i].id == currentHistoryId) {
                                index = i
                                break
                            }
                        }
                        if (index >= 0) {
                            val historyBean = mItemList[index]
                            historyBean.position = position.position//更新当前进度
                            historyBean.duration = position.duration//更新当前进度
                            mCommonAdapter.notifyItemChanged(index)//更新当前进度
                        }
                    })
            }
        }
    }

    override fun onChildClick(view: View, position: Int) {

        // Child buttons act only on rows already selected by a long press.
        val historyBean = mItemList[position]
        if (!historyBean.checked) return

        when (view.id) {

            R.id.iv_delete -> mViewModel.delete(historyBean).observe(this, Observer { booleanUiState ->
                // The row is removed only when its table row was, and it is found again, since an
                // ad row may have moved it since the tap.
                val index = mItemList.indexOfFirst { it === historyBean }
                if (booleanUiState.value != true || index < 0) return@Observer
                mCommonAdapter.notifyItemRemoved(index)
                mItemList.removeAt(index)//直接将对应下标的数据删除
                // Rows from the removed index onward are rebound so their positions match the
                // shorter list.
                mCommonAdapter.notifyItemRangeChanged(index, mItemList.size)

                // Becomes false when the last row has been deleted.
                mBinding.loading = mItemList.size > 0
                Logger.logWithTag(activityClassName, "删除文件 is Success ${booleanUiState.value}")
            })
        }
    }

    // Marks an unselected row as checked and shows its check and delete icons; a row already
    // selected is left as it is. Returning true reports the long press as handled.
    override fun onItemLongClick(view: View, position: Int): Boolean {

        ////首先判断当前文件是否已经是被选中状态
        if (!mItemList[position].checked) {
            mItemList[position].checked = true
            recyclerView.setItemChecked(position, true, view.iv_checked, view.iv_delete)
        }
        return true
    }

    override fun setupListeners() {

        mViewModel.getAllHistory().observe(this, Observer { historyUiState ->
            val historyList = historyUiState.value
            // A null history value adds nothing and leaves the spinner showing.
            if (historyList != null) {
                mItemList.addAll(historyList)
                // The refresh runs 500 ms later; then the spinner is hidden and an ad is requested
                // only if at least one row exists.
                recyclerView.postDelayed({
                    mCommonAdapter.notifyDataSetChanged()
                    spinkitView.visibility = View.GONE
                    mBinding.loading = mItemList.size > 0

                    //列表加载完毕后加载广告
                    if (mBinding.loading == true) mExpressAD.loadAD(1)

                }, 500L)
            }
        })
    }

    // An unselected row is opened in the player and its id is kept, so the next progress event
    // updates that row; a selected row is deselected instead.
    override fun onItemClick(view: View, position: Int) {

        val bean = mItemList[position]
        if (!bean.checked) {
            currentHistoryId = bean.id

            PlayerActivity.start(this, bean.title, bean.path, bean.position)

        } else {
            //选中后点击选择框
            bean.checked = false
            recyclerView.setItemChecked(position, false, view.iv_checked, view.iv_delete)
        }
    }

    // Native ad callbacks; only load, render success and close act, and the others are left empty.
    private val adListener = object : NativeExpressAD.NativeExpressADListener {

        override fun onNoAD(e: AdError?) {}
        override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
            // Each loaded view is rendered here, and onRenderSuccess then places it in the list.
            list?.forEach { nativeExpressADView ->
                nativeExpressADView.render()
            }
        }

        override fun onRenderSuccess(adView: NativeExpressADView?) {

            //查找列表中是否已经有广告，有则移除后重新插入
            mItemList.indexOfFirst {
                it.isAd
            }.let {
                if (it >= 0) {
                    mItemList.removeAt(it)
                    mCommonAdapter.notifyItemRemoved(it)
                }
            }

            // Example: with 10 history rows the ad goes in at index 4, the fifth row; with 3 rows
            // it is appended at index 3.
            if (mItemList.size <= 4) {
                mItemList.add(HistoryBean(true))
            } else {
                mItemList.add(4, HistoryBean(true))
            }

            // The index is stored for the view attach below.
            currentAdIndex = mItemList.indexOfFirst {
                it.isAd
            }

            mCommonAdapter.notifyItemInserted(
                currentAdIndex
            )

            // The view is attached 800 ms later, giving the inserted row time to be laid out after
            // notifyItemInserted.
            recyclerView.postDelayed({
                // The ad row's view is found by its adapter position, so a scrolled list gets it in
                // the right row; the ad is added only if that row is laid out.
                recyclerView.findViewHolderForAdapterPosition(currentAdIndex)?.let {
                    it.itemView.findViewById<FrameLayout>(R.id.fl_ad_container).addView(adView)
                    // The rows from the ad row to the end are rebound, so they reflect the
                    // attached ad and their new positions.
                    mCommonAdapter.notifyItemRangeChanged(currentAdIndex, mItemList.size - currentAdIndex)
                }
            }, 800L)

        }

        override fun onADExposure(nativeExpressADView: NativeExpressADView?) {}
        override fun onADClicked(nativeExpressADView: NativeExpressADView?) {}
        override fun onADClosed(view: NativeExpressADView?) {

            // The ad row is looked up again, since deletes may have moved it since it was rendered.
            currentAdIndex = mItemList.indexOfFirst { it.isAd }
            mItemList.removeAt(currentAdIndex)
            mCommonAdapter.notifyItemRemoved(currentAdIndex)
            // The later rows are rebound, so each one gets its new position.
            mCommonAdapter.notifyItemRangeChanged(currentAdIndex, mItemList.size)
        }

        override fun onADLeftApplication(nativeExpressADView: NativeExpressADView?) {}
        override fun onRenderFail(nativeExpressADView: NativeExpressADView?) {}
        override fun onADOpenOverlay(nativeExpressADView: NativeExpressADView?) {}
        override fun onADCloseOverlay(nativeExpressADView: NativeExpressADView?) {}
    }

    override fun getLayoutId(): Int = R.layout.activity_history
}

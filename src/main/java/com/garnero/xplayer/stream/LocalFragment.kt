/*
 * Lists local video files from the view model and lets the user play them, mark a row with a long
 * press and delete it, sort the list, and see one native ad row. fetchData observes getMediaList
 * through FetchObserver, which fills or merges itemList, the list the adapter shows. When a load
 * reports isEmpty, FetchObserver starts a background pass that probes metadata for bare items,
 * saves them and then calls loadAds, whose listener puts an ad bean into the same list. A tap that
 * starts playback stores a history row id, and a later event with code 1 writes the playback
 * position into that row.
 */
package com.garnero.xplayer.stream

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import ui.adapter.ItemClickAdapter
import model.event.Event
import ui.ext.setItemChecked
import ui.fragment.BaseFragment
import com.garnero.base.utils.Logger
import com.garnero.xplayer.R
import com.garnero.xplayer.bean.DurationBean
import com.garnero.xplayer.bean.LocalMediaBean
import com.garnero.xplayer.databinding.LocalMediaItemBinding
import com.garnero.xplayer.databinding.RecyclerBaseBinding
import com.garnero.xplayer.metadata.getMetadata
import com.garnero.xplayer.state.UiState
import com.garnero.xplayer.ui.activities.MainActivity
import com.garnero.xplayer.ui.activities.PlayerActivity
import com.garnero.xplayer.ui.vms.LocalViewModel
import jp.wasabeef.recyclerview.animators.FadeInAnimator
import kotlinx.android.synthetic.main.item_local_video.view.*
import kotlinx.android.synthetic.main.fragment_local_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.steamcrafted.loadtoast.LoadToast

/**
 * Acts as the adapter's click, long-click and child-click listener, wired in onViewReady, and
 * overrides refreshMedia, setMode and onSuggestionSelected from its parent types.
 */
class LocalFragment : BaseFragment<RecyclerBaseBinding, LocalViewModel>(),
    ItemClickAdapter.OnItemClickListener, ItemClickAdapter.OnItemLongClickListener,
    ItemClickAdapter.OnChildClickListener, MainActivity.LocalFragmentListener {

    /**
     * Holds the metadata pass of the latest finished load; it is cancelled when a newer pass
     * starts and in onDestroy.
     */
    private var globalJob: Job? = null
    /**
     * Built in initViews only when attachedContext is present; shown when a non-refresh load
     * starts while rows already exist.
     */
    private lateinit var loadToast: LoadToast
    private lateinit var expressAD: NativeExpressAD

    /**
     * The adapter gets this same list, so each add, remove or sort here is followed by a notify
     * call. It may hold one ad bean, marked by isAd.
     */
    private val itemList = arrayListOf<LocalMediaBean>()
    /**
     * Receives itemList itself, not a copy, after the first fill of an empty list.
     */
    val itemsLiveData = MutableLiveData<List<LocalMediaBean>>()

    /**
     * Media rows and the ad row share the item_local_video layout; the ad view goes into its
     * fl_ad_container.
     */
    private val commonAdapter by lazy {
        ItemClickAdapter<LocalMediaItemBinding, LocalMediaBean>(
            intArrayOf(R.layout.item_local_video),
            itemList
        )
    }
    /**
     * A value of -1 means no history row is waiting for a playback position.
     */
    private var historyId = -1L
    /**
     * Index of the ad row, set from the list after each render; the ad goes at index 4, or at the
     * end of a shorter list.
     */
    private var adPosition = 4

    override fun getLayoutId() = R.layout.fragment_local_list

    override fun useEventBus() = true

    override fun initViews() {
        recyclerView.adapter = commonAdapter
        recyclerView.itemAnimator = FadeInAnimator()
        // Asks for storage access if it is missing; the answer arrives in
        // onRequestPermissionsResult.
        checkStoragePermission(true)
        attachedContext?.let {
            loadToast = LoadToast(it).setTranslationY(200)
                .setBackgroundColor(ContextCompat.getColor(it, R.color.translucent_black_e))
                .setText(getString(R.string.scanning))

            // The cast requires the fragment to be attached to an AppCompatActivity, or it throws.
            expressAD = NativeExpressAD(
                it as AppCompatActivity, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_APP_ID", "YOUR_POS_ID", adListener
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // GlobalScope is not tied to this fragment, so the metadata pass is cancelled here by
        // hand.
        globalJob?.cancel()
    }

    override fun onEventComing(event: Event<*>) {
        when (event.code) {
            // Code 1 carries a DurationBean with the playback position. The position is saved only
            // when a history row id is known and the position is not negative. The id is then
            // forgotten, so a play started from another list is not saved to this row.
            1 -> {
                (event.data as? DurationBean)?.let {
                    if (historyId >= 0 && it.position >= 0) {
                        mViewModel.updateHistory(historyId, it.position)
                            .observe(this, PlaybackHistoryObserver)
                        historyId = -1
                    }
                }
            }
        }
    }

    /**
     * Only the first result is read, which matches the single permission asked for in
     * checkStoragePermission. A grant hides the prompt and forces a refresh load.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ll_permission_container.visibility = View.GONE
            fetchData(true)
        } else {
            ll_permission_container.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The permission is only checked here, never requested; an empty list is then loaded
        // without a refresh.
        if (!checkStoragePermission(false)) return
        if (itemList.isEmpty()) fetchData(false)
    }

    override fun onChildClick(view: View, position: Int) {
        val bean = itemList[position]
        // Delete and the other child actions work only on rows that a long press has marked.
        if (!bean.checked) return //需要在长按item进操作删除等操作
        when (view.id) {
            R.id.item_delete -> {
                mViewModel.delete(bean).observe(this, Observer {
                    // The row is found again, since an ad row may have moved it since the tap.
                    // After the removal, the range change refreshes every later row so each one
                    // gets its new position.
                    val index = itemList.indexOfFirst { item -> item === bean }
                    if (index < 0) return@Observer
                    commonAdapter.notifyItemRemoved(index)
                    itemList.removeAt(index)
                    commonAdapter.notifyItemRangeChanged(index, itemList.size)
                    // Passes whether any rows remain after the removal.
                    mBinding.setVisible(itemList.size > 0)
                    Logger.logWithTag(BaseFragment.tag, "删除文件 is Success ${it.value}")
                })
            }
            else -> {
            }
        }
    }

    /**
     * Marks an unmarked row and shows its checkbox and delete control; a row already marked is
     * left as it is. It always returns true.
     */
    override fun onItemLongClick(view: View, position: Int): Boolean {
        if (!itemList[position].checked) {
            itemList[position].checked = true
            recyclerView.setItemChecked(
                position, true, view.item_checkbox, view.item_delete
            )
        }
        return true
    }

    override fun refreshMedia() {
        // A refresh load clears the list before new results come in.
        fetchData(true)
    }

    override fun onViewReady() {
        commonAdapter.setOnItemClickListener(this)
        commonAdapter.setOnItemLongClickListener(this)
        commonAdapter.setOnChildClickListener(this)
        // The permission text lets the user ask again after a denial.
        text_request_permission.setOnClickListener { checkStoragePermission(true) }
    }

    /**
     * Ad rows ignore taps. An unmarked row starts playback and records history, and a marked row
     * is unmarked.
     */
    override fun onItemClick(view: View, position: Int) {
        val bean = itemList[position]
        if (bean.isAd) return
        if (!bean.checked) {
            PlayerActivity.start(attachedContext, bean.title, bean.path)
            // The last play's row id is dropped, so no progress goes to it before the new id comes.
            historyId = -1
            mViewModel.insertHistory(bean).observe(this, Observer {
                // A null result leaves -1, so the next position event saves nothing.
                historyId = it.value ?: -1
                Logger.logError(BaseFragment.tag, "本地视频插入播放历史结果 ${it.value}")
            })
        } else {
            bean.checked = false
            recyclerView.setItemChecked(
                position, false, view.item_checkbox, view.item_delete
            )
        }
    }

    /**
     * Plays the first row whose title matches exactly; unlike a tap, it records no history.
     */
    override fun onSuggestionSelected(suggestedText: String?) {
        suggestedText?.let { title ->
            val bean = itemList.find { it.title == title }
            bean?.let {
                PlayerActivity.start(attachedContext, it.title, it.path)
            }
        }
    }

    /**
     * The ad bean is taken out first so it is not sorted among the media rows. Then the rows are
     * sorted in ascending order and a new ad is requested, which goes back in at index 4.
     */
    override fun setMode(mode: Int) {
        val index = itemList.indexOfFirst { it.isAd }
        if (index >= 0) {
            itemList.removeAt(index)
            commonAdapter.notifyItemRemoved(index)
        }
        if (itemList.size > 1) itemList.sortWith(SortComparator(mode))
        commonAdapter.notifyItemRangeChanged(0, itemList.size)
        loadAds()
    }

    /**
     * delayMillis is 2000 ms for a refresh and 500 ms otherwise; it delays hiding the animation
     * and the first adapter refresh.
     */
    private inner class FetchObserver(private val delayMillis: Long) :
        Observer<UiState<List<LocalMediaBean>>> {

        override fun onChanged(uiState: UiState<List<LocalMediaBean>>) {
            if (uiState.isLoading) {
                mBinding.setVisible(true)
                // A refresh, or a load into an empty list, shows the animation; only a refresh
                // empties the rows. Other loads show the toast.
                if (uiState.isRefresh || itemList.isEmpty()) {
                    ll_animation_container.visibility = View.VISIBLE
                    if (uiState.isRefresh) {
                        commonAdapter.notifyItemRangeRemoved(0, itemList.size)
                        itemList.clear()
                    }
                } else loadToast.show()
            }
            if(uiState.isEmpty) {
                if (ll_animation_container.visibility == View.VISIBLE) {
                    ll_animation_container.postDelayed({
                        ll_animation_container.visibility = View.GONE
                    }, delayMillis)
                }

                recyclerView.postDelayed({
                    loadToast.success()
                }, 6_000L)

                //填充媒体元数据信息
                // A pass still waiting from an overlapping load is cancelled, so no item is saved
                // twice.
                globalJob?.cancel()
                globalJob = GlobalScope.launch {
                    // The pass waits 2.5 s before it copies the list.
                    delay(2500L)
                    // The pass walks a copy taken on the main thread, where rows are deleted,
                    // sorted and added.
                    val items = withContext(Dispatchers.Main) { ArrayList(itemList) }
                    withContext(Dispatchers.IO) {
                        items.forEach { localItem ->
                            if( localItem.isAd) return@forEach
                            val duration = localItem.duration
                            val thumb = localItem.thumb
                            // Only items with no duration and no thumbnail are probed. Each one
                            // still listed is then saved and its row, found again on the main
                            // thread, is redrawn.
                            if( duration == 0L && TextUtils.isEmpty(thumb) ) {
                                // Runs on the IO dispatcher, so probing a file does not block the
                                // main thread.
                                localItem.getMetadata(localItem)
                                withContext(Dispatchers.Main) {
                                    val index = itemList.indexOf(localItem)
                                    if (index >= 0) {
                                        mViewModel.insert(localItem)
                                        commonAdapter.notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                        // The ad is requested only once the pass has gone through every item.
                        loadAds()
                    }
                }
            }
            uiState.value?.let { localItems ->
                if (itemList.size == 0) {
                    itemList.addAll(localItems)
                    recyclerView.postDelayed({
                        // The full refresh waits delayMillis, and so does handing the list to
                        // itemsLiveData.
                        commonAdapter.notifyDataSetChanged()
                        itemsLiveData.value = itemList
                    }, delayMillis)
                } else {
                    localItems.forEach {
                        val find = itemList.find { bean -> bean.path == it.path }
                        if (find == null) {
                            //从媒体搜索中添加到列表中的视频
                            Logger.logError(BaseFragment.tag, "new file from scan")
                            itemList.add(it)
                            commonAdapter.notifyItemInserted(itemList.size - 1)
                        }
                    }
                }
                mBinding.setVisible(itemList.size > 0)
            }
        }
    }

    /**
     * onADLoaded renders each ad, and a successful render puts its ad row into the list; failed
     * renders, errors and the other callbacks only log or do nothing.
     */
    private val adListener = object : NativeExpressAD.NativeExpressADListener {
        override fun onRenderSuccess(adView: NativeExpressADView?) {
            Logger.logError(BaseFragment.tag, "onRenderSuccess")
            // The bean made with true is the ad row, the one that isAd finds.
            val adLocalMediaBean = LocalMediaBean(true)
            // Any earlier ad row is removed, so the list keeps at most one.
            val index = itemList.indexOfFirst { it.isAd }
            if (index >= 0) {
                itemList.removeAt(index)
                commonAdapter.notifyItemRemoved(index)
            }
            // With four rows or fewer the ad goes last; for example, with three rows it lands at
            // index 3, and with ten rows at index 4.
            if (itemList.size <= 4) itemList.add(adLocalMediaBean)
            else itemList.add(4, adLocalMediaBean)
            adPosition = itemList.indexOfFirst { bean -> bean.isAd }
            commonAdapter.notifyItemInserted(adPosition)
            // The 800 ms wait gives the inserted row time to be laid out before its view holder is
            // looked up.
            recyclerView.postDelayed({
                // The ad row's view is found by its adapter position, so a scrolled list gets it in
                // the right row; the ad is added only if that row is laid out.
                recyclerView.findViewHolderForAdapterPosition(adPosition)?.let {
                    it.itemView.fl_ad_container.addView(adView)
                    // Rebinds the ad row and every row after it.
                    commonAdapter.notifyItemRangeChanged(
                        adPosition, itemList.size - adPosition
                    )
                }
            }, 800L)
        }

        override fun onRenderFail(view: NativeExpressADView?) {
        }

        override fun onADLoaded(ads: MutableList<NativeExpressADView>?) {
            ads?.forEach { it.render() }
        }

        override fun onADClosed(view: NativeExpressADView?) {
            // The ad row is looked up again, since deletes may have moved it since it was rendered.
            adPosition = itemList.indexOfFirst { it.isAd }
            // Removes the ad row that indexOfFirst found.
            itemList.removeAt(adPosition)
            commonAdapter.notifyItemRemoved(adPosition)
            // The later rows are rebound, so each one gets its new position.
            commonAdapter.notifyItemRangeChanged(adPosition, itemList.size)
        }

        override fun onNoAD(error: AdError?) {
            Logger.logWithTag(BaseFragment.tag, "onNoAD ${error?.errorCode} ${error?.errorMsg}")
        }

        override fun onADClicked(view: NativeExpressADView?) {
        }

        override fun onADCloseOverlay(view: NativeExpressADView?) {
        }

        override fun onADExposure(view: NativeExpressADView?) {
        }

        override fun onADLeftApplication(view: NativeExpressADView?) {
        }

        override fun onADOpenOverlay(view: NativeExpressADView?) {
        }
    }

    private fun loadAds() {
        // Requests a single ad, and only when the list has rows.
        if (itemList.size > 0) expressAD.loadAD(1)
    }

    private fun fetchData(refresh: Boolean) {
        // A refresh waits 2 s before it shows results, other loads 500 ms.
        val delayMillis = if (refresh) 2_000L else 500L
        mViewModel.getMediaList(refresh).observe(this, FetchObserver(delayMillis))
    }

    /**
     * Returns whether the storage write permission is granted, and asks for it with request code 1
     * only when request is true. It returns false when no context is attached.
     */
    private fun checkStoragePermission(request: Boolean): Boolean {
        attachedContext?.let {
            val hasPermission = ContextCompat.checkSelfPermission(
                it, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission && request) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
                )
            }
            return hasPermission
        }
        return false
    }

    /**
     * A single shared observer that only logs whether the history update worked.
     */
    private object PlaybackHistoryObserver : Observer<UiState<Boolean>> {
        override fun onChanged(uiState: UiState<Boolean>) {
            Logger.logError(BaseFragment.tag, "更新播放历史进度结果 ${uiState.value}")
        }
    }

    /**
     * Sorts in ascending order by duration when mode is 0 and by file size for any other mode.
     */
    class SortComparator(private val mode: Int) : Comparator<LocalMediaBean> {

        override fun compare(o1: LocalMediaBean, o2: LocalMediaBean): Int = compareValues(
            if (mode == 0) o1.duration else o1.fileSize,
            if (mode == 0) o2.duration else o2.fileSize
        )

    }

    companion object {
        /**
         * Builds the fragment with no arguments.
         */
        fun newInstance() = LocalFragment()
    }
}

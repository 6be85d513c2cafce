/*
 * Adds row click, long-click and child-view click callbacks on top of the binding adapter. Each
 * bind attaches fresh listeners to the row root. When a child listener is set, each bind also
 * attaches listeners to every clickable leaf view under the root. All of these report the position
 * the row was bound at.
 */
package ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.databinding.ViewDataBinding
import com.garnero.base.bean.BaseBean

/**
 * 处理了RecyclerView的Item的点击事件
 */
open class ItemClickAdapter<B : ViewDataBinding, M : BaseBean>(layoutIds: IntArray, items: List<M>) : BaseBindingAdapter<B, M>(layoutIds.copyOf(), items) {
    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: OnItemLongClickListener? = null
    private var childClickListener: OnChildClickListener? = null
    private var bindListener: OnBindListener? = null

    override fun onBindItem(binding: B, model: M, position: Int) {
        if (null != bindListener) {
            bindListener!!.onBind(binding, model, position)
        }
        // The listener fields are read at click time, so listeners set after rows are bound still
        // receive clicks.
        binding.root.setOnClickListener { view -> if (null != itemClickListener) { itemClickListener!!.onItemClick(view, position) } }
        binding.root.setOnLongClickListener { view ->
            if (null != itemLongClickListener) {
                itemLongClickListener!!.onItemLongClick(view, position)
            }
            // The long click is reported as handled whatever the listener returns, and also when
            // no listener is set.
            true
        }
        // The child listener is checked only at bind time, so one set later reaches a row only
        // once that row is bound again.
        if (null != childClickListener && binding.root is ViewGroup) {
            bindChildClicks(binding.root as ViewGroup, childClickListener!!, position)
        }
        //立刻刷新绑定，优先处理数据绑定
        binding.executePendingBindings()
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setOnChildClickListener(onChildClickListener: OnChildClickListener?) {
        this.childClickListener = onChildClickListener
    }

    fun setOnItemLongClickListener(itemLongClickListener: OnItemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener
    }

    /**
     * 给子View设置点击事件
     */
    private fun bindChildClicks(view: ViewGroup, onChildClickListener: OnChildClickListener?, position: Int) {
        val childCount = view.childCount
        for (i in 0 until childCount) {
            // Nested groups are walked but never given a listener themselves; only clickable
            // leaves are. For example, a root holding a Button and a FrameLayout with a clickable
            // ImageView gives both the Button and the ImageView a listener reporting this row's
            // position.
            val childView = view[i]
            if (childView is ViewGroup) {
                bindChildClicks(childView, onChildClickListener, position)
            } else if (childView.isClickable) {
                childView.setOnClickListener(ChildClickListener(onChildClickListener, position))
            }
        }
    }


    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int): Boolean
    }

    interface OnChildClickListener {
        fun onChildClick(view: View, position: Int)
    }

    interface OnBindListener {
        fun onBind(binding: ViewDataBinding, model: BaseBean, position: Int)
    }
}

/*
 * Inflates one layout per row type and binds each item to it through data binding. An item's
 * viewType is used as an index into the layout id array. On bind, the item is set as the layout
 * variable item before the subclass adds its own logic in onBindItem.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.garnero.base.bean.BaseBean
import lib.common.base.BR

/**
 * 万能适配器
 */
abstract class BaseBindingAdapter<B : ViewDataBinding, M : BaseBean>(private val layoutIds: IntArray, private val items: List<M>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = DataBindingUtil.bind<ViewDataBinding>(holder.itemView)
        if (binding != null) {
            binding.setVariable(BR.item, items[position])
            onBindItem(binding as B, items[position], position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a valid index into layoutIds: with layouts [a, b], an item whose
        // viewType is 1 inflates b, and a viewType of 2 throws.
        val view = LayoutInflater.from(parent.context).inflate(layoutIds[viewType], parent, false)
        return BindingViewHolder(view)
    }

    /**
     * 用户处理数据绑定的逻辑
     */
    abstract fun onBindItem(binding: B, model: M, position: Int)


    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

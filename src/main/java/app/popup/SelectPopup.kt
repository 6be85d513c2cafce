/*
 * Builds a centered selection popup. The caller sets it up through chained setters before it is
 * shown. onCreate binds the layout, shows the title and lists selectList with SelectAdapter. Row
 * clicks toggle isSelected on the shared SelectBean objects, clearing any other choice unless
 * multiSelect is set. Confirm dismisses and passes the beans that are selected at that moment to
 * onConfirm. Cancel dismisses and calls onCancel.
 */
package app.popup

import android.content.Context
import android.view.View
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import app.main.ui.R
import ui.adapter.ItemClickAdapter
import app.main.ui.databinding.ItemPopupSelectBinding
import app.main.ui.databinding.PopupSelectBinding
import com.garnero.base.bean.SelectBean
import com.lxj.xpopup.core.CenterPopupView

/**
 * title and selectList are read once in onCreate(), so setters called after that are not shown.
 */
class SelectPopup(context: Context) : CenterPopupView(context) {
    private var title = "请选择"
    private var multiSelect = false
    private var selectList = ArrayList<SelectBean>()
    private var onConfirm: ((List<SelectBean>) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_select
    }

    override fun onCreate() {
        super.onCreate()
        // Child 0 is the inflated popup_select layout. If bind returns null, every safe call below
        // is skipped and the popup shows an empty layout.
        val binding = DataBindingUtil.bind<PopupSelectBinding>(centerPopupContainer.get(0))
        binding?.title?.text = title
        binding?.recyclerView?.adapter =
            SelectAdapter(selectList, intArrayOf(R.layout.item_popup_select))
        binding?.cancel?.setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }
        binding?.confirm?.setOnClickListener {
            dismiss()
            onConfirm?.invoke(selectList.filter { it.isSelected })
        }
    }

    fun setItems(list: ArrayList<SelectBean>): SelectPopup {
        // Appends rather than replaces, so calling it twice with two items each gives four rows.
        selectList.addAll(list)
        return this
    }

    fun setTitle(title: String): SelectPopup {
        this.title = title
        return this
    }

    fun setMultiSelect(multiSelect: Boolean): SelectPopup {
        this.multiSelect = multiSelect
        return this
    }

    fun setOnConfirm(l: (List<SelectBean>) -> Unit): SelectPopup {
        this.onConfirm = l
        return this
    }

    inner class SelectAdapter(list: MutableList<SelectBean>, arr: IntArray) :
        ItemClickAdapter<ItemPopupSelectBinding, SelectBean>(arr, list) {
        inner class SelectItemClickListener(private val position: Int) : View.OnClickListener {
            override fun onClick(v: View?) {
                // multiSelect is read on each click, not at bind time.
                if (!multiSelect) {
                    // Single choice: clear the previous selection first
                    selectList.find { it.isSelected }?.isSelected = false
                    selectList[position].isSelected = true
                    // Every row is refreshed because the row that was cleared can be anywhere.
                    // Picking row 2 after row 0 redraws rows 0 through size-1.
                    notifyItemRangeChanged(0, selectList.size)
                    return
                }
                // In multi-select mode only the clicked row flips and is redrawn.
                selectList[position].isSelected = !selectList[position].isSelected
                notifyItemChanged(position)
            }
        }

        override fun onBindItem(
            binding: ItemPopupSelectBinding,
            model: SelectBean,
            position: Int
        ) {
            super.onBindItem(binding, model, position)
            // The position is fixed when the row is bound, and the listener indexes selectList
            // with it.
            binding.root.setOnClickListener(SelectItemClickListener(position))
        }
    }
}

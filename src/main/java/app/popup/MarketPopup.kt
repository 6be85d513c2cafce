/*
 * Shows a centered popup whose list has one row per AppMarketBean. onCreate puts an adapter on the
 * layout's RecyclerView, and each bound row gets a click listener. Clicking a row closes the
 * popup, then asks AppMarketUtils to open the market detail page using the app's package name and
 * the row's packageName.
 */
package app.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ui.R
import ui.adapter.ItemClickAdapter
import app.main.ui.databinding.ItemMarketBinding
import com.garnero.base.bean.AppMarketBean
import com.garnero.base.utils.AppMarketUtils
import com.lxj.xpopup.core.CenterPopupView

/**
 * The class has no (Context, AttributeSet) constructor, so it cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class MarketPopup(context: Context, var items: ArrayList<AppMarketBean>) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_market
    }

    override fun onCreate() {
        super.onCreate()
        // The safe call means a layout without this RecyclerView id gets no adapter and shows no
        // rows, with no crash.
        centerPopupContainer.findViewById<RecyclerView>(R.id.recyclerView)?.adapter =
            MarketAdapter(items, intArrayOf(R.layout.item_market))
    }

    /**
     * Inner, so its click listeners can reach this@MarketPopup to dismiss it.
     */
    inner class MarketAdapter(list: MutableList<AppMarketBean>, arr: IntArray) :
        ItemClickAdapter<ItemMarketBinding, AppMarketBean>(arr, list) {
        /**
         * Holds the binding and model from bind time, so the click reads the context and
         * packageName of the row as it was bound.
         */
        inner class MarketItemClickListener(val binding: ItemMarketBinding, val model: AppMarketBean) : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closes the popup before opening the market page
                this@MarketPopup.dismiss()
                // The page is always this app's own, opened in the row's market.
                AppMarketUtils.openMarketDetail(
                    binding.root.context,
                    binding.root.context.packageName,
                    model.packageName
                )
            }
        }

        override fun onBindItem(binding: ItemMarketBinding, model: AppMarketBean, position: Int) {
            super.onBindItem(binding, model, position)
            // A recycled row view gets a new listener on each bind, which replaces the one from
            // its previous row.
            binding.root.setOnClickListener(MarketItemClickListener(binding, model))
        }
    }
}

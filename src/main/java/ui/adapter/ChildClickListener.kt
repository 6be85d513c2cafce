/*
 * Forwards a child view's click, together with the row position fixed when it was created, to an
 * optional listener; a null listener makes the click do nothing.
 */
package ui.adapter

import android.view.View

internal class ChildClickListener(private val onChildClickListener: ItemClickAdapter.OnChildClickListener?, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (null != onChildClickListener) {
            onChildClickListener.onChildClick(view, position)
        }
    }
}

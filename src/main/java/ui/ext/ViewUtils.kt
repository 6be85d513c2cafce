package ui.ext

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garnero.base.utils.KeyboardUtils
import com.garnero.base.utils.ToastUtils
import lib.common.base.R

fun Context.toast(message: String) {
    ToastUtils.showToast(this, message)
}


fun Context.toastError(message: String) {
    ToastUtils.showErrorToast(this, message)
}


fun Fragment.toastError(message: String) {
    ToastUtils.showErrorToast(this.context, message)
}

fun Context.hideKeyboard(view: View) {
    KeyboardUtils.hideKeyboard(view)
}

fun View.changeAlpha(toColor: Int) {
    // Animates the ARGB int through setBackgroundColor; ArgbEvaluator blends each channel, where
    // plain int interpolation would pass through unrelated colours. View has no background colour
    // getter, so the start is read from a colour background, else transparent.
    val colorAnim = ObjectAnimator.ofInt(this, "backgroundColor", (background as? ColorDrawable)?.color ?: Color.TRANSPARENT, toColor)
    with(colorAnim) {
        duration = 500
        setEvaluator(ArgbEvaluator())
        start()
    }
}

fun View.scale(toScale: Float, endAction: () -> Unit) {
    this.animate().scaleX(toScale).scaleY(toScale).setDuration(300)
            .withEndAction { endAction() }
            .start()
}

fun RecyclerView.setItemChecked(position: Int, checked: Boolean, backgroundView: View?, checkBgView: View?) {
    backgroundView?.changeAlpha(
            ContextCompat.getColor(context, if (checked) R.color.alpha_65_white else R.color.transparent))
    // A 300 ms scale, then a further 300 ms delay before the rebind, so the item refreshes about
    // 600 ms after the call.
    checkBgView?.scale(if (checked) 1f else 0f, endAction = {
        this.postDelayed({
            this.adapter?.notifyItemChanged(position)
        }, 300)
    })

}

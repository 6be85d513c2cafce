package app.binding

import android.widget.ProgressBar
import androidx.databinding.BindingAdapter

object ProgressBindingAdapter {
    /**
     * ProgressBar keeps progress within max, so max is to be set before progress.
     */
    @BindingAdapter("max")
    @JvmStatic
    fun setMax(progressBar: ProgressBar, max: Long) {
        progressBar.max = max.toInt()
    }

    @BindingAdapter("progress")
    @JvmStatic
    fun setProgress(progressBar: ProgressBar, progress: Long) {
        progressBar.progress = progress.toInt()
    }
}

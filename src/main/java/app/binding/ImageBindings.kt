/*
 * Binds image attributes from data-binding layouts to an image-loading request built from the
 * global config. loadImage sets up one request, applies placeholder, error image, optional blur
 * and a circle or rounded-corner shape, then loads into the view. setDrawable sets a drawable on
 * the view directly.
 */
package app.binding

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.garnero.base.loader.GlobalConfigHolder

object ImageBindings {
    /**
     * With requireAll = false, any attribute left out of the layout arrives as null, 0 or false,
     * so a view that sets only url gets no blur and roundedCorners(0).
     */
    @BindingAdapter(
        "url",
        "errorRes",
        "placeholderRes",
        "radius",
        "circle",
        "blur",
        requireAll = false
    )
    @JvmStatic
    @SuppressLint("NewApi")
    fun loadImage(
        imageView: ImageView,
        url: String?,
        errorRes: Drawable?,
        placeholderRes: Drawable?,
        radius: Int,
        isCircle: Boolean,
        blur: Int
    ) {
        val factory = GlobalConfigHolder.getConfig(imageView.context).load(url)
        factory.placeholderResource(placeholderRes)
        factory.errorResource(errorRes)
        // Only positive values blur; 0, the default, or a negative value skips it.
        if (blur > 0) {
            factory.blurRadius(blur)
        }
        // Circle wins over radius: circle=true with radius=12 ignores the 12.
        if (isCircle) {
            factory.circle()
        } else {
            factory.roundedCorners(radius)
        }
        factory.animate()
        factory.disableCache(false)
        factory.into(imageView)
    }

    @BindingAdapter("drawable")
    @JvmStatic
    fun setDrawable(imageView: ImageView, drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }
}

package com.garnero.base.loader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Holds the image loader and starts image requests: load(url) gives a request whose options are
 * set one by one before into() hands them to the loader as LoadParams.
 */
class GlobalConfig private constructor(private val imageLoader: ImageLoader) {

    fun load(url: String?) = Request(url)

    inner class Request(private val url: String?) {
        private var placeholder: Drawable? = null
        private var errorDrawable: Drawable? = null
        private var blurRadius = 0
        private var cornerRadius = 0
        private var circle = false
        private var animated = false
        private var cacheEnabled = true

        fun placeholderResource(drawable: Drawable?) = apply { placeholder = drawable }

        fun errorResource(drawable: Drawable?) = apply { errorDrawable = drawable }

        fun blurRadius(radius: Int) = apply { blurRadius = radius }

        fun circle() = apply { circle = true }

        fun roundedCorners(radius: Int) = apply { cornerRadius = radius }

        fun animate() = apply { animated = true }

        fun disableCache(disable: Boolean) = apply { cacheEnabled = !disable }

        /**
         * The request runs with the target's own context, so it follows that screen's lifecycle.
         */
        fun into(target: ImageView) {
            imageLoader.load(target.context, LoadParams.create(url, 0, null, null,
                0, placeholder, 0, errorDrawable, animated, cacheEnabled,
                0, 0, blurRadius, cornerRadius, circle, target))
        }
    }

    companion object {
        @Volatile
        private var instance: GlobalConfig? = null

        @JvmStatic
        fun getInstance(context: Context): GlobalConfig {
            return instance ?: synchronized(this) {
                instance ?: GlobalConfig(GlideImageLoader()).also { instance = it }
            }
        }
    }
}

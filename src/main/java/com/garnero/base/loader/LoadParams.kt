/*
 * Immutable bundle of everything one image request needs: a source, placeholder and error images,
 * animation and memory-cache switches, a target size, visual effects and the ImageView to fill.
 * Outside the class, instances come only from create, which passes each argument through
 * unchanged.
 */
package com.garnero.base.loader

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import java.io.File

/**
 * Several sources may be set at once; the loader uses the first match in the order url, resId,
 * file, uri.
 */
class LoadParams private constructor(

    val url: String?,
    val resId: Int,
    val file: File?,
    val uri: Uri?,

    val placeholderResId: Int,
    val placeholder: Drawable?,
    val errorResId: Int,
    val errorDrawable: Drawable?,

    val animated: Boolean,
    val cacheEnabled: Boolean,

    val width: Int,
    val height: Int,

    val blurRadius: Int,
    val cornerRadius: Int,
    val circle: Boolean,

    val target: ImageView
) {
    companion object {

        /**
         * Every field must be supplied. Pass 0 for unused ids, sizes and radii and null for unused
         * sources or drawables, because the loader treats values at or below zero as absent.
         */
        fun create(
            url: String?,
            resId: Int,
            file: File?,
            uri : Uri?,

            placeholderResId: Int,
            placeholder: Drawable?,
            errorResId: Int,
            errorDrawable: Drawable?,

            animated: Boolean,
            cacheEnabled: Boolean,

            width: Int,
            height: Int,

            blurRadius: Int,
            cornerRadius: Int,
            circle: Boolean,

            target: ImageView
        ): LoadParams {
            return LoadParams(
                url = url,
                resId = resId,
                file = file,
                uri = uri,

                placeholderResId = placeholderResId,
                placeholder = placeholder,
                errorResId = errorResId,
                errorDrawable = errorDrawable,

                animated = animated,
                cacheEnabled = cacheEnabled,

                width =  width,
                height =  height,

                blurRadius = blurRadius,
                cornerRadius = cornerRadius,
                circle = circle,

                target = target)
        }
    }

}

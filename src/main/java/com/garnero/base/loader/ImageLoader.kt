/*
 * Contract for loading the image described by LoadParams into its target.
 */
package com.garnero.base.loader

import android.content.Context

interface ImageLoader {
    fun load(context: Context, params: LoadParams)
}

/*
 * Configures Glide for the app: the disk cache is a 100 MiB store in the app's internal cache
 * directory, and no extra components are registered.
 */
package com.garnero.base.loader

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

class GlideCacheModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 100 * 1024 * 1024 = 104,857,600 bytes, which fits in an Int before it is widened to
        // Long.
        val cacheSize: Long = 100 * 1024 * 1024
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, cacheSize))

        super.applyOptions(context, builder)
    }


    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    }
}

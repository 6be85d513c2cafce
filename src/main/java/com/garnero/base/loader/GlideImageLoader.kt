/*
 * Implements ImageLoader with Glide. buildRequest picks one image source from LoadParams,
 * applyOptions turns the remaining fields into RequestOptions, and load chains the two and starts
 * the request into params.target. No state is kept between calls apart from the log tag.
 */
package com.garnero.base.loader

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.garnero.base.R
import com.garnero.base.utils.Logger
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class GlideImageLoader : ImageLoader {
    private val tag = GlideImageLoader::class.java.canonicalName

    private fun getRequestManager(context: Context): RequestManager {
        return  Glide.with(context)
    }

    /**
     * The first usable source wins, in a fixed order: a non-empty url, a positive resId, a file
     * that exists, then a uri. With none of these, default_item_bg is loaded and a message is
     * logged. A file that does not exist falls through to the uri check.
     */
    private fun buildRequest(context: Context, params: LoadParams): RequestBuilder<*> {
        val file = params.file
        return if (!TextUtils.isEmpty(params.url)) {
            getRequestManager(context).load(params.url!!)
        } else if (params.resId > 0) {
            getRequestManager(context).load(params.resId)
        } else if (file != null && file.exists()){
            getRequestManager(context).load(file)
        } else if (params.uri != null){
            getRequestManager(context).load(params.uri)
        } else {
            Logger.logWithTag(tag, "url can not be null")
            getRequestManager(context).load(R.drawable.default_item_bg)
        }
    }


    override fun load(context: Context, params: LoadParams) {

        val request = buildRequest(context, params)

        applyOptions(request, params).into(params.target)
    }

    /**
     * Every RequestOptions result is reassigned, which the lint suppression covers. When both a
     * placeholder id and a placeholder drawable are given, the drawable is set second and takes
     * effect; error images work the same way.
     */
    @SuppressLint("CheckResult")
    private fun applyOptions(requestBuilder: RequestBuilder<*>, params: LoadParams): RequestBuilder<*>{
        var requestOptions = RequestOptions()
        if (params.placeholderResId > 0) {
            requestOptions = requestOptions.placeholder(params.placeholderResId)
        }
        if (params.placeholder != null) {
            requestOptions = requestOptions.placeholder(params.placeholder)
        }

        if (params.errorResId > 0) {
            requestOptions = requestOptions.error(params.errorResId)
        }
        if (params.errorDrawable != null) {
            requestOptions = requestOptions.error(params.errorDrawable)
        }

        if (!params.animated) {
            requestOptions = requestOptions.dontAnimate()
        }

        // Resizing applies only when both sides are positive, so 200 by 0 keeps the source size.
        if (params.width > 0 && params.height > 0) {
            requestOptions = requestOptions.override(params.width, params.height)
            requestOptions = requestOptions.fitCenter()
        }

        // 缓存
        requestOptions = requestOptions.skipMemoryCache(!params.cacheEnabled)

        // 特效
        if (params.cornerRadius > 0) {
            requestOptions = requestOptions.transforms(
                CenterCrop(),
                RoundedCornersTransformation(params.cornerRadius, 0))
        }
        // In Glide a later transform call replaces the earlier ones, so blur takes precedence over
        // circle, and circle over the rounded-corner pair.
        if (params.circle) {
            requestOptions = requestOptions.transform(CircleCrop())
        }

        if (params.blurRadius > 0) {
            requestOptions = requestOptions.transform(BlurTransformation(params.blurRadius))
        }

        return requestBuilder.apply(requestOptions)
    }
}

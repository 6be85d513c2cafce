/*
 * Fills duration, width, height, rotation and a saved thumbnail into a media bean by probing its
 * path or URL with FFmpegMediaMetadataRetriever. Both extensions write into the bean passed as
 * argument and return that same bean, so a failure part-way leaves the fields set before it and
 * the rest unchanged. Each call opens its own retriever and releases it in finally whatever the
 * outcome.
 */
package com.garnero.xplayer.metadata

import android.text.TextUtils
import com.garnero.base.utils.BitmapUtil
import com.garnero.base.utils.Logger
import com.garnero.base.utils.StringUtils
import com.garnero.xplayer.bean.LocalMediaBean
import com.garnero.xplayer.bean.StreamMediaBean
import wseemann.media.FFmpegMediaMetadataRetriever

fun StreamMediaBean.getMetadata(bean: StreamMediaBean): StreamMediaBean {
    // Empty or non-URL input returns the bean untouched without opening a retriever.
    if (TextUtils.isEmpty(url) || !StringUtils.isUrl(url)) {
        return bean
    }
    val retriever = FFmpegMediaMetadataRetriever()
    return try {
        retriever.setDataSource(bean.url)
        // A missing or non-numeric value makes the conversion throw, and the catches below return
        // the bean with only the fields set so far.
        val duration = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
        bean.duration = duration
        val width = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
        bean.width = width
        val height = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
        bean.height = height
        val rotation = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        bean.rotation = rotation
        // Duration is in milliseconds and the frame time in microseconds: clips over 3 s take the
        // sync frame nearest 0.3 s, shorter ones nearest 0.1 s, so duration 2500 picks 100000.
        val thumb = BitmapUtil.saveImage(retriever.getFrameAtTime(if (duration > 3000) 300000 else 100000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC))
        bean.thumb = thumb
        bean
    } catch (ne: NumberFormatException) {
        bean
    } catch (e: Exception) {
        e.printStackTrace()
        bean
    } finally {
        // 释放 MediaMetadataRetriever 资源
        retriever.release()
    }
}

/**
 * Same probe as the stream version, but it reads a local path with no URL check and also records
 * creation time.
 */
fun LocalMediaBean.getMetadata(bean: LocalMediaBean): LocalMediaBean {
    val retriever = FFmpegMediaMetadataRetriever()
    return try {
        retriever.setDataSource(bean.path)
        val duration = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
        bean.duration = duration
        val width = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
        bean.width = width
        val height = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
        bean.height = height
        // 获取视频的创建时间
        try {
            // Creation time and rotation have their own try, so a failure here is only logged and
            // the thumbnail is still taken.
            val createTime = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_CREATION_TIME)
            bean.createTime = createTime
            val rotation = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            bean.rotation = rotation
        } catch (e: Exception) {
            Logger.log("获取视频创建时间或旋转角度出错 ${bean.title}")
        }
        // 获取视频缩略图
        val bitmap = retriever.getFrameAtTime(if (duration > 3000) 300000 else 100000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        bean.thumb = BitmapUtil.saveImage(bitmap)
        bean
    } catch (ne: NumberFormatException) {
        bean
    } catch (e: Exception) {
        // 异常处理
        e.printStackTrace()
        bean
    } finally {
        // 释放 MediaMetadataRetriever 资源
        retriever.release()
    }
}

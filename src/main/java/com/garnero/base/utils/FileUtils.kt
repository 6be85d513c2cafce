/*
 * File helpers: look up a video MIME type from a path's extension, delete a regular file, turn a
 * byte count into a short size text, and map fixed size thresholds to and from localized labels.
 * The MIME table is filled once in the object's init block and only read afterwards. getSizeLabel
 * and getSizeFromLabel convert in both directions over the values 0, 10, 30, 50 and 100 MiB.
 */
package com.garnero.base.utils

import android.content.Context
import com.garnero.base.R
import java.io.File
import java.text.DecimalFormat
import java.util.Locale

object FileUtils {
    /**
     * Lower-case extensions without the dot, copied into videoExtensionSet below.
     */
    private val videoExtensions = arrayOf<String>(
        "3gp", "3gp2", "3gpp", "3gpp2", "3mm", "3p2", "amv", "avd", "avi", "m4e", "m4u", "m4v", "mkv", "mmv", "mod", "mp4", "ts",
        "mp4v", "mpe", "mpeg", "mpeg4", "rmvb", "wp3"
    )

    private val videoExtensionSet = HashSet(mutableListOf<String>(*videoExtensions))

    /**
     * Keys are upper-case extensions without the dot, which is why getMimeType upper-cases before
     * the lookup. Several extensions share one type.
     */
    private val mimeTypes = HashMap<String?, String?>()

    init {
        mimeTypes.put("M1V", "video/mpeg")
        mimeTypes.put("MP2", "video/mpeg")
        mimeTypes.put("MPE", "video/mpeg")
        mimeTypes.put("MPG", "video/mpeg")
        mimeTypes.put("MPEG", "video/mpeg")
        mimeTypes.put("MP4", "video/mp4")
        mimeTypes.put("M4V", "video/mp4")
        mimeTypes.put("3GP", "video/3gpp")
        mimeTypes.put("3GPP", "video/3gpp")
        mimeTypes.put("3G2", "video/3gpp2")
        mimeTypes.put("3GPP2", "video/3gpp2")
        mimeTypes.put("MKV", "video/x-matroska")
        mimeTypes.put("WEBM", "video/x-matroska")
        mimeTypes.put("MTS", "video/mp2ts")
        mimeTypes.put("TS", "video/mp2ts")
        mimeTypes.put("TP", "video/mp2ts")
        mimeTypes.put("WMV", "video/x-ms-wmv")
        mimeTypes.put("ASF", "video/x-ms-asf")
        mimeTypes.put("ASX", "video/x-ms-asf")
        mimeTypes.put("FLV", "video/x-flv")
        mimeTypes.put("MOV", "video/quicktime")
        mimeTypes.put("QT", "video/quicktime")
        mimeTypes.put("RM", "video/x-pn-realvideo")
        mimeTypes.put("RMVB", "video/x-pn-realvideo")
        mimeTypes.put("VOB", "video/dvd")
        mimeTypes.put("DAT", "video/dvd")
        mimeTypes.put("AVI", "video/x-divx")
        mimeTypes.put("OGV", "video/ogg")
        mimeTypes.put("OGG", "video/ogg")
        mimeTypes.put("VIV", "video/vnd.vivo")
        mimeTypes.put("VIVO", "video/vnd.vivo")
        mimeTypes.put("WTV", "video/wtv")
        mimeTypes.put("AVS", "video/avs-video")
        mimeTypes.put("SWF", "video/x-shockwave-flash")
        mimeTypes.put("YUV", "video/x-raw-yuv")
    }

    @JvmStatic
    fun getMimeType(filePath: String?): String? {
        if (filePath == null) {
            return ""
        }

        if (StringUtils.isEmpty(filePath)) {
            return filePath
        }

        if (!filePath.contains(".")) {
            return null
        }

        val dotIndex = filePath.lastIndexOf(".")

        var mimeType: String? = null
        if (dotIndex >= 0) {           // Get the position of the last (.)
            // Locale.ROOT keeps upper-casing independent of the device language, so for example
            // "i" stays "I" in Turkish locales.
            mimeType = mimeTypes.get(filePath.substring(dotIndex + 1).toUpperCase(Locale.ROOT))
        }

        return mimeType
    }

    /**
     * Null or empty input counts as nothing to delete and returns true. A directory or missing
     * path returns false; otherwise the result of File.delete is returned.
     */
    fun deleteFile(filePath: String?): Boolean {
        if (filePath == null || StringUtils.isEmpty(filePath)) {
            return true
        }

        val file = File(filePath)
        return if (file.isFile() && file.exists()) {
            file.delete()
        } else {
            false
        }
    }

    @JvmStatic
    fun formatFileSize(fileSize: Long): String {
        val df = DecimalFormat("0.00")
        return if ((fileSize < 1024)) {
            df.format(fileSize.toDouble()) + "B"
        } else if (fileSize < (1024 * 1024)) {
            df.format((fileSize.toDouble()) / 1024) + "K"
        } else if (fileSize < (1024 * 1024 * 1024)) {
            df.format((fileSize.toDouble()) / (1024 * 1024)) + "M"
        } else {
            df.format((fileSize.toDouble()) / (1024 * 1024 * 1024)) + "G"
        }
    }

    /**
     * Only the exact byte counts listed get their own label. Any other size, such as 20 MiB, gets
     * the same label as 0.
     */
    fun getSizeLabel(mContext: Context, size:Long) : String {
        val sizeLabel: String

        if (size == 0L) {
            sizeLabel = mContext.resources.getString(R.string.not_ignore_file_size)
        } else if (size == 10 * 1024 * 1024L) {
            sizeLabel = mContext.resources.getString(R.string.less_than_10M)
        } else if (size == 30 * 1024 * 1024L) {
            sizeLabel = mContext.resources.getString(R.string.less_than_30M)
        } else if (size == 50 * 1024 * 1024L) {
            sizeLabel = mContext.resources.getString(R.string.less_than_50M)
        } else if (size == 100 * 1024 * 1024L) {
            sizeLabel = mContext.resources.getString(R.string.less_than_100M)
        } else {
            sizeLabel = mContext.resources.getString(R.string.not_ignore_file_size)
        }

        return sizeLabel
    }

    /**
     * Labels are compared with the localized strings, so they must come from the same resources
     * and locale. Any unmatched label, including an empty one, yields 0.
     */
    fun getSizeFromLabel(mContext: Context, label:String) : Long {
        var size = 0L

        if (label == mContext.resources.getString(R.string.not_ignore_file_size)) {
            size = 0
        } else if (label == mContext.resources.getString(R.string.less_than_10M)) {
            size = 10 * 1024 * 1024L
        } else if (label == mContext.resources.getString(R.string.less_than_30M)) {
            size = 30 * 1024 * 1024L
        } else if (label == mContext.resources.getString(R.string.less_than_50M)) {
            size = 50 * 1024 * 1024L
        } else if (label == mContext.resources.getString(R.string.less_than_100M)) {
            size = 100 * 1024 * 1024L
        } else if (label == "") {
            // do nothing
        }

        return size
    }
}

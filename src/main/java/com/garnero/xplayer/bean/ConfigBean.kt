/*
 * Holds playback and media-scan settings; formatStr renders the scan formats as plain text, for
 * example [mp4, mkv] becomes "mp4, mkv" and an empty list becomes "".
 */
package com.garnero.xplayer.bean

import com.garnero.base.bean.BaseBean

data class ConfigBean(
    var isAutoScan: Boolean = false,
    var scanPath: String? = null,
    var ignoreDuration: Long = 0,
    var ignoreFileSize: Long = 0,
    var currentPosition: Long = 0,
    var isRecordPosition: Boolean = false,
    var scanFormatList:List<String> = ArrayList(),
    var isHardwareDecoding: Boolean = false,
    var isHardwareSpeedup: Boolean = false,
    var canDrawOverlays: Boolean = false
):BaseBean() {
    val formatStr: String
        get() {
            return scanFormatList.toString().removePrefix("[").removeSuffix("]")
        }
}

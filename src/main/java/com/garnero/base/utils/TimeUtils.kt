/*
 * Formats a millisecond duration as zero-padded hours:minutes:seconds.
 */
package com.garnero.base.utils

object TimeUtils {
    @JvmStatic
    fun formatDuration(timeMS: Long): String {
        var formatTime: String
        if (timeMS > 0) {
            // For 3,725,000 ms: 3725 s gives 01:02:05. Hours are not wrapped, and leftover
            // milliseconds are dropped.
            val totalSeconds: Long = timeMS / 1000
            val seconds: Long = totalSeconds % 60
            val minutes: Long = totalSeconds / 60 % 60
            val hours: Long = totalSeconds / 60 / 60
            formatTime = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            formatTime = "00:00:00"
        }
        return formatTime
    }
}

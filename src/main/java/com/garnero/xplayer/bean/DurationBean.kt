/*
 * Pairs a playback position with the duration it belongs to.
 */
package com.garnero.xplayer.bean

data class DurationBean(val position:Long, val duration:Long) {
}

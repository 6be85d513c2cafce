/*
 * Room entity for the stream_media table that stores a stream URL with its title, thumbnail,
 * playback position and video size.
 */
package com.garnero.xplayer.bean

import android.text.TextUtils
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.garnero.base.bean.BaseBean

@Entity(tableName = "stream_media")
data class StreamMediaBean(
    var title: String = "",
    var url: String = "",
    var thumb: String = "",
    var position: Long = 0,
    var duration: Long = 0,
    var width: Int = 0,
    var height: Int = 0,
    var rotation: String = "",
) : BaseBean() {

    @Ignore
    var checked = false

    @Ignore
    var isAd = false

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Sets the title to the text after the last slash, so a URL ending in /a/b.mp4 gives b.mp4.
     * With no slash, lastIndexOf returns -1 and the whole URL becomes the title. An empty URL
     * leaves the title empty.
     */
    constructor(url: String) : this() {
        this.url = url
        if (!TextUtils.isEmpty(url)) {
            val lastIndexPath = url.lastIndexOf("/")
            title = url.substring(lastIndexPath + 1)
        }
    }

    constructor(ad: Boolean) : this() {
        isAd = ad
    }
}

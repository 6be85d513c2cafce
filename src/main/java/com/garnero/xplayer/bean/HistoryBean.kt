/*
 * Room entity for the history table that records a played item's title, path, thumbnail, duration,
 * size, saved position and type. It also carries unsaved flags for selection and ad placeholders.
 */
package com.garnero.xplayer.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.garnero.base.bean.BaseBean

@Entity(tableName = "history")
data class HistoryBean(
    val title: String? = null,
    var path: String? = null,
    var thumb: String? = null,
    var duration: Long = 0,
    var fileSize: Long = 0,
    var position: Long = 0,
    var type: Int = 0
) : BaseBean() {

    @Ignore
    var checked = false

    @Ignore
    var isAd = false

    /**
     * Left at 0 so Room generates a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Builds a placeholder with every field at its default, and only the ad flag set.
     */
    constructor(ad: Boolean) : this() {
        isAd = ad
    }
}

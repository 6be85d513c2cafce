/*
 * Room entity for the local_media table that describes one local media file. It is built either
 * from column values or from a File. The ad constructor instead yields a placeholder with default
 * fields and isAd set.
 */
package com.garnero.xplayer.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.garnero.base.bean.BaseBean
import com.garnero.base.utils.FileUtils
import java.io.File

/**
 * 本地媒体文件
 */
@Entity(tableName = "local_media")
data class LocalMediaBean(
    var title: String = "",
    //文件路径
    var path: String = "",
    //文件大小
    @ColumnInfo(name = "file_size")
    var fileSize: Long = 0,
    //父文件路径
    @ColumnInfo(name = "parent_path")
    var parentPath: String = "",
    //文件创建时间
    @ColumnInfo(name = "create_time")
    var createTime: String = "",
    //文件最后修改时间
    @ColumnInfo(name = "last_modify_time")
    var lastModifyTime: Long = 0,
    //时长
    var duration: Long = 0,
    //播放位置
    var position: Long = 0,
    //缩略图
    var thumb: String = "",
    //旋转角度
    var rotation: String = "",
    //分辨率-宽
    var width: Int = 0,
    //分辨率-高
    var height: Int = 0,
    //文件类型
    @ColumnInfo(name = "mime_type")
    var mimeType: String = ""
) : BaseBean() {

    @Ignore
    var checked = false

    @Ignore
    var isAd = false

    /**
     * Left at 0 so Room autogenerates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Copies the name, absolute path, parent, modification time and length from the file.
     * Duration, thumbnail, rotation and resolution stay at their defaults here.
     */
    constructor(file: File) : this() {
        title = file.name
        path = file.absolutePath
        parentPath = file.parent
        lastModifyTime = file.lastModified()
        fileSize = file.length()
        // A null MIME type is stored as an empty string, keeping the column non-null.
        mimeType = FileUtils.getMimeType(file.path) ?: ""
    }

    constructor(ad: Boolean) : this() {
        isAd = ad
    }
}

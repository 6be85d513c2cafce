/*
 * Room access to the local_media table, where entries are added with replace on key conflict,
 * removed one by one or cleared all at once.
 */
package com.garnero.xplayer.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garnero.xplayer.bean.LocalMediaBean

@Dao
interface LocalMediaDao {

    @Query("select * from local_media")
    fun getAllLocalMedia(): List<LocalMediaBean>

    /**
     * Returns the row id; on a key conflict the old row is removed first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocalMedia(localMedia: LocalMediaBean): Long

    @Delete
    fun deleteLocalMedia(localMedia: LocalMediaBean):Int

    /**
     * Returns how many rows were deleted.
     */
    @Query("delete from local_media")
    fun deleteAllLocalMedia():Int

}

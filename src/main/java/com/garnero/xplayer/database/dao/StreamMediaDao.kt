/*
 * Room access to the stream_media table: rows are listed, inserted with replace on key conflict,
 * deleted or updated in place.
 */
package com.garnero.xplayer.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.garnero.xplayer.bean.StreamMediaBean

@Dao
interface StreamMediaDao {

    @Query("select * from stream_media")
    fun getAllStreamMedia(): List<StreamMediaBean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStreamMedia(streamMedia: StreamMediaBean):Long

    @Delete
    fun deleteStreamMedia(streamMedia: StreamMediaBean):Int

    /**
     * Matches the row by the entity's primary key and returns 0 when none has it; unlike insert,
     * it never adds a row.
     */
    @Update
    fun updateStreamMedia(streamMedia: StreamMediaBean):Int

}

/*
 * Room access to the history table: callers read rows, look up a row id by title, add or remove
 * entries and rewrite the stored playback position, with or without duration, for a known id.
 */
package com.garnero.xplayer.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garnero.xplayer.bean.HistoryBean

@Dao
interface HistoryDao {

    @Query("select * from history")
    fun getAllHistory(): List<HistoryBean>

    /**
     * Returns null when no row has that title.
     */
    @Query("select id from history where title=:title")
    fun findIdByTitle(title: String): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(history: HistoryBean):Long

    @Delete
    fun deleteHistory(history: HistoryBean):Int

    /**
     * Returns the count of changed rows, so 0 means no row has that id.
     */
    @Query("update history set position=:position where id=:id")
    fun updatePosition(position:Long,id:Long): Int

    @Query("update history set position=:position,duration=:duration where id=:id")
    fun updatePositionAndDuration(position:Long,duration:Long,id:Long): Int

}

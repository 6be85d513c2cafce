/*
 * Declares the app's one Room database over the local media, stream media and history tables and
 * exposes a DAO for each. Callers share one instance from getDatabase, built lazily on first use
 * from App.instance.
 */
package com.garnero.xplayer.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.garnero.xplayer.App
import com.garnero.xplayer.bean.HistoryBean
import com.garnero.xplayer.bean.LocalMediaBean
import com.garnero.xplayer.bean.StreamMediaBean
import com.garnero.xplayer.database.dao.HistoryDao
import com.garnero.xplayer.database.dao.LocalMediaDao
import com.garnero.xplayer.database.dao.StreamMediaDao

@Database(entities = [LocalMediaBean::class, StreamMediaBean::class, HistoryBean::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun localMediaDao(): LocalMediaDao
    abstract fun streamMediaDao(): StreamMediaDao
    abstract fun historyDao(): HistoryDao

    companion object {
        /**
         * Volatile so a thread that skips the lock still sees an instance fully published by
         * another thread.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(): AppDatabase {
            return instance ?: synchronized(this) {
                // Checked again inside the lock, since two threads that both read null first would
                // otherwise each build a database.
                instance ?: buildDatabase().also {
                    instance = it
                }
            }
        }

        private fun buildDatabase(): AppDatabase {
            return Room.databaseBuilder(
                App.instance,
                AppDatabase::class.java, "xplayer.db"
            ).build()
        }
    }
}

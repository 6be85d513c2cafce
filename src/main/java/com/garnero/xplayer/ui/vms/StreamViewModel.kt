/*
 * Saves, reads and deletes streaming media entries and playback history through DAOs from
 * AppDatabase, giving each call a new StateLiveData. Every public method follows one path: it
 * creates the LiveData, starts a coroutine with launch(true), runs the DAO work on Dispatchers.IO
 * and then delivers the value on Dispatchers.Main via showData. The LiveData is returned right
 * away, so callers must observe it because the value arrives later.
 */
package com.garnero.xplayer.ui.vms

import com.garnero.base.utils.FileUtils
import com.garnero.base.utils.Logger
import com.garnero.base.vms.BaseViewModel
import com.garnero.xplayer.bean.HistoryBean
import com.garnero.xplayer.bean.StreamMediaBean
import com.garnero.xplayer.database.AppDatabase
import com.garnero.xplayer.database.dao.HistoryDao
import com.garnero.xplayer.database.dao.StreamMediaDao
import com.garnero.xplayer.state.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StreamViewModel : BaseViewModel() {

    /**
     * Both DAOs are fetched from AppDatabase only on first use, so building the view model does
     * not touch the database.
     */
    private val mStreamDao: StreamMediaDao by lazy {
        AppDatabase.getDatabase().streamMediaDao()
    }

    private val mHistoryDao: HistoryDao by lazy {
        AppDatabase.getDatabase().historyDao()
    }

    fun insertHistory(bean: StreamMediaBean): StateLiveData<Long> {
        val data = StateLiveData<Long>()
        launch(true) {
            withContext(Dispatchers.IO) {
                val id = mHistoryDao.findIdByTitle(bean.title)
                // A title with no stored entry gives null, which maps to -1 and triggers the
                // insert below; a title already stored with id 7 yields 7, no new row is made and
                // that entry's stored position is left unchanged.
                var result = id ?: -1L
                // No history entry with this title yet: create one
                if (result < 0L) {
                    result = mHistoryDao.insertHistory(
                        HistoryBean(
                            bean.title, bean.url, bean.thumb, bean.duration,
                            position = bean.position, type = 1
                        )
                    )
                }
                withContext(Dispatchers.Main) {
                    data.showData(result)
                }
            }
        }
        return data
    }

    /**
     * Emits the value returned by updateStreamMedia unchanged.
     */
    fun update(bean: StreamMediaBean): StateLiveData<Int> {
        val data = StateLiveData<Int>()
        launch(true) {
            withContext(Dispatchers.IO) {
                val result = mStreamDao.updateStreamMedia(bean)
                withContext(Dispatchers.Main) {
                    data.showData(result)
                }
            }
        }
        return data
    }

    fun updateHistory(id: Long, position: Long, duration: Long): StateLiveData<Boolean> {
        val data = StateLiveData<Boolean>()
        launch(true) {
            withContext(Dispatchers.IO) {
                // A duration of 0 writes only the position and leaves the stored duration as it
                // was; any other value overwrites both.
                val result = if (duration == 0L) {
                    mHistoryDao.updatePosition(position, id)
                } else {
                    mHistoryDao.updatePositionAndDuration(position, duration, id)
                }
                withContext(Dispatchers.Main) {
                    // True when at least one row was reported as changed for this id.
                    data.showData(result > 0)
                }
            }
        }
        return data
    }

    fun getAllStream(): StateLiveData<List<StreamMediaBean>> {
        val data = StateLiveData<List<StreamMediaBean>>()
        launch(true) {
            withContext(Dispatchers.IO) {
                val result = mStreamDao.getAllStreamMedia()
                withContext(Dispatchers.Main) {
                    data.showData(result)
                }
            }
        }
        return data
    }

    fun delete(bean: StreamMediaBean): StateLiveData<Boolean> {
        val data = StateLiveData<Boolean>()
        launch(true) {
            // Starts as true and is overwritten inside the IO block; the switch to Main comes only
            // after that block finishes, so observers see the value set there.
            var result = true
            withContext(Dispatchers.IO) {
                result = mStreamDao.deleteStreamMedia(bean) > 0
                Logger.logError(tag, "delete for db is $result $bean")
                // Observers receive the row-deletion result; the thumbnail file's only reaches the
                // log.
                val thumbResult = FileUtils.deleteFile(bean.thumb)
                Logger.logError(tag, "delete for local file thumb is $thumbResult")
            }
            withContext(Dispatchers.Main) {
                data.showData(result)
            }
        }
        return data
    }

    /**
     * Emits the id that insertStreamMedia returns for the new row.
     */
    fun insert(bean: StreamMediaBean): StateLiveData<Long> {
        val data = StateLiveData<Long>()
        launch(true) {
            withContext(Dispatchers.IO) {
                val result = mStreamDao.insertStreamMedia(bean)
                withContext(Dispatchers.Main) {
                    data.showData(result)
                }
            }
        }
        return data
    }
}

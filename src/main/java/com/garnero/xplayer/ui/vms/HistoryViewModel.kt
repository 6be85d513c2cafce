/*
 * Reads, deletes and updates playback history rows through a lazily created DAO, and hands each
 * result back in a new StateLiveData. Every method returns its holder at once. The DAO call runs
 * later on the IO dispatcher inside launch, and the result is published after switching to Main.
 */
package com.garnero.xplayer.ui.vms

import com.garnero.base.vms.BaseViewModel
import com.garnero.xplayer.bean.HistoryBean
import com.garnero.xplayer.database.AppDatabase
import com.garnero.xplayer.database.dao.HistoryDao
import com.garnero.xplayer.state.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryViewModel : BaseViewModel() {

    /**
     * Created on first use, so AppDatabase is asked for the DAO only when a history method first
     * runs.
     */
    private val mHistoryDao: HistoryDao by lazy { AppDatabase.getDatabase().historyDao() }

    fun getAllHistory(): StateLiveData<List<HistoryBean>> {
        val data = StateLiveData<List<HistoryBean>>()
        launch(block = {
            withContext(Dispatchers.IO) {
                val list = mHistoryDao.getAllHistory()
                // Switching back to Main before showData publishes the result from the main
                // thread.
                withContext(Dispatchers.Main) {
                    data.showData(list)
                }
            }
        }, isShowDialog = true)

        return data
    }

    fun delete(bean: HistoryBean): StateLiveData<Boolean> {
        val data = StateLiveData<Boolean>()
        launch(block = {
            withContext(Dispatchers.IO) {
                // True only when the DAO returns a value above zero.
                val result = mHistoryDao.deleteHistory(bean) > 0
                withContext(Dispatchers.Main) {
                    data.showData(result)
                }
            }
        }, isShowDialog = true)

        return data
    }

    fun update(id: Long, position: Long, duration: Long): StateLiveData<Boolean> {
        val data = StateLiveData<Boolean>()
        launch(block = {
            withContext(Dispatchers.IO) {
                // A zero duration writes only the position: update(5, 1200, 0) calls
                // updatePosition(1200, 5).
                val result = if (duration == 0L) {
                    mHistoryDao.updatePosition(position, id) > 0
                } else {
                    mHistoryDao.updatePositionAndDuration(position, duration, id) > 0
                }
                withContext(Dispatchers.Main) {
                    data.showData(result)
                }
            }
        }, isShowDialog = true)

        return data
    }
}

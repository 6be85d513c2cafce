/*
 * Supplies the local media list, either from the database cache or by scanning storage with
 * FileScanner, and handles deletion and play history. getMediaList loads cached rows, posts them,
 * then decides whether to scan. Scan results come back through the inner ScanCallback, which may
 * wipe the cache first and filters files by size before posting them. Each public method returns a
 * new StateLiveData that a launched coroutine fills, with DAO work on Dispatchers.IO and most
 * updates on Main. mConfigBean is one shared instance that getMediaList changes in place, so later
 * scans and the size filter see the refreshed values.
 */
package com.garnero.xplayer.ui.vms

import android.annotation.SuppressLint
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.garnero.base.utils.FileUtils
import com.garnero.base.utils.Logger
import com.garnero.base.vms.BaseViewModel
import com.garnero.xplayer.App
import com.garnero.xplayer.R
import com.garnero.xplayer.bean.ConfigBean
import com.garnero.xplayer.bean.HistoryBean
import com.garnero.xplayer.bean.LocalMediaBean
import com.garnero.xplayer.database.AppDatabase
import com.garnero.xplayer.database.dao.HistoryDao
import com.garnero.xplayer.database.dao.LocalMediaDao
import com.garnero.xplayer.scan.AbstractScanCallback
import com.garnero.xplayer.scan.FileScanner
import com.garnero.xplayer.state.StateLiveData
import data.store.KeyValueStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalViewModel : BaseViewModel() {

    private val mLocalMediaDao: LocalMediaDao by lazy {
        AppDatabase.getDatabase().localMediaDao()
    }
    private val mHistoryDao: HistoryDao by lazy {
        AppDatabase.getDatabase().historyDao()
    }
    /**
     * Scan thread count is the processor count capped at 4, e.g. 8 cores give 4 and 2 cores give
     * 2.
     */
    private val mScanThreadCount by lazy {
        Math.min(Runtime.getRuntime().availableProcessors(), 4)
    }
    /**
     * Loaded once from KeyValueStore; when nothing is stored, it defaults to the external storage
     * root and the formats in the support_media_format_array resource.
     */
    private val mConfigBean by lazy {
        KeyValueStore.get("config_cache_key") as ConfigBean?
                ?: run {
                    val storage = Environment.getExternalStorageDirectory().path
                    val array = App.instance.resources.getStringArray(R.array.support_media_format_array)
                    ConfigBean(scanPath = storage, scanFormatList = array.asList())
                }
    }
    private val mFileScanner by lazy {
        FileScanner()
    }
    private val mediaListLiveData by lazy {
        MutableLiveData<List<LocalMediaBean>>()
    }


    /**
     * The cache is read only when not forced and auto-scan is off, and any cached rows are posted
     * at once. A scan follows when force is true or the cache came back empty, so an empty
     * database always leads to a scan.
     */
    fun getMediaList(force: Boolean): StateLiveData<List<LocalMediaBean>> {
        val liveData = StateLiveData<List<LocalMediaBean>>()
        launch({
            val cacheList = ArrayList<LocalMediaBean>()
            if (!force && !mConfigBean.isAutoScan) {
                liveData.showLoading()
                //查找缓存列表
                withContext(Dispatchers.IO) {
                    cacheList.addAll(mLocalMediaDao.getAllLocalMedia())
                }
            }
            Logger.logWithTag(tag, "cache size ${cacheList.size}")
            //有直接返回显示
            if (cacheList.size > 0) {
                launch(Dispatchers.Main) {
                    liveData.showData(cacheList)
                    liveData.showEmpty()
                }
            }
            //发起扫描的条件
            //1、强制扫描
            //2、缓存列表为空
            if (force || cacheList.size == 0) {
                Logger.logWithTag(tag, "prepare scan")
                //配置被修改过
                val formatStr = mConfigBean.formatStr
                val scanPath = mConfigBean.scanPath
                val ignoreFileSize = mConfigBean.ignoreFileSize
                //更新配置
                mConfigBean.apply {
                    val cache = KeyValueStore.get("config_cache_key") as ConfigBean?
                            ?: this
                    this.scanPath = cache.scanPath
                    scanFormatList = cache.scanFormatList
                    this.ignoreFileSize = cache.ignoreFileSize
                }
                // The cache is cleared when format, path or size limit changed, or when auto-scan
                // is on; e.g. a scan path changed from the storage root to a subfolder gives true.
                val clearCache = if (formatStr == mConfigBean.formatStr
                        && scanPath == mConfigBean.scanPath
                        && ignoreFileSize == mConfigBean.ignoreFileSize
                        && !mConfigBean.isAutoScan) {
                    Logger.logWithTag(tag, "do not clear cache")
                    false
                } else {
                    Logger.logWithTag(tag, "need clear cache")
                    true
                }
                liveData.showLoading(clearCache)
                mFileScanner.setScanCallback(ScanCallback(liveData, clearCache))
                mFileScanner.initScanner(mConfigBean.scanFormatList.toTypedArray(),
                        mScanThreadCount, -1, true)
                // Scanning starts from the single configured path only.
                mFileScanner.startScan(arrayOf(mConfigBean.scanPath))
            }
        })
        return liveData
    }

    fun insert(bean: LocalMediaBean) {
        launch({
            withContext(Dispatchers.IO) {
                bean.id = mLocalMediaDao.insertLocalMedia(bean)
            }
        }, true)
    }

    fun insertHistory(bean: LocalMediaBean): StateLiveData<Long> {
        val liveData = StateLiveData<Long>()
        launch({
            withContext(Dispatchers.IO) {
                // A missing title maps to -1, which forces an insert, so playing the same title
                // again reuses the existing history id instead of adding a row.
                var id: Long = mHistoryDao.findIdByTitle(bean.title) ?: -1
                if (id < 0) {
                    val history = bean.run {
                        HistoryBean(title, path, thumb, duration, fileSize, position, 0)
                    }
                    id = mHistoryDao.insertHistory(history)
                }
                withContext(Dispatchers.Main) {
                    liveData.showData(id)
                }
            }
        }, true)
        return liveData
    }

    fun updateHistory(id: Long, position: Long): StateLiveData<Boolean> {
        val liveData = StateLiveData<Boolean>()
        launch({
            withContext(Dispatchers.IO) {
                // True only when at least one row was updated, so an unknown id yields false.
                val ret = mHistoryDao.updatePosition(position, id) > 0
                withContext(Dispatchers.Main) {
                    liveData.showData(ret)
                }
            }
        }, true)
        return liveData
    }

    fun deleteAll() {
        launch({
            withContext(Dispatchers.IO) {
                mLocalMediaDao.deleteAllLocalMedia()
            }
        }, true)
    }


    /**
     * The media file and thumbnail are deleted only after the database row was removed. The result
     * reports the file deletion in that case, while the thumbnail result is only logged.
     */
    fun delete(bean: LocalMediaBean): StateLiveData<Boolean> {
        val liveData = StateLiveData<Boolean>()
        launch({
            var ret = true
            withContext(Dispatchers.IO) {
                //删除数据库缓存
                ret = mLocalMediaDao.deleteLocalMedia(bean) > 0
                Logger.logWithTag(tag, "delete for db is $ret")
                if (ret) {
                    //删除本地文件
                    ret = FileUtils.deleteFile(bean.path)
                    Logger.logWithTag(tag, "delete for local file is $ret")
                    //删除本地缩略图
                    val thumbRet = FileUtils.deleteFile(bean.thumb)
                    Logger.logWithTag(tag, "delete for local file thumb is $thumbRet")
                }
            }
            withContext(Dispatchers.Main) {
                liveData.showData(ret)
            }
        }, true)
        return liveData
    }

    @SuppressLint("CheckResult")
    private inner class ScanCallback(private val mLiveData: StateLiveData<List<LocalMediaBean>>,
                                     private val clearCache: Boolean) : AbstractScanCallback() {

        /**
         * deleteAll runs in its own coroutine, so the refreshing state may be shown before the
         * database wipe has finished.
         */
        override fun onScanStart() {
            Logger.logWithTag(tag, "onScanStart")
            //清空缓存
            if (clearCache) {
                deleteAll()
                launch({
                    withContext(Dispatchers.Main) {
                        mLiveData.showRefreshing()
                    }
                })
            }
        }

        /**
         * A null list produces an empty result. Each path becomes a LocalMediaBean, and size
         * filtering keeps every file when ignoreFileSize is 0 or less; with 1024, a 1024-byte file
         * is dropped and a 1025-byte one kept. The results are posted but not written to the
         * database here.
         */
        override fun onScanFinish(list: MutableList<FileScanner.FileItem>?, result: Boolean) {
            Logger.logWithTag(tag, "onScanFinish file count ${list?.size}")
            launch({
                val modelList = ArrayList<LocalMediaBean>()
                withContext(Dispatchers.IO) {
                    if (list != null) {
                        modelList.addAll(list.map {
                            LocalMediaBean(File(it.path))
                        }.filter {
                            mConfigBean.ignoreFileSize <= 0 || it.fileSize > mConfigBean.ignoreFileSize
                        })
                    }
                }
                mLiveData.showData(modelList)
                mLiveData.showEmpty()
            })
        }
    }

}

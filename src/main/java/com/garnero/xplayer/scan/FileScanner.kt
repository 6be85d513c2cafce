package com.garnero.xplayer.scan

import java.io.File
import java.util.Locale
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.ForkJoinTask
import java.util.concurrent.RecursiveTask

/**
 * Finds files by extension under a set of root directories, walking them on a pool of worker
 * threads. Call [initScanner] and [setScanCallback] before [startScan].
 */
class FileScanner {

    class FileItem(val path: String)

    private var mCallback: AbstractScanCallback? = null

    /**
     * Lower-case extensions without the leading dot.
     */
    private var mFormats: Set<String> = emptySet()
    private var mThreads = 1
    private var mDepth = -1
    private var mDetail = false

    fun setScanCallback(callback: AbstractScanCallback?) {
        mCallback = callback
    }

    /**
     * [formats] match the extension after the last dot, ignoring case, given as "mp4" or ".mp4".
     * [depth] is how many directory levels below each root are entered: -1 has no limit.
     */
    fun initScanner(formats: Array<out String>, threads: Int, depth: Int, detail: Boolean) {
        mFormats = formats.map { it.removePrefix(".").lowercase(Locale.ROOT) }.toSet()
        mThreads = threads.coerceAtLeast(1)
        mDepth = depth
        mDetail = detail
    }

    /**
     * Returns at once. The roots are walked in the background and the callback gets onScanStart,
     * then a single onScanFinish. Null, missing and unreadable directories are skipped.
     */
    fun startScan(paths: Array<out String?>) {
        val callback = mCallback
        val tasks = paths.filterNotNull().map { DirTask(File(it), 0, mDepth, mFormats) }
        val pool = ForkJoinPool(mThreads)
        pool.execute {
            callback?.onScanStart()
            val list = ArrayList<FileItem>()
            ForkJoinTask.invokeAll(tasks).forEach { list.addAll(it.join()) }
            pool.shutdown()
            callback?.onScanFinish(list, true)
        }
    }

    /**
     * Collects the matches in [dir] and forks one task per subdirectory while [level] is below
     * [depth].
     */
    private class DirTask(
        private val dir: File,
        private val level: Int,
        private val depth: Int,
        private val formats: Set<String>
    ) : RecursiveTask<List<FileItem>>() {

        override fun compute(): List<FileItem> {
            // Null when the directory is missing, is not a directory or cannot be read.
            val children = dir.listFiles() ?: return emptyList()
            val found = ArrayList<FileItem>()
            val subTasks = ArrayList<DirTask>()
            for (child in children) {
                if (child.isDirectory) {
                    if (depth < 0 || level < depth) subTasks.add(DirTask(child, level + 1, depth, formats))
                } else if (formats.contains(child.extension.lowercase(Locale.ROOT))) {
                    found.add(FileItem(child.path))
                }
            }
            invokeAll(subTasks).forEach { found.addAll(it.join()) }
            return found
        }
    }
}

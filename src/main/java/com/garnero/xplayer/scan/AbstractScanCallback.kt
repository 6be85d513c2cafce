package com.garnero.xplayer.scan

/**
 * Receives the progress of a [FileScanner] scan, on a scanner worker thread.
 */
abstract class AbstractScanCallback {

    open fun onScanStart() {}

    /**
     * Called once with every matching file, in no particular order.
     */
    abstract fun onScanFinish(list: MutableList<FileScanner.FileItem>?, result: Boolean)
}

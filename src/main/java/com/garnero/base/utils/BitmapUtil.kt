package com.garnero.base.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object BitmapUtil {
    /**
     * Writes the bitmap as a JPEG into a new file of the temporary directory, which an app process
     * has under its cache dir. Returns the file's absolute path, or "" for a null bitmap or a
     * failed write.
     */
    @JvmStatic
    fun saveImage(bitmap: Bitmap?): String {
        if (bitmap == null) return ""
        return try {
            val file = File.createTempFile("thumb_", ".jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: Exception) {
            ""
        }
    }
}

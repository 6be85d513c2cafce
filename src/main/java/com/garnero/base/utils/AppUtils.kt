/*
 * App-level helpers that read the installed version code, open chooser dialogs to send feedback
 * mail or share the app, and resolve a content URI to a file path through a synchronous cursor
 * query. Sharing can attach the launcher icon, which is first written to internal storage. Each
 * method takes a Context and works on its own, with no shared state.
 */
package com.garnero.base.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore.Audio
import androidx.loader.content.CursorLoader
import com.garnero.base.R
import java.io.File

object AppUtils {
    fun getVersionCode(context: Context): Long {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0);
            // From Android P, longVersionCode is read; older releases only have the Int
            // versionCode. Any exception is logged and 0 is returned.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: Exception) {
            com.orhanobut.logger.Logger.d("VersionInfo", "Exception${e}")
        }
        return 0L
    }

    /**
     * Builds an ACTION_SEND intent with a fixed recipient and localized subject and body, then
     * lets the user pick the mail app.
     */
    fun sendFeedbackEmail(context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_feedback_title))
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_feedback_hint))
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.select_email_app)))
    }

    /**
     * Text-only share; no icon file is written.
     */
    fun shareApp(context: Context) {
        shareAppWithImage(context, false)
    }

    /**
     * Returns the DATA column of the first row. Returns an empty string if the column is absent
     * or there is no row. loadInBackground runs on the calling thread.
     */
    fun getPathFromUri(context: Context, contentUri: Uri): String {
        val column = Audio.Media.DATA
        val loader = CursorLoader(
            context,
            contentUri,
            arrayOf<String>(column),
            null,
            null,
            null
        )
        val cursor = loader.loadInBackground()
        try {
            val columnIndex = cursor!!.getColumnIndexOrThrow(column)
            if (cursor.moveToFirst()) {
                return cursor.getString(columnIndex)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            // The cursor is closed on every path, including the early return of the first row.
            cursor?.close()
        }
        return ""
    }


    /**
     * With withImage, the launcher icon is decoded and written as JPEG at quality 100 to
     * ic_launcher.png in filesDir, the same path read back below. If writing fails, the error is
     * only printed and the intent is sent without a stream.
     */
    fun shareAppWithImage(context: Context, withImage: Boolean) {
        val shareText = context.getString(R.string.share_app_content)
        if (withImage) {
            val bmpFile = File(context.filesDir, "ic_launcher.png")
            bmpFile.deleteOnExit()
            try {
                val out = context.openFileOutput("ic_launcher.png", Context.MODE_WORLD_READABLE)
                val bmp = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        // The text goes out both as sms_body for messaging apps and as EXTRA_TEXT.
        intent.putExtra("sms_body", shareText)
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        if (withImage) {
            val file = File(context.filesDir, "ic_launcher.png")
            if (file.exists()) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            }
        }

        // Assigning flags replaces every earlier flag rather than adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app_title)))
    }
}

/*
 * Shows styled toasts: each method builds a StyledToast with white text, and the two differ only
 * in background color, blue versus colorF06261 for errors.
 */
package com.garnero.base.utils

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.toast.lib.widget.StyledToast
import com.garnero.base.R

object ToastUtils {

    fun showToast(context: Context?, msg: String?) {
        // Returns quietly on a null context or a null or empty message, so the later msg!! cannot
        // throw.
        if (TextUtils.isEmpty(msg) || null == context) return
        val toast = StyledToast(context)
        toast.setText(msg!!)
        toast.setTextColor(ContextCompat.getColor(context, R.color.white))
        toast.setBackgroundColor(ContextCompat.getColor(context, R.color.blue))
        toast.show()
    }

    fun showErrorToast(context: Context?, msg: String?) {
        if (TextUtils.isEmpty(msg) || null == context) return
        val toast = StyledToast(context)
        toast.setText(msg!!)
        toast.setTextColor(ContextCompat.getColor(context, R.color.white))
        toast.setBackgroundColor(ContextCompat.getColor(context, R.color.colorF06261))
        toast.show()
    }
}

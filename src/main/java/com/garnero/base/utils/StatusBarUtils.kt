/*
 * Colors the status bar and switches its icons to dark. MIUI and Flyme windows are handled through
 * reflection, and Android M and later through the light-status-bar flag. getStatusBarStyle probes
 * which route works and returns a SYSTEM_UI_TYPE constant, and setStatusBarMode applies the route
 * for that value. The probe already turns dark mode on when a vendor call succeeds, so calling it
 * changes the window. On KitKat the color comes from a view in the content root sized by the
 * platform status_bar_height dimension.
 */
package com.garnero.base.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat

object StatusBarUtils {
    /**
     * Used only on KitKat when the caller passes -1.
     */
    private val defaultColor = Color.parseColor("#ffffff")

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setStatusBarColor(activity: Activity, color: Int) {
        // On Lollipop and later, -1 leaves the bar untouched. Otherwise
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so the window paints statusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (color != -1) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity.window.statusBarColor = color
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            var color = color
            val winContent = activity.findViewById<View>(android.R.id.content) as ViewGroup
            if (color == -1) {
                // use a default color...
                color = defaultColor
            }
            val mChildView = winContent.getChildAt(0)

            val statusBarHeight = StatusBarUtils.getStatusBarHeight(activity)
            // A first child whose measured height equals the bar height is reused as the bar view.
            // Otherwise a full-width view of that height is appended to the content root.
            if (mChildView != null && mChildView.measuredHeight == statusBarHeight) {
                // if the set view's height matches the status bar height, just set a background color to it
                mChildView.setBackgroundColor(color)
                return
            } else {
                // create a new view under the status bar, and add it to the activity's content view
                val statusBarView = android.view.View(activity)
                val lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight
                )
                statusBarView.setBackgroundColor(color)
                winContent.addView(statusBarView, lp)
            }
        }
    }

    /**
     * Maps a style from getStatusBarStyle to its route. The M route replaces all system UI
     * visibility flags with just the light-status-bar flag. OTHER colors the bar white instead of
     * darkening icons, and any other value only logs.
     */
    fun setStatusBarMode(activity:Activity, statusBarStyle:Int) {
        if (statusBarStyle == StatusBarUtils.SYSTEM_UI_TYPE_MIUI) {
            com.orhanobut.logger.Logger.d("SYSTEM_UI_TYPE_MIUI")
            StatusBarUtils.setMiuiStatusBarDarkMode(activity.getWindow(), true)
        } else if (statusBarStyle == StatusBarUtils.SYSTEM_UI_TYPE_FLYME) {
            com.orhanobut.logger.Logger.d("SYSTEM_UI_TYPE_FLYME")
            StatusBarUtils.setFlymeStatusBarDarkMode(activity.getWindow(), true)
        } else if (statusBarStyle == StatusBarUtils.SYSTEM_UI_TYPE_M) {
            com.orhanobut.logger.Logger.d("SYSTEM_UI_TYPE_M")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                com.orhanobut.logger.Logger.d("> SYSTEM_UI_TYPE_M")
                activity.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        } else if (statusBarStyle == StatusBarUtils.SYSTEM_UI_TYPE_OTHER) {
            com.orhanobut.logger.Logger.d("SYSTEM_UI_TYPE_OTHER")
            StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, android.R.color.white))
        } else {
            com.orhanobut.logger.Logger.d("SYSTEM_UI_TYPE_NONE")
        }
    }

    /**
     * Reads the dark-mode bit from MiuiWindowManager$LayoutParams and calls
     * Window.setExtraFlags(value, mask). true writes the bit under its own mask, and false writes
     * 0 under that mask, clearing it. Any reflection failure is swallowed and gives false, which
     * the probe reads as not MIUI.
     */
    fun setMiuiStatusBarDarkMode(window: Window?, darkmode: Boolean): Boolean {
        var result = false
        if (window != null) {
            val clazz = window.javaClass
            try {
                var darkModeFlag = 0
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod(
                    "setExtraFlags", Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag) //状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag) //清除黑色字体
                }
                result = true
            } catch (e: Exception) {
            }
        }
        return result
    }

    // get status bar height
    fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        // getIdentifier returns 0 when the dimension is absent, leaving the height 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            // 根据資源ID获取响应的尺寸值
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    /**
     * The order matters: the MIUI and Flyme probes run before the M check, so a vendor window on M
     * or later still reports its vendor type. Releases before KitKat report NONE.
     */
    fun getStatusBarStyle(activity: Activity) : Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return StatusBarUtils.SYSTEM_UI_TYPE_NONE
        }
        if (StatusBarUtils.setMiuiStatusBarDarkMode(activity.getWindow(), true)) {
            return StatusBarUtils.SYSTEM_UI_TYPE_MIUI
        }
        if (StatusBarUtils.setFlymeStatusBarDarkMode(activity.getWindow(), true)) {
            return StatusBarUtils.SYSTEM_UI_TYPE_FLYME
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StatusBarUtils.SYSTEM_UI_TYPE_M
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return StatusBarUtils.SYSTEM_UI_TYPE_OTHER
        }
        return StatusBarUtils.SYSTEM_UI_TYPE_NONE
    }

    /**
     * Reads the static MEIZU_FLAG_DARK_STATUS_BAR_ICON bit and the window attributes' meizuFlags,
     * then sets or clears the bit; for example, flags 0b0100 with bit 0b0010 become 0b0110 or stay
     * 0b0100. The attributes are reassigned so the window applies them. Any failure returns false.
     */
    fun setFlymeStatusBarDarkMode(window: Window?, darkmode: Boolean): Boolean {
        var result = false
        if (window != null) {
            try {
                val lp = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                if (darkmode) {
                    value = value or bit
                } else {
                    value = value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                window.attributes = lp
                result = true
            } catch (e: Exception) {
            }
        }
        return result
    }

    // status bar style
    const val SYSTEM_UI_TYPE_OTHER = 4
    /**
     * getStatusBarStyle returns these values and setStatusBarMode compares them.
     */
    const val SYSTEM_UI_TYPE_MIUI = 1
    const val SYSTEM_UI_TYPE_FLYME = 2
    const val SYSTEM_UI_TYPE_M = 3
    /**
     * Returned before KitKat; setStatusBarMode only logs for it.
     */
    const val SYSTEM_UI_TYPE_NONE = 0
}

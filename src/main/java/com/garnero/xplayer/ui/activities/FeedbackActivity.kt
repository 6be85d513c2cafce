/*
 * Collects typed feedback on a screen whose base class shows a done menu because hasDoneMenu is
 * true; a menu selection reaches the base class only when the edit text holds some text.
 */
package com.garnero.xplayer.ui.activities

import android.text.TextUtils
import android.view.MenuItem
import com.garnero.base.activities.BaseAppCompatActivity
import com.garnero.base.vms.BaseViewModel
import com.garnero.xplayer.R
import com.garnero.xplayer.databinding.EditTextBinding
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseAppCompatActivity<EditTextBinding, BaseViewModel>() {

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        val content = edit_content.text.toString()

        if (TextUtils.isEmpty(content)) {
            // Returning false leaves the selection unhandled, so an empty entry goes no further.
            return false
        }

            return super.onOptionsItemSelected(item)
    }

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override val hasDoneMenu = true
}

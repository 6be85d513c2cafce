/*
 * Shows the about screen, with a click listener on the feedback row that passes this activity to
 * AppUtils.sendFeedbackEmail; the base class inflates the layout from getLayoutId and calls
 * initViews to wire the listener.
 */
package com.garnero.xplayer.ui.activities

import android.view.View
import com.garnero.base.activities.BaseAppCompatActivity
import com.garnero.base.utils.AppUtils
import com.garnero.base.vms.BaseViewModel
import com.garnero.xplayer.R
import com.garnero.xplayer.databinding.BaseInfoBinding
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseAppCompatActivity<BaseInfoBinding, BaseViewModel>(), View.OnClickListener {

    override fun initViews() {

        ll_feedback.setOnClickListener(this)
    }

    override fun onClick(view: View?) {

         when (view?.id) {

             R.id.ll_feedback -> {
                 AppUtils.sendFeedbackEmail(this)
             }
         }
    }

    override fun getLayoutId(): Int = R.layout.activity_about
}

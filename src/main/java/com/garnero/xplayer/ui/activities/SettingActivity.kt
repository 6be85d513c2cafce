/*
 * Edits one ConfigBean that is loaded lazily from the key-value store or built from defaults. The
 * bean is bound to the layout, changed through selection popups and switch clicks, and written
 * back under the same key on every onPause. Because onResume refreshes the overlay flag before
 * rebinding, a return from the system permission screen shows the new state.
 */
package com.garnero.xplayer.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import app.popup.SelectPopup
import com.garnero.base.activities.BaseAppCompatActivity
import com.garnero.base.bean.SelectBean
import com.garnero.base.utils.AppUtils
import com.garnero.base.utils.FileUtils
import com.garnero.base.vms.BaseViewModel
import com.garnero.xplayer.R
import com.garnero.xplayer.bean.ConfigBean
import com.garnero.xplayer.databinding.ConfigBaseBinding
import com.lxj.xpopup.XPopup
import data.store.KeyValueStore
import kotlinx.android.synthetic.main.activity_setting.*

/**
 * Edits the scan config that LocalViewModel reads from "config_cache_key". The bean is stored
 * whenever the screen is left.
 */
class SettingActivity : BaseAppCompatActivity<ConfigBaseBinding, BaseViewModel>() {

    // The bean is read once, on first use in initViews. Every handler mutates this same instance,
    // so what onPause stores holds all edits made since.
    private val mConfigBean by lazy {
        // Without a stored config this is the same default LocalViewModel scans with.
        KeyValueStore.get("config_cache_key") as ConfigBean?
                ?: ConfigBean(scanPath = Environment.getExternalStorageDirectory().path,
                        scanFormatList = resources.getStringArray(R.array.support_media_format_array).asList())
    }

    override fun initViews() {
        mBinding.config = mConfigBean
        mBinding.versionText.text = AppUtils.getVersionCode(this).toString()
        // The size row shows the label that FileUtils derives from the stored byte size, not the
        // raw number.
        text.text = FileUtils.getSizeLabel(this, mConfigBean.ignoreFileSize)
        rl_format_list.setOnClickListener {
            val formats = resources.getStringArray(R.array.support_media_format_array)
            // Entries already in scanFormatList start selected. On confirm, the list is replaced
            // wholesale by the confirmed names, so deselecting every entry stores an empty list.
            showSelectPopup(SelectPopup(this).setTitle(getString(R.string.scan_format))
                    .setMultiSelect(true)
                    .setItems(ArrayList(formats.map { SelectBean(it, isSelected = it in mConfigBean.scanFormatList) }))
                    .setOnConfirm { selected ->
                        mConfigBean.scanFormatList = selected.map { it.name }
                        // Assigning the variable again asks the binding to rebind, so the new
                        // format list appears.
                        mBinding.config = mConfigBean
                    })
        }
        text.setOnClickListener {
            // The current label is matched against the array strings to preselect one entry. If
            // the stored size maps to a label outside the array, nothing starts selected.
            val current = FileUtils.getSizeLabel(this, mConfigBean.ignoreFileSize)
            val labels = resources.getStringArray(R.array.ignore_size_array)
            showSelectPopup(SelectPopup(this).setTitle(getString(R.string.ignore_file_size))
                    .setItems(ArrayList(labels.map { SelectBean(it, isSelected = it == current) }))
                    .setOnConfirm { selected ->
                        selected.firstOrNull()?.let {
                            // An empty confirmation leaves both the stored size and the label
                            // unchanged. Otherwise the size is parsed back from the chosen label
                            // and the label text is shown as is.
                            mConfigBean.ignoreFileSize = FileUtils.getSizeFromLabel(this, it.name)
                            text.text = it.name
                        }
                    })
        }
        mBinding.overlaySwitch.setOnClickListener {
            // The switch only mirrors the permission; the system screen grants or revokes it.
            mBinding.overlaySwitch.isChecked = mConfigBean.canDrawOverlays
            // Below Android M there is no overlay permission screen, and onResume already treats
            // the permission as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")))
            }
        }
    }

    private fun showSelectPopup(popup: SelectPopup) {
        XPopup.Builder(this).asCustom(popup).show()
    }

    override fun onResume() {
        super.onResume()
        // The flag is recomputed on every resume, including the one after the system screen
        // closes. Below M it is always true because the permission cannot be checked there.
        mConfigBean.canDrawOverlays = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)
        mBinding.config = mConfigBean
    }

    override fun onPause() {
        super.onPause()
        // The bean is written under the key that mConfigBean reads, so the next load and
        // LocalViewModel see these edits.
        KeyValueStore.put("config_cache_key", mConfigBean)
    }

    override fun getLayoutId(): Int = R.layout.activity_setting
}

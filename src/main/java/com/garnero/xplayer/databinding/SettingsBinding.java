/*
 * Two-way binding between a ConfigBean and the settings screen. setConfig, or setVariable with
 * BR.bean, stores the bean and raises dirty bit 0x1. executeBindings then copies the bean's flags
 * and strings into the five switches and two text views. Four switches also get inverse listeners,
 * attached only on the full-rebind bit 0x2. On each toggle they read the switch state and write it
 * into whatever bean mConfig holds at that moment. The dirty flags are the shared state: setters
 * raise bits under the lock, and each pass takes and clears them together.
 */
package com.garnero.xplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnero.xplayer.R;
import com.garnero.xplayer.bean.ConfigBean;

import lib.common.base.BR;

public class SettingsBinding extends ConfigBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // view ids mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The id-mapped views take slots 8 to 14. They come after the root at 0 and after the
        // seven views that executeBindings writes, at 1 to 7.
        viewIdMap.put(R.id.rl_scan_path, 8);
        viewIdMap.put(R.id.text, 9);
        viewIdMap.put(R.id.ll_config_version, 10);
        viewIdMap.put(R.id.rl_format_list, 11);
        viewIdMap.put(R.id.text_version, 12);
        viewIdMap.put(R.id.rl_version, 13);
        viewIdMap.put(R.id.ll_config_settings, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers: write switch changes back to the config
    private androidx.databinding.InverseBindingListener recordPositionSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of config.recordPosition
            boolean callbackArg_0 = recordPositionSwitch.isChecked();
            // The bean is read when the toggle happens, not when the listener is made, so a config
            // set later still receives the change.
            ConfigBean config = mConfig;
            // With no config set, the toggle is dropped and only the switch itself shows the new
            // state.
            boolean configJavaLangObjectNull = (config) != (null);
            if (configJavaLangObjectNull) {
                config.setRecordPosition(((boolean) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener hardwareSpeedupSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of config.hardwareSpeedup
            boolean callbackArg_0 = hardwareSpeedupSwitch.isChecked();
            ConfigBean config = mConfig;
            boolean configJavaLangObjectNull = (config) != (null);
            if (configJavaLangObjectNull) {
                // For example, turning the switch on calls setHardwareSpeedup(true) on the bean
                // held at that moment.
                config.setHardwareSpeedup(((boolean) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener hardwareDecodingSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of config.hardwareDecoding
            boolean callbackArg_0 = hardwareDecodingSwitch.isChecked();
            ConfigBean config = mConfig;
            boolean configJavaLangObjectNull = (config) != (null);
            if (configJavaLangObjectNull) {
                // Writes the new checked state into the current bean's hardware-decoding setting;
                // nothing happens while mConfig is null.
                config.setHardwareDecoding(((boolean) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener autoScanSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of config.autoScan
            boolean callbackArg_0 = autoScanSwitch.isChecked();
            ConfigBean config = mConfig;
            boolean configJavaLangObjectNull = (config) != (null);
            if (configJavaLangObjectNull) {
                // Writes the new checked state into the current bean's auto-scan setting; nothing
                // happens while mConfig is null.
                config.setAutoScan(((boolean) (callbackArg_0)));
            }
        }
    };

    // 0x1: config changed, 0x2: full rebind
    private long dirtyFlags = -1L;
    public SettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0, the seven views written by executeBindings at 1 to 7, and
        // the id-mapped views at 8 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot numbers. For example, the
        // record-position switch is slot 2 and the auto-scan switch is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordPositionSwitch.setTag(null);
        this.hardwareSpeedupSwitch.setTag(null);
        this.hardwareDecodingSwitch.setTag(null);
        this.autoScanSwitch.setTag(null);
        this.overlaySwitch.setTag(null);
        this.formatText.setTag(null);
        this.scanPathText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 both refreshes the views from the config and attaches the inverse listeners;
                // the listeners are attached on this bit alone.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The config is accepted only under BR.bean; any other id returns false.
        if (BR.bean == variableId) {
            setConfig((ConfigBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfig(@Nullable ConfigBean Config) {
        this.mConfig = Config;
        synchronized(this) {
            // A config change raises only 0x1, which refreshes the views but leaves the listeners
            // attached by the initial 0x2 pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean modelRecordPosition = false;
        boolean modelHardwareSpeedup = false;
        boolean modelHardwareDecoding = false;
        java.lang.String modelScanPath = null;
        boolean modelAutoScan = false;
        boolean modelCanDrawOverlays = false;
        java.lang.String modelFormatStr = null;

        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setConfig during the pass raises
            // a new bit and schedules another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.garnero.xplayer.bean.ConfigBean model = mConfig;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null config leaves every local at its default, so all five switches show
                // unchecked and both texts are set to null.
                if (model != null) {
                    modelFormatStr = model.getFormatStr();
                    modelHardwareDecoding = model.isHardwareDecoding();
                    modelHardwareSpeedup = model.isHardwareSpeedup();
                    modelRecordPosition = model.isRecordPosition();
                    modelScanPath = model.getScanPath();
                    modelAutoScan = model.isAutoScan();
                    modelCanDrawOverlays = model.getCanDrawOverlays();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // These writes run for 0x1 or 0x2. For example, flags of 0x1 from setConfig give 0x1 &
            // 0x3 = 1, so the views refresh.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.recordPositionSwitch, modelRecordPosition);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.hardwareSpeedupSwitch, modelHardwareSpeedup);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.hardwareDecodingSwitch, modelHardwareDecoding);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoScanSwitch, modelAutoScan);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.overlaySwitch, modelCanDrawOverlays);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formatText, modelFormatStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scanPathText, modelScanPath);
        }
        // Only a full rebind attaches listeners, such as the 0x2 from the constructor's
        // invalidateAll. A later setConfig with 0x1 skips this block, because the listeners look
        // up mConfig at each toggle.
        if ((dirtyFlags & 0x2L) != 0) {
            // A null first argument means no extra checked-change callback, only the inverse
            // listener, which runs on each toggle of the switch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.recordPositionSwitch, null, recordPositionSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.hardwareSpeedupSwitch, null, hardwareSpeedupSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.hardwareDecodingSwitch, null, hardwareDecodingSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.autoScanSwitch, null, autoScanSwitchandroidCheckedAttrChanged);
        }
    }
}

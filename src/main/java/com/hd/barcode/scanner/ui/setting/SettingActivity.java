/*
 * One Setting object lives for the screen's lifetime: initialize loads it and mirrors it onto the
 * switches, and onCheckedChanged edits that same object and saves all of it on every toggle.
 */
package com.hd.barcode.scanner.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * Shows the saved Setting as three switches and saves each change at once, so the scan screens
 * read it on their next scan.
 */
public class SettingActivity extends BaseActivity {
    @Inject
    IDataManager dataManager;
    @BindView(R.id.swVibration)
    SwitchCompat swVibration;
    @BindView(R.id.swBeep)
    SwitchCompat swBeep;
    @BindView(R.id.swAutoCopy)
    SwitchCompat swAutoCopy;
    private Setting setting;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        MyApplication.getInstance().getAppComponent().inject(this);
        // Read before the switches are set, since setting them calls onCheckedChanged.
        setting = dataManager.getSetting();
        // A switch whose state actually changes here fires onCheckedChanged and so saves the
        // setting once; a switch already in that state fires nothing.
        swVibration.setChecked(setting.isVibration());
        swBeep.setChecked(setting.isBeep());
        swAutoCopy.setChecked(setting.isAutoCopy());
    }

    @OnCheckedChanged({R.id.swVibration, R.id.swBeep, R.id.swAutoCopy})
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Picks the field by the switch's id; only these three ids are bound to this method, and
        // even the default branch still saves.
        switch (button.getId()) {
            case R.id.swVibration:
                setting.setVibration(checked);
                break;
            case R.id.swBeep:
                setting.setBeep(checked);
                break;
            case R.id.swAutoCopy:
                setting.setAutoCopy(checked);
                break;
            default:
                break;
        }
        // Saving happens on every toggle, including those caused by initialize, so leaving the
        // screen needs no separate save.
        dataManager.saveSetting(setting);
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked(View view) {
        onBackPressed();
    }
}

/*
 * Shows the saved scans: initialize injects dataManager before building the adapter from
 * dataManager.getHistories(), and the back button only calls onBackPressed.
 */
package com.hd.barcode.scanner.ui.history;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * Lists the saved scans, newest first; a tap on a row opens that scan's detail screen.
 */
public class HistoryActivity extends BaseActivity {
    @Inject
    IDataManager dataManager;
    @BindView(R.id.rclHistory)
    RecyclerView rclHistory;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Must run before dataManager is read on the next lines, since the field stays null until
        // injection.
        MyApplication.getInstance().getAppComponent().inject(this);
        rclHistory.setLayoutManager(new LinearLayoutManager(this));
        // The list is fetched once, when the screen is created; nothing in this class refreshes it
        // afterwards.
        rclHistory.setAdapter(new HistoryAdapter(this, dataManager.getHistories()));
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked(View view) {
        onBackPressed();
    }
}

/*
 * BaseRecyclerViewAdapter calls the two hooks this subclass supplies, getLayoutId and
 * getViewHolder; MyViewHolder binds its views, fills them in setData and opens
 * BarcodeDetailActivity on tap.
 */
package com.hd.barcode.scanner.ui.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.db.model.BarcodeHistory;
import com.hd.barcode.scanner.ui.base.BaseRecyclerViewAdapter;
import com.hd.barcode.scanner.ui.detail.BarcodeDetailActivity;
import com.hd.barcode.scanner.utils.BarcodeUtils;
import com.hd.barcode.scanner.utils.MyTimeUtils;

import java.util.List;

/**
 * One row per saved scan: type icon, name, value and time. A tap opens the scan's detail screen.
 */
public class HistoryAdapter extends BaseRecyclerViewAdapter<BarcodeHistory> {

    public HistoryAdapter(Context context, List<BarcodeHistory> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_history;
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends BaseViewHolder {
        @BindView(R.id.ivType)
        ImageView ivType;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvValue)
        TextView tvValue;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding must come before any setData call, because setData writes through these
            // fields.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // context comes from the enclosing adapter; HistoryActivity passes itself, so
                    // startActivity runs from an activity context and needs no new-task flag.
                    Intent intent = new Intent(context, BarcodeDetailActivity.class);
                    // The position is read when the row is tapped, not when it was bound, so it
                    // follows inserts and removals; BarcodeDetailActivity must read the item under
                    // this same key.
                    intent.putExtra("KEY_ITEM_BARCODE", getItem(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public void setData(BarcodeHistory barcodeHistory) {
            // The icon and the shown value both derive from the decoded barcode through
            // BarcodeUtils, while the name and time come from the record's own fields, the time
            // held in milliseconds.
            ivType.setImageResource(BarcodeUtils.getResource(barcodeHistory.getBarcode().getValueType()));
            tvName.setText(barcodeHistory.nameBarcode);
            tvValue.setText(BarcodeUtils.getDisplayValue(barcodeHistory.getBarcode()));
            tvTime.setText(MyTimeUtils.milliSecondsToDateFormat(barcodeHistory.time));
        }
    }
}

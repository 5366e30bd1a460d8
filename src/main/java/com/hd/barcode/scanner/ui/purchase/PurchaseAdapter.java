/*
 * Grid adapter of subscription SKUs that tracks one selected row. The constructor picks a default
 * by list size, and tapping a row moves the selection and redraws all rows so only that row shows
 * as selected. getCurrentSkuDetail hands the selected SKU to the caller. Each row shows its SKU's
 * price and a label for the billing period.
 */
package com.hd.barcode.scanner.ui.purchase;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.ui.base.BaseRecyclerViewAdapter;
import com.hd.barcode.scanner.utils.AutoResizeTextView;

import java.util.List;

public class PurchaseAdapter extends BaseRecyclerViewAdapter<SkuDetails> {
    private int currentPosition = 0;

    public PurchaseAdapter(Context context, List<SkuDetails> list) {
        super(context, list);
        // Default selection depends on the count: 4 SKUs select index 2, 2 SKUs select index 1,
        // and any other count selects index 0.
        if (getItemCount() == 4) {
            currentPosition = 2;
        } else if (getItemCount() == 2) {
            currentPosition = 1;
        } else {
            currentPosition = 0;
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    /**
     * Returns null only for an empty list; otherwise it returns the item at currentPosition.
     */
    public SkuDetails getCurrentSkuDetail() {
        if (getItemCount() == 0) {
            return null;
        } else
            return getItem(currentPosition);
    }


    /**
     * Maps a subscription period string to its display label. Periods other than P1M, P3M, P6M and
     * P1Y get an empty label.
     */
    private String getTime(String timeSub) {
        switch (timeSub) {
            case "P1M":
                return context.getResources().getString(R.string.monthly);
            case "P3M":
                return context.getResources().getString(R.string.month3);
            case "P6M":
                return context.getResources().getString(R.string.month6);
            case "P1Y":
                return context.getResources().getString(R.string.yearly);
            default:
                return "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_purchase;
    }

    public class MyViewHolder extends BaseViewHolder {
        @BindView(R.id.tvPrice)
        AutoResizeTextView tvPrice;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.llItemPurchase)
        LinearLayout llItemPurchase;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A full refresh is needed because the previously selected row must also be
                    // rebound to lose its selected state.
                    currentPosition = getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void setData(SkuDetails skuDetails) {
            tvPrice.setText(skuDetails.getPrice());
            tvTime.setText(getTime(skuDetails.getSubscriptionPeriod()));
            // Selection is recomputed on every bind, so recycled views never keep a stale
            // highlight.
            llItemPurchase.setSelected(getLayoutPosition() == currentPosition);
        }
    }
}

/*
 * Renders one benefit page of the purchase pager, choosing the icon, title and description from a
 * screen type passed in through the fragment's arguments. Create the fragment with newInstance so
 * the arguments exist when initializeViews reads them.
 */
package com.hd.barcode.scanner.ui.purchase;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.ui.base.BaseFragment;

public class PurchaseFragment extends BaseFragment {


    @BindView(R.id.ivIconPurchase)
    ImageView ivIconPurchase;
    @BindView(R.id.tvNamePurchase)
    TextView tvNamePurchase;
    @BindView(R.id.tvDesPurchase)
    TextView tvDesPurchase;

    private static final String TYPE_SCREEN = "TYPE_SCREEN";

    private int typeScreen;


    /**
     * Stores the type in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static PurchaseFragment newInstance(int typeScreen) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_SCREEN, typeScreen);
        PurchaseFragment purchaseFragment = new PurchaseFragment();
        purchaseFragment.setArguments(bundle);
        return purchaseFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase;
    }

    @Override
    protected void initializeViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(getActivity());
        MyApplication.getInstance().getAppComponent().inject(this);
        typeScreen = getArguments().getInt(TYPE_SCREEN);
        // TYPE_REMOVE_ADS shows the ad-free page. Every other value, including TYPE_FILTER_PRO,
        // shows the premium page.
        if (typeScreen == TabAdapter.TYPE_REMOVE_ADS) {
            ivIconPurchase.setImageDrawable(getResources().getDrawable(R.drawable.no_ads_512));
            tvNamePurchase.setText(getResources().getString(R.string.remove_ads));
            tvDesPurchase.setText(getResources().getString(R.string.remove_ads_descreption));
        } else {      // TYPE_FILTER_PRO
            ivIconPurchase.setImageDrawable(getResources().getDrawable(R.drawable.ic_purchase_pro));
            // Tints only the premium icon white; the ad-free icon keeps its own colours.
            ivIconPurchase.setColorFilter(Color.WHITE);
            tvNamePurchase.setText(getResources().getString(R.string.premium_feature));
            tvDesPurchase.setText(getResources().getString(R.string.premium_feature_description));
        }
    }
}

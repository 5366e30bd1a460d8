/*
 * Shows the subscription purchase screen: a two-page pager describing the premium and ad-free
 * benefits, a two-column grid of subscription SKUs from SubscriptionManager, and a buy button
 * whose texts depend on the configured trial length. initialize injects dependencies and reads the
 * onboarding flag. It then sets the texts and builds the grid, the onboarding-specific buttons and
 * the pager. The buy button passes the adapter's selected SKU to SubscriptionManager. Event bus
 * messages rebuild the grid when the SKU list changes and close the screen once a purchase is
 * recorded.
 */
package com.hd.barcode.scanner.ui.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.data.network.response.Config;
import com.hd.barcode.scanner.ui.base.BaseActivity;
import com.hd.barcode.scanner.ui.home.HomeActivity;
import com.hd.barcode.scanner.utils.CommonUtil;
import com.hd.barcode.scanner.utils.MessageEvent;
import com.hd.barcode.scanner.utils.SubscriptionManager;

import java.util.ArrayList;

import javax.inject.Inject;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.Subscribe;

public class PurchaseActivity extends BaseActivity {

    /**
     * Intent extra key. When true, the screen runs in onboarding mode: no close button, a button
     * that continues to the home screen, visible terms, and only monthly and yearly SKUs.
     */
    public static final String KEY_ONBOARDING = "key_onboarding";
    @Inject
    IDataManager dataManager;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabDots)
    TabLayout tabDots;
    @BindView(R.id.rclItemPurchase)
    RecyclerView rclItemPurchase;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.inforSub)
    TextView inforSub;
    @BindView(R.id.tvWarningSub)
    TextView tvWarningSub;
    @BindView(R.id.tvTerms)
    TextView tvTerms;
    @BindView(R.id.btnStartBasic)
    View btnStartBasic;
    @BindView(R.id.ivClose)
    View btnClose;

    private TabAdapter tabAdapter;
    private PurchaseAdapter adapter;
    /**
     * The list backing the grid adapter; initRclv replaces it on every call.
     */
    private ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
    private boolean isOnBoardingScreen = false;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Injection must come first because dataManager is read two lines below.
        MyApplication.getInstance().getAppComponent().inject(this);
        // Read before initRclv and setupOnboardingViewIfNeeded, since both branch on it.
        isOnBoardingScreen = getIntent().getBooleanExtra(KEY_ONBOARDING, false);
        Config configLocal = dataManager.getConfigLocal();
        // With no local config, the three texts keep whatever the layout defines.
        if (configLocal != null) {
            int trialDay = configLocal.getTrialDay();
            if (trialDay > 0) {
                // The trial length is formatted into each string; for example, trialDay 7 gives
                // the trial-labelled buy text for 7 days.
                tvBuy.setText(StringUtils.getString(R.string.start_with_trial, trialDay));
                inforSub.setText(StringUtils.getString(R.string.infor_subcription, trialDay));
                tvWarningSub.setText(StringUtils.getString(R.string.cancel_at_anytime, trialDay));
            } else {
                tvBuy.setText(getResources().getString(R.string.subscribe));
                inforSub.setText(getResources().getString(R.string.infor_subcription_no_tried));
                tvWarningSub.setText(StringUtils.getString(R.string.cancel_at_anytime, 3));
            }
        }


        initRclv();
        setupOnboardingViewIfNeeded();
        initViewPagerContent();
    }


    private void initViewPagerContent() {
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // Only two pages exist, so a limit of 2 keeps both fragments alive while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        tabDots.setupWithViewPager(viewPager, true);
        viewPager.setCurrentItem(0);
        // Turning off clipping together with 70 px side padding lets the neighbouring page show at
        // the edges, with a 30 px gap between pages.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(70, 0, 70, 0);
        viewPager.setPageMargin(30);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupOnboardingViewIfNeeded() {
        if (isOnBoardingScreen) {
            btnClose.setVisibility(View.GONE);
            btnStartBasic.setVisibility(View.VISIBLE);

            tvTerms.setVisibility(View.VISIBLE);
            // Makes links inside the terms text respond to taps.
            tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            btnClose.setVisibility(View.VISIBLE);
            btnStartBasic.setVisibility(View.GONE);

            tvTerms.setVisibility(View.GONE);
        }
    }

    private void initRclv() {
        // This local shadows the field: it holds the manager's full list, while the field holds
        // what the adapter receives.
        ArrayList<SkuDetails> skuDetailsList = SubscriptionManager.getInstance().getSkuDetailsList();
        if (isOnBoardingScreen) {
            // start from an empty list so a refreshed SKU list does not add duplicates
            this.skuDetailsList = new ArrayList<>();
            if (skuDetailsList!=null) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    // Keeps only one-month and one-year periods, written as ISO 8601 durations.
                    // For example, P1M, P3M, P6M and P1Y reduce to P1M and P1Y, and a two-item
                    // list makes the adapter preselect index 1.
                    if (skuDetails.getSubscriptionPeriod().equals("P1M") || skuDetails.getSubscriptionPeriod().equals("P1Y")) {
                        this.skuDetailsList.add(skuDetails);
                    }
                }
            }
        } else {
            this.skuDetailsList = skuDetailsList;
        }
        // A new adapter is built on each call, so its default selection is recomputed from the new
        // list size.
        adapter = new PurchaseAdapter(this, this.skuDetailsList);
        rclItemPurchase.setLayoutManager(new GridLayoutManager(this, 2));
        rclItemPurchase.setAdapter(adapter);
    }


    @OnClick({R.id.tvBuy, R.id.ivClose, R.id.btnStartBasic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBuy:
                // Ignores a tap that CommonUtil judges to be a double click.
                if (CommonUtil.isDoubleClick()) {
                    return;
                }
                // A null selection means the grid is empty, so there is no SKU to buy yet.
                // Otherwise the selected SKU goes to SubscriptionManager to start the
                // subscription.
                if (adapter.getCurrentSkuDetail() == null) {
                    if (NetworkUtils.isConnected()) {
                        SubscriptionManager.getInstance().getSkuDetailsList();
                    } else {
                        ToastCompat.makeText(this, "Please check your network connection", Toast.LENGTH_SHORT).show();
                    }
                } else
                    SubscriptionManager.getInstance().subcription(this, adapter.getCurrentSkuDetail());
                break;
            case R.id.ivClose:
                onBackPressed();
                break;
            case R.id.btnStartBasic:
                // Finishing after starting home means back does not return to this screen.
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent event) {

        // UPDATE_PURCHASE closes the screen only if the data manager now reports a purchase.
        if (event.action.equals("UPDATE_PURCHASE")) {
            if (dataManager.isPurchased()) {
                finish();
            }
        } else if (event.action.equals("UPDATE_SKU_LIST")) {
            // UPDATE_SKU_LIST rebuilds the grid from the manager's current list, which resets the
            // selection to the size-based default.
            initRclv();
        }
    }
}

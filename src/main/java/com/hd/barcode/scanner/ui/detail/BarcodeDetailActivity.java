/*
 * Shows the details of one saved barcode scan and offers the actions that fit its type. initialize
 * injects dependencies and reads a BarcodeHistory from the launching intent. It then fills the
 * header views, reveals only the action rows that match the barcode's value type, and sets up the
 * purchase button and a native ad for users who have not purchased. The action rows and the back
 * and purchase buttons all route through onViewClicked, which hands the stored barcode to
 * BarcodeUtils. An UPDATE_PURCHASE event re-runs the purchase-dependent UI through updatePurchase,
 * and onDestroy releases the ad and the animator.
 */
package com.hd.barcode.scanner.ui.detail;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.data.db.model.BarcodeHistory;
import com.hd.barcode.scanner.ui.base.BaseActivity;
import com.hd.barcode.scanner.ui.purchase.PurchaseActivity;
import com.hd.barcode.scanner.utils.AdUtil.NativeAdsUtils;
import com.hd.barcode.scanner.utils.BarcodeUtils;
import com.hd.barcode.scanner.utils.MessageEvent;
import com.hd.barcode.scanner.utils.MyTimeUtils;
import com.hd.barcode.scanner.utils.SubscriptionManager;

import javax.inject.Inject;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.Subscribe;

public class BarcodeDetailActivity extends BaseActivity {

    @BindView(R.id.ivProduct)
    ImageView ivProduct;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvBarcodeNumber)
    TextView tvBarcodeNumber;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    @BindView(R.id.llProductSearch)
    LinearLayout llProductSearch;
    @BindView(R.id.llOpen)
    LinearLayout llOpen;
    @BindView(R.id.llAddContact)
    LinearLayout llAddContact;
    @BindView(R.id.llSendSMS)
    LinearLayout llSendSMS;
    @BindView(R.id.llBookSearch)
    LinearLayout llBookSearch;
    @BindView(R.id.llShowMap)
    LinearLayout llShowMap;
    @BindView(R.id.llGetDirection)
    LinearLayout llGetDirection;
    @BindView(R.id.llCall)
    LinearLayout llCall;
    @BindView(R.id.llConnect)
    LinearLayout llConnect;
    @BindView(R.id.llAddEvent)
    LinearLayout llAddEvent;
    @BindView(R.id.llSendMail)
    LinearLayout llSendMail;
    @BindView(R.id.layoutNativeAds)
    RelativeLayout layoutNativeAds;
    @BindView(R.id.btnPurchase)
    ImageView btnPurchase;

    @BindView(R.id.llInforConnect)
    LinearLayout llInforConnect;
    @BindView(R.id.tvInforConnect)
    TextView tvInforConnect;

    /**
     * Scan record taken from the intent in initialize; only its barcode, name and time are read.
     */
    private BarcodeHistory barcodeHistory;
    /**
     * Barcode read once in initialize. It is passed to every BarcodeUtils action, to the contact
     * checks in showHideIcon and to the Wi-Fi SSID lookup.
     */
    private FirebaseVisionBarcode barcode;
    @Inject
    IDataManager dataManager;
    /**
     * Endless bounce on the purchase button; it stays null until the button is first shown. It
     * must be cancelled before being replaced and when the activity is destroyed, because its
     * repeat count is INFINITE.
     */
    private ViewAnimator viewAnimator;
    /**
     * Ad returned by NativeAdsUtils; it stays null when addNativeAds skips loading, and onDestroy
     * hands it to NativeAdsUtils.destroy.
     */
    private UnifiedNativeAd nativeAd;

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Injection has to come first because dataManager is read a few lines below for the
        // purchase state and again in addNativeAds.
        MyApplication.getInstance().getAppComponent().inject(this);
        SubscriptionManager.getInstance().initBillingClient(this);
        // The launching intent must carry a BarcodeHistory under "KEY_ITEM_BARCODE", because it is
        // dereferenced on the next line with no null check.
        barcodeHistory = getIntent().getParcelableExtra("KEY_ITEM_BARCODE");
        barcode = barcodeHistory.getBarcode();
        // Runs after barcode is assigned, because the contact-info branch of showHideIcon reads
        // the barcode field rather than its argument.
        showHideIcon(barcode.getValueType());
        ivProduct.setImageDrawable(getResources().getDrawable(BarcodeUtils.getResource(barcodeHistory.getBarcode().getValueType())));
        tvName.setText(barcodeHistory.nameBarcode);
        tvTime.setText(MyTimeUtils.milliSecondsToDateFormat(barcodeHistory.time));
        tvBarcodeNumber.setText(BarcodeUtils.getDisplayValue(barcode));
        // Hides the purchase button for purchased users. The visibility set here decides whether
        // the bounce starts, so these two steps must stay in this order.
        btnPurchase.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);
        if (btnPurchase.getVisibility() == View.VISIBLE) {
            // Bounces in 2000 ms cycles and restarts forever until it is cancelled in onDestroy,
            // on a purchase click or in updatePurchase.
            viewAnimator = ViewAnimator.animate(btnPurchase).bounce().duration(2000)
                    .repeatMode(ValueAnimator.RESTART)
                    .repeatCount(ValueAnimator.INFINITE)
                    .start();
        }
        addNativeAds();
    }

    /**
     * Loads a small native ad into layoutNativeAds only when three things hold: the user has not
     * purchased, a network connection is present and the local config allows banners. Otherwise
     * nativeAd keeps its previous value. updatePurchase also calls this when the ad area is GONE.
     */
    private void addNativeAds() {
        //xu ly ads
        if (!dataManager.isPurchased() && NetworkUtils.isConnected() && dataManager.getConfigLocal().isShowBanner()) {
            ViewGroup adPlaceholder = findViewById(R.id.layoutNativeAds);
            // Passes null as the third argument; the returned ad is kept so that onDestroy can
            // release it.
            nativeAd = NativeAdsUtils.addSmallNativeAd(this, adPlaceholder, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ad and stops the endless animation before the base class tears down the
        // activity.
        NativeAdsUtils.destroy(nativeAd);
        if (viewAnimator != null) {
            viewAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * Reacts only to the "UPDATE_PURCHASE" action; any other action string falls through the
     * switch with no effect.
     */
    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        switch (event.action){
            case "UPDATE_PURCHASE":
                updatePurchase();
                break;
        }
    }

    /**
     * One handler for all fifteen clickable views. The view id picks the BarcodeUtils action, and
     * each action receives this activity and the barcode field.
     */
    @OnClick({R.id.btnBack, R.id.llShare, R.id.llCopy, R.id.llProductSearch, R.id.llOpen, R.id.llAddContact,
            R.id.llSendSMS, R.id.llBookSearch, R.id.llShowMap, R.id.llGetDirection, R.id.llCall, R.id.llConnect,
            R.id.llAddEvent, R.id.llSendMail, R.id.btnPurchase})
    public void onViewClicked(View view) {
        // The clicked view cannot be clicked while its branch runs. No branch returns early, so
        // the setClickable(true) at the end runs for every branch, back included.
        view.setClickable(false);
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.llBookSearch:
                BarcodeUtils.bookSearch(this, barcode);
                break;
            case R.id.llShare:
                BarcodeUtils.share(this, barcode);
                break;
            case R.id.llCopy:
                BarcodeUtils.copy(this, barcode);
                break;
            case R.id.llProductSearch:
                BarcodeUtils.productSearch(this, barcode);
                break;
            case R.id.llOpen:
                BarcodeUtils.openUrl(this, barcode);
                break;
            case R.id.llAddContact:
                BarcodeUtils.addContact(this, barcode);
                break;
            case R.id.llSendSMS:
                BarcodeUtils.sendSMS(this, barcode);
                break;
            case R.id.llShowMap:
                BarcodeUtils.showMap(this, barcode);
                break;
            case R.id.llGetDirection:
                BarcodeUtils.getDirection(this, barcode);
                break;
            case R.id.llCall:
                BarcodeUtils.call(this, barcode);
                break;
            case R.id.llConnect:
                ToastCompat.makeText(this, "Requesting connection to network...", Toast.LENGTH_SHORT).show();
                // The toast appears before the attempt. The returned flag hides the info row on
                // success and shows it on failure.
                boolean success = BarcodeUtils.connectWifi(this, barcode);
                llInforConnect.setVisibility(success ? View.GONE : View.VISIBLE);
                // Falls back to an empty SSID when the barcode has no Wi-Fi data. The alert text
                // is set in both outcomes, even though the row is visible only on failure.
                String ssid = barcode.getWifi() != null ? barcode.getWifi().getSsid() : "";
                tvInforConnect.setText(getString(R.string.alert_connect_wifi, ssid));
                break;
            case R.id.llAddEvent:
                BarcodeUtils.addEvent(this, barcode);
                break;
            case R.id.llSendMail:
                BarcodeUtils.sendMail(this, barcode);
                break;
            case R.id.btnPurchase:
                // Stops the bounce before opening the purchase screen; a later UPDATE_PURCHASE
                // event starts a new one if the button is still visible.
                if (viewAnimator != null) {
                    viewAnimator.cancel();
                }
                ActivityUtils.startActivity(PurchaseActivity.class);
                break;
        }
        view.setClickable(true);
    }

    /**
     * Maps the barcode value type to the action rows it supports. It only ever sets views to
     * VISIBLE, so a row not named for the type keeps the visibility the layout gave it, and an
     * unlisted type changes nothing.
     */
    private void showHideIcon(int valueType) {
        switch (valueType) {
            case FirebaseVisionBarcode.TYPE_UNKNOWN:
                llProductSearch.setVisibility(View.VISIBLE);
                break;
            case FirebaseVisionBarcode.TYPE_WIFI:
                // The connect row appears only below API level Q, so on newer versions a Wi-Fi
                // code gets no type-specific row here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    llConnect.setVisibility(View.VISIBLE);
                }
                break;
            case FirebaseVisionBarcode.TYPE_URL:
                llOpen.setVisibility(View.VISIBLE);
                break;
            case FirebaseVisionBarcode.TYPE_SMS:
                llSendSMS.setVisibility(View.VISIBLE);
                break;
            case FirebaseVisionBarcode.TYPE_PHONE:
                llCall.setVisibility(View.VISIBLE);
                llAddContact.setVisibility(View.VISIBLE);
                break;
            case FirebaseVisionBarcode.TYPE_PRODUCT:
                llProductSearch.setVisibility(View.VISIBLE);
                break;
            case FirebaseVisionBarcode.TYPE_GEO:
                llShowMap.setVisibility(View.VISIBLE);
                llGetDirection.setVisibility(View.VISIBLE);
                break;
            case FirebaseVisionBarcode.TYPE_EMAIL:
                llSendMail.setVisibility(View.VISIBLE);
                llAddContact.setVisibility(View.VISIBLE);
                break;
            case FirebaseVisionBarcode.TYPE_ISBN:
                llProductSearch.setVisibility(View.VISIBLE);
                llBookSearch.setVisibility(View.VISIBLE);
                break;
            case FirebaseVisionBarcode.TYPE_CONTACT_INFO:
                llAddContact.setVisibility(View.VISIBLE);
                // For contact cards the extra rows depend on the data present. For example, a card
                // with one address, no emails and two phones shows Add contact, Show map and Call,
                // but not Send mail.
                FirebaseVisionBarcode.ContactInfo contactInfo = barcode.getContactInfo();
                if (contactInfo != null) {
                    if (contactInfo.getAddresses().size() > 0) {
                        llShowMap.setVisibility(View.VISIBLE);
                    }
                    if (contactInfo.getEmails().size() > 0) {
                        llSendMail.setVisibility(View.VISIBLE);
                    }
                    if (contactInfo.getPhones().size() > 0) {
                        llCall.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case FirebaseVisionBarcode.TYPE_CALENDAR_EVENT:
                llAddEvent.setVisibility(View.VISIBLE);
                break;
            case FirebaseVisionBarcode.TYPE_TEXT:
                llProductSearch.setVisibility(View.VISIBLE);
                break;
            // Driver licences make the type image visible instead of showing an action row.
            case FirebaseVisionBarcode.TYPE_DRIVER_LICENSE:
                ivProduct.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Layout resource used for this activity's views.
     */
    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_barcode_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the base class sees every result, including add-contact ones.
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-contact request gets a toast. Other result codes pass silently.
        if (requestCode == BarcodeUtils.REQUEST_ADD_CONTACT) {
            if (resultCode == RESULT_OK) {
                ToastCompat.makeText(BarcodeDetailActivity.this, "Added Contact",
                        Toast.LENGTH_SHORT).show();
            }
            if (resultCode == RESULT_CANCELED) {
                ToastCompat.makeText(BarcodeDetailActivity.this, "Cancelled Added Contact",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Re-applies the purchase-dependent UI after an UPDATE_PURCHASE event without recreating the
     * activity.
     */
    private void updatePurchase() {
        LogUtils.e("updatePurchase");
        btnPurchase.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);
        // If purchased, the ad area is hidden. If not, an ad is requested again only when the area
        // is GONE, and addNativeAds can still skip it when offline or when banners are off.
        if (dataManager.isPurchased()) {
            layoutNativeAds.setVisibility(View.GONE);
        }else {
            if(layoutNativeAds.getVisibility() == View.GONE){
                addNativeAds();
            }
        }
        // The old animator is cancelled before a new one is stored, so two endless bounces never
        // run on the button at once. This one uses 1000 ms cycles, half the 2000 ms set in
        // initialize.
        if (btnPurchase.getVisibility() == View.VISIBLE) {
            if (viewAnimator != null) {
                viewAnimator.cancel();
            }
            viewAnimator = ViewAnimator.animate(btnPurchase).bounce().duration(1000)
                    .repeatMode(ValueAnimator.RESTART)
                    .repeatCount(ValueAnimator.INFINITE)
                    .start();
        } else {
            // The button is hidden after a purchase, so the running bounce is stopped.
            if (viewAnimator != null) {
                viewAnimator.cancel();
            }
        }
    }
}

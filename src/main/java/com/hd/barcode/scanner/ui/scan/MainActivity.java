/*
 * Runs the camera barcode scanner screen: once camera and location permission are granted it
 * builds a CameraSource with a barcode processor, which is started in onResume and stopped in
 * onPause. A BARCODE_DETECTED event vibrates or beeps per the settings, stops the camera, saves
 * the barcode to history, may copy it, and opens the detail screen, sometimes after an
 * interstitial ad. The presenter delivers a Config that controls ads, sharing and the rate dialog.
 * Purchase state hides the purchase button and banner, and an UPDATE_PURCHASE event refreshes it.
 * The isShowAds flag links the ad flow to onResume so the camera stays off while an ad is on
 * screen.
 */
package com.hd.barcode.scanner.ui.scan;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.data.db.model.BarcodeHistory;
import com.hd.barcode.scanner.data.network.response.Config;
import com.hd.barcode.scanner.mlkit.CameraSource;
import com.hd.barcode.scanner.mlkit.CameraSourcePreview;
import com.hd.barcode.scanner.mlkit.GraphicOverlay;
import com.hd.barcode.scanner.mlkit.barcodescanning.BarcodeScanningProcessor;
import com.hd.barcode.scanner.ui.base.BaseActivity;
import com.hd.barcode.scanner.ui.detail.BarcodeDetailActivity;
import com.hd.barcode.scanner.ui.history.HistoryActivity;
import com.hd.barcode.scanner.ui.purchase.PurchaseActivity;
import com.hd.barcode.scanner.ui.setting.Setting;
import com.hd.barcode.scanner.ui.setting.SettingActivity;
import com.hd.barcode.scanner.utils.AdUtil.BannerUtils;
import com.hd.barcode.scanner.utils.AdUtil.InterstitialUtils;
import com.hd.barcode.scanner.utils.BarcodeUtils;
import com.hd.barcode.scanner.utils.CommonUtil;
import com.hd.barcode.scanner.utils.DialogUtil;
import com.hd.barcode.scanner.utils.MessageEvent;
import com.hd.barcode.scanner.utils.PromotionManager;
import com.hd.barcode.scanner.utils.SubscriptionManager;
import com.hsalf.smilerating.SmileRating;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener;

import java.util.List;

import javax.inject.Inject;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity  implements MainContract.View {

    @Inject
    IDataManager dataManager;
    @Inject
    MainPresenter presenter;
    @BindView(R.id.layoutMain)
    RelativeLayout layoutMain;
    @BindView(R.id.graphicOverlay)
    GraphicOverlay graphicOverlay;
    @BindView(R.id.cameraSourcePreview)
    CameraSourcePreview preview;
    @BindView(R.id.btnFlash)
    ImageView btnFlash;
    @BindView(R.id.layoutBannerAds)
    LinearLayout layoutBannerAds;
    @BindView(R.id.layoutSnacbar)
    CoordinatorLayout layoutSnacbar;
    @BindView(R.id.btnPurchase)
    ImageView btnPurchase;
    /**
     * Bouncing animation on the purchase button, kept so it can be cancelled before a new one
     * starts, when the button hides, and in onDestroy.
     */
    private ViewAnimator viewAnimator;
    /**
     * Null until initScanner runs after permission is granted, and reset to null when starting it
     * fails; every use checks for null first.
     */
    private CameraSource cameraSource = null;
    /**
     * Rate dialog, assigned only in the llRate click branch; the smiley listener in
     * createContentView dismisses it.
     */
    private AlertDialog alertDialog;
    /**
     * Set only by getConfigSuccess; stays null until the presenter answers, so ads, share and rate
     * do nothing until then.
     */
    private Config config;
    /**
     * Created lazily per beep and nulled after release, so each beep burst gets a fresh generator.
     */
    private ToneGenerator toneGenerator;
    private Vibrator vibrator;
    private PromotionManager promotionManager;
    /**
     * True from showing an interstitial until its callback runs; while true, onResume leaves the
     * camera stopped.
     */
    private boolean isShowAds = false;

    @Override
    protected void onDestroy() {
        // Cleanup after super: dismiss the dialog, stop the animation, detach the presenter so
        // late config callbacks are skipped, then release the camera.
        super.onDestroy();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (viewAnimator != null) {
            viewAnimator.cancel();
        }
        if (presenter != null) {
            presenter.dropView();
        }
        if (cameraSource != null) {
            cameraSource.release();
        }
        promotionManager.dismissDialog();
    }

    private void startCameraSource() {
        if (cameraSource != null) {
            // Opens and releases the default camera first; if that throws, another app holds it,
            // so the preview is not started and a snackbar is shown instead.
            if (!isCameraUsebyApp()) {
                try {
                    preview.start(cameraSource, graphicOverlay);
                } catch (Exception e) {
                    // On failure the source is stopped, released and nulled, so later resumes do
                    // nothing until initScanner creates a new one.
                    LogUtils.e("Unable to start camera source.", e.getMessage());
                    e.printStackTrace();
                    cameraSource.stop();
                    cameraSource.release();
                    cameraSource = null;
                }
            } else {
                Snackbar.make(layoutSnacbar, "Camera is opened by other app. Please turn off camere before using Barcode scanner!", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (preview != null) {
            preview.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a detection with an ad, the camera stays off while the ad covers the screen; the
        // ad callback clears the flag before this activity resumes.
        if (!isShowAds) {
            startCameraSource();
        }
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Injection must come first, because presenter and dataManager are used on the next lines.
        MyApplication.getInstance().getAppComponent().inject(this);

        SubscriptionManager.getInstance().initBillingClient(this);

        presenter.takeView(this);
        // With no network, or when remote config is not flagged for loading, the presenter calls
        // getConfigSuccess right away with the local config, so config may already be set on the
        // next line; otherwise it is still null and getConfigSuccess later replaces
        // promotionManager.
        presenter.getConfig();

        promotionManager = new PromotionManager(this, config);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Camera setup waits on this asynchronous permission result; initScanner runs only when
        // both permissions are granted.
        checkPermission();

        // The bounce animation runs only while the button is visible, that is, while nothing is
        // purchased.
        btnPurchase.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);
        if (btnPurchase.getVisibility() == View.VISIBLE) {
            viewAnimator = ViewAnimator.animate(btnPurchase).bounce().duration(2000).repeatMode(ValueAnimator.RESTART).repeatCount(ValueAnimator.INFINITE).start();
        }
    }

    public boolean isCameraUsebyApp() {
        Camera camera = null;
        try {
            // Any RuntimeException from opening the camera counts as the camera being busy;
            // finally still releases a camera that did open, so the probe leaves nothing held.
            camera = Camera.open();
        } catch (RuntimeException e) {
            return true;
        } finally {
            if (camera != null) camera.release();
        }

        return false;
    }

    private void checkPermission() {

        MultiplePermissionsListener multiplePermissionsListener = new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Any denied permission, location included, skips scanner setup; the snackbar
                // listener in the composite reports the denial instead.
                if (report.getDeniedPermissionResponses().isEmpty()) {
                    //permission granted
                    initScanner();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            }
        };

        // Shows a snackbar with a button to the app settings when any permission is denied.
        MultiplePermissionsListener snackbarMultiplePermissionsListener =
                SnackbarOnAnyDeniedMultiplePermissionsListener.Builder
                        .with(layoutMain, R.string.all_permissions_denied_feedback)
                        .withOpenSettingsButton(R.string.permission_rationale_settings_button_text)
                        .build();

        // Both listeners get each report: the first sets up the scanner, the second reports
        // denials.
        CompositeMultiplePermissionsListener compositePermissionsListener =
                new CompositeMultiplePermissionsListener(multiplePermissionsListener, snackbarMultiplePermissionsListener);

        PermissionRequestErrorListener errorListener = error -> LogUtils.e("There was an error: " + error.toString());

        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(compositePermissionsListener)
                .withErrorListener(errorListener)
                .check();
    }

    private void initScanner() {
        // An existing source is reused, and the barcode processor is attached again on every call.
        if (cameraSource == null) {
            cameraSource = new CameraSource(this, graphicOverlay);
        }
        cameraSource.setMachineLearningFrameProcessor(new BarcodeScanningProcessor());
    }

    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Events arrive through the event bus; actions other than these two are ignored.
        if (messageEvent.action.equals("BARCODE_DETECTED")) {
            barcodeDetected(messageEvent);

        } else if (messageEvent.action.equals("UPDATE_PURCHASE")) {
            updatePurchase();
        }
    }

    private void barcodeDetected(MessageEvent messageEvent) {

        Setting setting = dataManager.getSetting();

        if (setting.isVibration()) {
            // VibrationEffect exists from API 26 (O); older devices use the deprecated duration
            // overload with the same 50 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(50);
            }

        }

        if (setting.isBeep()) {
            playTone();
        }
        // Stopping here prevents more detections while the detail screen opens; the camera
        // restarts only in the next onResume.
        if (cameraSource != null) {
            cameraSource.stop();
        }

        FirebaseVisionBarcode barcode = (FirebaseVisionBarcode) messageEvent.object;

        // The history entry is stamped with the current time and saved before any navigation, so
        // it is kept even if the user leaves during the ad.
        BarcodeHistory barcodeHistory = new BarcodeHistory(barcode, System.currentTimeMillis());

        dataManager.insertHistory(barcodeHistory);

        // Auto copy skips a null barcode, but the history entry and detail screen are still
        // created.
        if (setting.isAutoCopy() && barcode != null) {
            BarcodeUtils.copy(MainActivity.this, barcode);
        }

        // An interstitial is shown only when config allows it and the user has not purchased; the
        // detail screen opens from the ad callback instead of right away.
        if (config != null && config.isShowInterstitial() && !dataManager.isPurchased()) {
            isShowAds = true;
            InterstitialUtils.getInstance().showInterstitialAd(() -> {
                goToDetail(barcodeHistory);
                isShowAds = false;
            });
        } else {
            goToDetail(barcodeHistory);
        }
    }

    private void playTone() {
        LogUtils.e("playTone");
        // The tone lasts 100 ms, and the generator is released 200 ms after starting, once the
        // tone has ended. It is nulled so the next beep creates a new one.
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            }
            toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 100);
            // The release is posted on the main looper, so it runs on the same thread that sets
            // toneGenerator here.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (toneGenerator != null) {
                    LogUtils.e("ToneGenerator released");
                    toneGenerator.release();
                    toneGenerator = null;
                }
            }, 200);
        } catch (Exception e) {
            LogUtils.e("Exception while playing sound:" + e.getMessage());
        }
    }

    private void goToDetail(BarcodeHistory barcodeHistory) {
        if (barcodeHistory != null) {
            Intent intent = new Intent(MainActivity.this, BarcodeDetailActivity.class);
            intent.putExtra("KEY_ITEM_BARCODE", barcodeHistory);
            startActivity(intent);
        } else {
            ToastCompat.makeText(MainActivity.this, getResources().getString(R.string.barcode_dont_exist), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void getConfigSuccess(Config config) {
        // Called with either the fetched or the local config; ads start from it, and the promotion
        // manager is rebuilt with the new value.
        this.config = config;
        initAds();

        promotionManager = new PromotionManager(this, config);
    }

    private void initAds() {
        // The interstitial is only loaded here; barcodeDetected shows it later. Both ad types need
        // network, a loaded config and no purchase.
        if (NetworkUtils.isConnected() && config != null && config.isShowInterstitial() && !dataManager.isPurchased()) {
            InterstitialUtils.getInstance().init(this);
        }

        if (NetworkUtils.isConnected() && config != null && config.isShowBanner() && !dataManager.isPurchased()) {
            // The banner goes into layoutBannerAds; updatePurchase hides this container once a
            // purchase is made.
            BannerUtils.init(this);
            BannerUtils.addBanner(this, layoutBannerAds, null);
        }
    }

    /**
     * alertDialog must already be assigned before a smiley is chosen; the llRate branch sets it
     * before setView. TERRIBLE to OKAY send feedback mail and mark the app as reviewed. GOOD and
     * GREAT open the like-app link, marking reviewed only when the link exists. The dialog closes
     * in both cases.
     */
    private View createContentView(boolean hasPermission) {
        View content = LayoutInflater.from(this).inflate(R.layout.content_exit_dialog, null);
        SmileRating smileRating = content.findViewById(R.id.smileRating);
        // The reselected flag is ignored, so choosing the same smiley again repeats the action.
        smileRating.setOnSmileySelectionListener((smiley, reselected) -> {
            switch (smiley) {
                case SmileRating.TERRIBLE:
                case SmileRating.BAD:
                case SmileRating.OKAY:
                    CommonUtil.sendMail(this, "Feedback Barcode Scanner App", getResources().getString(R.string.choose_email));
                    dataManager.saveReviewed(true);
                    alertDialog.dismiss();
                    break;
                case SmileRating.GOOD:
                case SmileRating.GREAT:
                    // Without a like-app link the dialog just closes and the app is not marked as
                    // reviewed.
                    if (config != null && !TextUtils.isEmpty(config.getLikeApp())) {
                        CommonUtil.likeApp(this, config.getLikeApp());
                        dataManager.saveReviewed(true);
                    }
                    alertDialog.dismiss();

                    break;
            }
        });

        return content;
    }

    @OnClick({R.id.btnPurchase, R.id.llShare, R.id.llRate, R.id.llSetting, R.id.llFlash, R.id.llHistory})
    public void onViewClicked(View view) {
        // The clicked view is disabled while the branch runs and enabled again afterwards, for
        // every id.
        view.setClickable(false);
        switch (view.getId()) {
            case R.id.llShare:
                // Share and rate both need a non-empty like-app link from config; without one
                // these clicks do nothing.
                if (config != null && !TextUtils.isEmpty(config.getLikeApp())) {
                    CommonUtil.shareApp(this, config.getLikeApp());
                }
                break;
            case R.id.llRate:
                if (config != null && !TextUtils.isEmpty(config.getLikeApp())) {
                    // alertDialog is assigned before setView, so the smiley listener created in
                    // createContentView can dismiss it.
                    alertDialog = DialogUtil.showRateDialog(this, getResources().getString(R.string.title_rate)
                            , getResources().getString(R.string.nothing), getResources().getString(R.string.close));
                    alertDialog.setView(createContentView(false));
                    alertDialog.show();
                }
                break;
            case R.id.llSetting:
                ActivityUtils.startActivity(SettingActivity.class);
                break;
            case R.id.llFlash:
                if (cameraSource != null) {
                    // The icon is picked from the flash state read before setFlash flips it.
                    btnFlash.setImageResource(cameraSource.isFlash() ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
                    try {
                        cameraSource.setFlash(!cameraSource.isFlash());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.llHistory:
                ActivityUtils.startActivity(HistoryActivity.class);
                break;
            case R.id.btnPurchase:
                // The bounce animation is stopped before opening the purchase screen;
                // updatePurchase restarts it if the button stays visible.
                if (viewAnimator != null) {
                    viewAnimator.cancel();
                }
                ActivityUtils.startActivity(PurchaseActivity.class);
                break;
        }

        view.setClickable(true);
    }

    private void updatePurchase() {
        LogUtils.e("updatePurchase");
        // Runs on UPDATE_PURCHASE and recomputes button, banner and animation from the stored
        // purchase flag.
        btnPurchase.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);

        if (dataManager.isPurchased()) {
            layoutBannerAds.setVisibility(View.GONE);
        } else if (layoutBannerAds.getVisibility() == View.GONE) {
            initAds();
        }
        if (btnPurchase.getVisibility() == View.VISIBLE) {
            // The old animator is cancelled first so two animations never run on the button
            // together; the restart uses 1000 ms instead of the 2000 ms set in initialize.
            if (viewAnimator != null) {
                viewAnimator.cancel();
            }
            viewAnimator = ViewAnimator.animate(btnPurchase).bounce().duration(1000).repeatMode(ValueAnimator.RESTART).repeatCount(ValueAnimator.INFINITE).start();
        } else {
            if (viewAnimator != null) {
                viewAnimator.cancel();
            }
        }
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_main;
    }
}

/*
 * Home screen that sends taps to the scanner, photo picker, history, settings and purchase
 * screens, and manages the native ad, an update prompt and an exit/rating dialog. On start it
 * injects the data manager, starts billing and loads the config, using the saved copy when the
 * network fetch is skipped or fails. It then shows either the ad slot or the premium badge,
 * depending on purchase state. Camera and photo taps first request runtime permissions through
 * Dexter. A chosen photo is copied to a fixed path and the crop screen is opened; purchase changes
 * arrive as MessageEvents and flip the ad and premium views.
 */
package com.hd.barcode.scanner.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.data.network.response.Config;
import com.hd.barcode.scanner.ui.base.BaseActivity;
import com.hd.barcode.scanner.ui.crop.CropActivity;
import com.hd.barcode.scanner.ui.history.HistoryActivity;
import com.hd.barcode.scanner.ui.purchase.PurchaseActivity;
import com.hd.barcode.scanner.ui.scan.MainActivity;
import com.hd.barcode.scanner.ui.setting.SettingActivity;
import com.hd.barcode.scanner.utils.AdUtil.NativeAdsUtils;
import com.hd.barcode.scanner.utils.AppConstant;
import com.hd.barcode.scanner.utils.CommonUtil;
import com.hd.barcode.scanner.utils.DialogUtil;
import com.hd.barcode.scanner.utils.MessageEvent;
import com.hd.barcode.scanner.utils.SubscriptionManager;
import com.hd.barcode.scanner.utils.UpdateSDCard;
import com.hsalf.smilerating.SmileRating;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ImagePickerCallback so the picker reports results back through onImagesChosen and
 * onError.
 */
public class HomeActivity extends BaseActivity implements ImagePickerCallback {
    @Inject
    IDataManager dataManager;
    @BindView(R.id.layoutMain)
    View layoutMain;
    @BindView(R.id.viewDark)
    LinearLayout viewDark;
    @BindView(R.id.layoutNativeAds)
    RelativeLayout layoutNativeAds;
    /**
     * Only assigned in initImagePicker, which runs before both pickImage and submit, so each step
     * gets a new picker with this activity as its callback.
     */
    private ImagePicker imagePicker;
    /**
     * Set when a pick result arrives so the next onResume leaves the dark overlay alone; onResume
     * resets it.
     */
    private boolean isChooseImage;
    /**
     * Parent folder of the last chosen image's original file; onPause deletes it.
     */
    private String pathFolderCache = "";
    /**
     * Holds whichever dialog was shown last, the update prompt or the exit dialog; onDestroy
     * dismisses it if still showing.
     */
    private AlertDialog alertDialog;
    /**
     * The in-flight config request; disposed before a new request starts and in onDestroy.
     */
    private Disposable disposable;
    /**
     * Last config passed to getConfigSuccess, remote or saved; the update and rating dialogs read
     * its like-app link.
     */
    private Config config;
    /**
     * Stays null when addNativeAds skips loading; released in onDestroy.
     */
    private UnifiedNativeAd nativeAd;

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending config request so its callbacks cannot touch this activity
        // after destruction.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        // A dialog still showing at destroy is dismissed so its window is not left attached to a
        // dead activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        NativeAdsUtils.destroy(nativeAd);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FileUtils.delete(pathFolderCache);
        UpdateSDCard.updateSdCard(this);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Injection must come first because every later step reads dataManager.
        MyApplication.getInstance().getAppComponent().inject(this);
        SubscriptionManager.getInstance().initBillingClient(this);
        // On the network path the fresh config is saved asynchronously, so the two calls below
        // read the config saved on an earlier run.
        getConfig();
        openPurchaseScreenIfNeeded();
        addNativeAds();
        // The slot is shown whenever the user has not purchased, even if addNativeAds skipped
        // loading because the device was offline or banners were off.
        if (dataManager.isPurchased()) {
            findViewById(R.id.layoutPremiumMember).setVisibility(View.VISIBLE);
            layoutNativeAds.setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutPremiumMember).setVisibility(View.GONE);
            layoutNativeAds.setVisibility(View.VISIBLE);
        }
    }

    private void addNativeAds() {
        // All three must hold: not purchased, network connected, and the saved config's banner
        // flag set.
        if (!dataManager.isPurchased() && NetworkUtils.isConnected() && dataManager.getConfigLocal().isShowBanner()) {
            nativeAd = NativeAdsUtils.addLargeNativeAd(this, HomeActivity.this.findViewById(R.id.layoutNativeAds), null);
        }
    }

    private void openPurchaseScreenIfNeeded() {
        // The purchase screen opens only when the open count is exactly 2, and dataManager.onOpen
        // is called only on that branch.
        if (!dataManager.isPurchased() && dataManager.getOpenCount() == 2 && dataManager.getConfigLocal().isShowIAP()) {
            startActivity(new Intent(HomeActivity.this, PurchaseActivity.class));
            dataManager.onOpen();
        }
    }

    public void getConfig() {
        // A remote fetch happens only when isLoadConfig and connectivity both hold; otherwise the
        // saved config is applied at once.
        if (dataManager.isLoadConfig() && NetworkUtils.isConnected()) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            // The request runs on the io scheduler and callbacks run on the main thread. Success
            // saves the config and then applies it, and failure falls back to the saved config.
            // The empty subscribe lambdas include an error consumer, so a failure ends here
            // instead of reaching RxJava's global error handler.
            disposable = dataManager.getConfig().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Config>() {
                @Override
                public void accept(Config config) throws Exception {
                    dataManager.saveConfig(config);
                    // Skips the dialog work when the activity is already closing.
                    if (!HomeActivity.this.isFinishing()) {
                        getConfigSuccess(config);
                    }
                }
            }).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (!HomeActivity.this.isFinishing()) {
                        getConfigSuccess(dataManager.getConfigLocal());
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe(config -> { }, throwable -> { });
        } else {
            if (!isFinishing()) {
                getConfigSuccess(dataManager.getConfigLocal());
            }
        }
    }

    /**
     * Stores the config first because checkVersion and the dialog callbacks read the field.
     */
    public void getConfigSuccess(Config config) {
        this.config = config;
        checkVersion();
    }

    private void checkVersion() {
        // For example, a config version of 25 against installed version code 24 shows the prompt;
        // 24 or lower shows nothing. A null config skips the check.
        if (config != null && config.getVersionApp() > AppUtils.getAppVersionCode()) {
            alertDialog = DialogUtil.showConfirmDialog(HomeActivity.this, getString(R.string.update), getString(R.string.update_label), false, new DialogUtil.DialogListener() {
                @Override
                public void positive() {
                    // Positive opens the like-app link only when the config has one; negative just
                    // closes the prompt.
                    if (config != null && !TextUtils.isEmpty(config.getLikeApp())) {
                        CommonUtil.likeApp(HomeActivity.this, config.getLikeApp());
                    }
                }

                @Override
                public void negative() {
                    alertDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult, which Android calls before onResume, sets the flag. The resume right
        // after a pick therefore keeps the overlay, and later resumes hide it.
        if (!isChooseImage) {
            if (!isFinishing()) {
                viewDark.setVisibility(View.GONE);
            }
        }
        isChooseImage = false;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; leaving goes through the
        // exit dialog.
        createExitDialog();
    }

    private void createExitDialog() {
        if (isFinishing()) {
            return;
        }
        alertDialog = DialogUtil.showExitDialog(HomeActivity.this, dataManager.isReviewed(), getResources().getString(R.string.title_exit_app), getResources().getString(R.string.recommend_rate_app), getResources()
                .getString(R.string.message_exit_app), getResources().getString(R.string.exit), getResources().getString(R.string.cancel));
        // The rating view is attached only until a review has been recorded, so later exit dialogs
        // leave it out.
        if (!dataManager.isReviewed()) {
            alertDialog.setView(createContentView(true));
        }
        alertDialog.show();
    }

    private View createContentView(boolean isExit) {
        View contentView = LayoutInflater.from(HomeActivity.this)
                .inflate(R.layout.content_exit_dialog, null);
        SmileRating smileRating = contentView.findViewById(R.id.smileRating);
        smileRating.setOnSmileySelectionListener((smiley, reselected) -> {
            // BAD, TERRIBLE and OKAY open an email for feedback and always mark the app reviewed.
            // GOOD and GREAT open the like-app link and mark it reviewed only when that link
            // exists. Both paths close the dialog, and any other value is ignored.
            switch (smiley) {
                case SmileRating.BAD:
                case SmileRating.TERRIBLE:
                case SmileRating.OKAY:
                    CommonUtil.sendMail(HomeActivity.this, "Feedback Barcode Scanner App", getResources().getString(R.string.choose_email));
                    dataManager.saveReviewed(true);
                    alertDialog.dismiss();
                    break;
                case SmileRating.GOOD:
                case SmileRating.GREAT:
                    if (config != null && !TextUtils.isEmpty(config.getLikeApp())) {
                        CommonUtil.likeApp(HomeActivity.this, config.getLikeApp());
                        dataManager.saveReviewed(true);
                    }
                    alertDialog.dismiss();
                    break;
                default:
                    break;
            }
        });
        return contentView;
    }

    @OnClick({R.id.btnCamera, R.id.btnPhoto, R.id.btnHistory, R.id.btnPremium, R.id.btnSetting})
    public void onViewClick(View view) {
        // Drops rapid repeat taps before any navigation or permission request.
        if (CommonUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnCamera:
                checkPermission(R.id.btnCamera);
                break;
            case R.id.btnHistory:
                ActivityUtils.startActivity(HistoryActivity.class);
                break;
            case R.id.btnPhoto:
                checkPermission(R.id.btnPhoto);
                break;
            case R.id.btnPremium:
                ActivityUtils.startActivity(PurchaseActivity.class);
                break;
            case R.id.btnSetting:
                ActivityUtils.startActivity(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    private void checkPermission(final int id) {
        // On any denial this listener shows a snackbar with a button to open settings.
        MultiplePermissionsListener snackbarMultiplePermissionsListener =
                SnackbarOnAnyDeniedMultiplePermissionsListener.Builder.with(layoutMain, R.string.all_permissions_denied_feedback)
                        .withOpenSettingsButton(R.string.permission_rationale_settings_button_text)
                        .build();
        MultiplePermissionsListener allPermissionsListener =
                new CompositeMultiplePermissionsListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Proceeds only when no permission was denied. Partial grants do nothing
                        // here beyond the snackbar.
                        if (report.getDeniedPermissionResponses().isEmpty()) {
                            if (id == R.id.btnPhoto) {
                                initImagePicker();
                                // The picker must be created with its callback before pickImage.
                                imagePicker.pickImage();
                            } else if (id == R.id.btnCamera) {
                                startActivity(new Intent(HomeActivity.this, MainActivity.class));
                            }
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    }
                }, snackbarMultiplePermissionsListener);

        List<String> permissions = null;
        if (id == R.id.btnPhoto) {
            // Photo asks for storage read/write plus fine location; camera asks for camera plus
            // fine location.
            permissions = Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        } else if (id == R.id.btnCamera) {
            permissions = Arrays.asList(android.Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Dexter request errors are only logged; the user sees nothing.
        PermissionRequestErrorListener errorListener = error -> LogUtils.e("There was an error: " + error.toString());
        Dexter.withActivity(HomeActivity.this).withPermissions(permissions).withListener(allPermissionsListener).withErrorListener(errorListener).check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3111: request code of the image picker's device pick
        if (resultCode == RESULT_OK && requestCode == 3111) {
            // A new picker is created because submit needs one with this activity as its callback;
            // submit reports back through onImagesChosen or onError.
            isChooseImage = true;
            initImagePicker();
            imagePicker.submit(data);
        }
    }

    private void initImagePicker() {
        imagePicker = new ImagePicker(this);
        imagePicker.setImagePickerCallback(this);
    }

    @Override
    public void onImagesChosen(final List<ChosenImage> list) {
        if (!isFinishing()) {
            // The overlay covers the screen while the image is copied and the crop screen opens.
            viewDark.setVisibility(View.VISIBLE);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FileUtils.createOrExistsDir(AppConstant.FOLDER_PATH + "/.MAIN");
                // Only the first chosen image is used, so the list must hold at least one entry.
                File imgSrc = new File(list.get(0).getOriginalPath());
                // The replace callback returns true, so an image already at MAIN_PHOTO_PATH is
                // overwritten.
                FileUtils.copy(imgSrc, new File(AppConstant.MAIN_PHOTO_PATH), (file1, file2) -> true);
                // Remembered so onPause can delete the picker's source folder.
                pathFolderCache = imgSrc.getParent();
                goToCropActivity();
            }
        });
    }

    @Override
    public void onError(String s) {

    }

    private void goToCropActivity() {
        startActivity(new Intent(HomeActivity.this, CropActivity.class));
    }

    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only the "UPDATE_PURCHASE" action is handled; other events are ignored.
        if (event.action.equals("UPDATE_PURCHASE")) {
            updatePurchase();
        }
    }

    private void updatePurchase() {
        if (dataManager.isPurchased()) {
            layoutNativeAds.setVisibility(View.GONE);
            findViewById(R.id.btnPremium).setVisibility(View.GONE);
            findViewById(R.id.layoutPremiumMember).setVisibility(View.VISIBLE);
        } else {
            // Acts only when the ad slot is hidden, which happens after a purchased state, so a
            // visible slot is not reloaded.
            if (layoutNativeAds.getVisibility() == View.GONE) {
                addNativeAds();
                findViewById(R.id.btnPremium).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutPremiumMember).setVisibility(View.GONE);
            }
        }
    }
}

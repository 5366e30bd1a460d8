/*
 * A screen that loads the saved photo into a crop view, reads barcodes from the cropped area with
 * ML Kit, and opens the detail screen for the first result. Pressing Done starts an async crop;
 * the crop callback, registered only between onStart and onStop, turns the bitmap into a vision
 * image and runs the barcode detector. On success the first barcode is stored in history, copied
 * to the clipboard if the setting is on, and opened, optionally after an interstitial ad. No
 * barcode, or a detector failure, shows a "not found" toast.
 */
package com.hd.barcode.scanner.ui.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.data.db.model.BarcodeHistory;
import com.hd.barcode.scanner.ui.base.BaseActivity;
import com.hd.barcode.scanner.ui.customview.imagecropper.CropImageView;
import com.hd.barcode.scanner.ui.detail.BarcodeDetailActivity;
import com.hd.barcode.scanner.ui.setting.Setting;
import com.hd.barcode.scanner.utils.AdUtil.InterstitialUtils;
import com.hd.barcode.scanner.utils.AdUtil.NativeAdsUtils;
import com.hd.barcode.scanner.utils.AppConstant;
import com.hd.barcode.scanner.utils.BarcodeUtils;
import com.hd.barcode.scanner.utils.CommonUtil;

import java.util.List;

import javax.inject.Inject;

import me.drakeet.support.toast.ToastCompat;

public class CropActivity extends BaseActivity implements CropImageView.OnCropImageCompleteListener {
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @Inject
    IDataManager dataManager;
    /**
     * Kept so that onDestroy can release the native ad loaded by addNativeAd; it stays null when
     * no ad was requested.
     */
    private UnifiedNativeAd nativeAd;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NativeAdsUtils.destroy(nativeAd);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Injection has to run first, since addNativeAd and the scan callbacks read dataManager.
        MyApplication.getInstance().getAppComponent().inject(this);

        // Both caches are skipped so the file at the fixed photo path is read again each time, and
        // the decode target is 1000 by 1000 rather than full size.
        Glide.with(this)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(AppConstant.MAIN_PHOTO_PATH)
                .apply(new RequestOptions().override(1000, 1000))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        cropImageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        addNativeAd();
    }

    private void addNativeAd() {
        // The ad is requested only when all three checks pass: no purchase, a network connection,
        // and the local config allowing banners.
        if (!dataManager.isPurchased()) {
            if (NetworkUtils.isConnected()) {
                if (dataManager.getConfigLocal().isShowBanner()) {
                    nativeAd = NativeAdsUtils
                            .addSmallNativeAd(CropActivity.this,
                                    findViewById(R.id.layoutNativeAds),
                                    null);
                }
            }

        }
    }

    @OnClick({R.id.btnBack, R.id.btnDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnDone:
                // The double-click guard keeps a second tap from starting another crop and scan.
                if (CommonUtil.isDoubleClick()) return;
                cropImageView.getCroppedImageAsync();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the listeners in onStop means crop results are only handled while the screen is
        // started.
        cropImageView.setOnSetImageUriCompleteListener(null);
        cropImageView.setOnCropImageCompleteListener(null);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        Bitmap croppedBitmap = result.getBitmap();
        scanBarcode(FirebaseVisionImage.fromBitmap(croppedBitmap));
    }

    private void scanBarcode(FirebaseVisionImage image) {
        FirebaseVision.getInstance().getVisionBarcodeDetector().detectInImage(image)
                .addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionBarcode>>() {
                    @Override
                    public void onSuccess(List<FirebaseVisionBarcode> firebaseVisionBarcodes) {
                        // The settings are read once for each detector result, not for each
                        // barcode.
                        Setting setting = dataManager.getSetting();
                        if (firebaseVisionBarcodes != null && firebaseVisionBarcodes.size() > 0) {
                            // The break at the end of the loop body means only the first detected
                            // barcode is saved, copied and opened; with three results, the other
                            // two are ignored.
                            for (FirebaseVisionBarcode barcode :
                                    firebaseVisionBarcodes) {
                                BarcodeHistory barcodeHistory = new BarcodeHistory(barcode, System.currentTimeMillis());
                                dataManager.insertHistory(barcodeHistory);
                                if (setting.isAutoCopy() && barcode != null) {
                                    BarcodeUtils.copy(CropActivity.this, barcode);
                                }
                                if (dataManager.getConfigLocal() != null && dataManager.getConfigLocal().isShowInterstitial() && !dataManager.isPurchased()) {
                                    // When an interstitial is shown, navigation waits for its
                                    // callback, so the detail screen opens after the ad.
                                    InterstitialUtils.getInstance().showInterstitialAd(() -> goToDetail(barcodeHistory));
                                } else {
                                    goToDetail(barcodeHistory);
                                }
                                break;
                            }
                        } else {
                            ToastCompat.makeText(CropActivity.this, getResources().getString(R.string.barcode_dont_exist), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            // A detection failure shows the "not found" toast and does not navigate.
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                ToastCompat.makeText(CropActivity.this, getResources().getString(R.string.barcode_dont_exist), Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    private void goToDetail(BarcodeHistory barcode) {
        if (barcode != null) {
            Intent intent = new Intent(this, BarcodeDetailActivity.class);
            // The history entry is passed under this literal key, which the receiving screen has
            // to use to read it.
            intent.putExtra("KEY_ITEM_BARCODE", barcode);
            startActivity(intent);
        } else {
            ToastCompat.makeText(this, getResources().getString(R.string.barcode_dont_exist), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_crop;
    }
}

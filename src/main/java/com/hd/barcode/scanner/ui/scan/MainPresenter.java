/*
 * Loads the Config for MainActivity and hands it back through getConfigSuccess. When remote
 * loading is flagged and the network is up, it fetches on an IO thread, saves the result and
 * delivers it on the main thread, using the local config if the fetch fails. Otherwise the local
 * config goes straight to the view. Results are dropped when no view is attached, and
 * releaseResource cancels any fetch still running.
 */
package com.hd.barcode.scanner.ui.scan;

import com.blankj.utilcode.util.NetworkUtils;
import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.data.network.response.Config;
import com.hd.barcode.scanner.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    private IDataManager dataManager;
    /**
     * The one running config fetch; replaced by each getConfig call and disposed on release.
     */
    private Disposable disposable;

    @Inject
    public MainPresenter(IDataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    protected void releaseResource() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        disposable = null;
    }

    @Override
    public void getConfig() {
        if (dataManager.isLoadConfig() && NetworkUtils.isConnected()) {
            // A new request cancels the previous one, so only one result reaches the view.
            if (disposable != null && !disposable.isDisposed())
                disposable.dispose();
            disposable = dataManager.getConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Config>() {
                        @Override
                        public void accept(Config adsConfig) throws Exception {
                            // The fetched config is saved before delivery, so later offline calls
                            // get it from getConfigLocal.
                            dataManager.saveConfig(adsConfig);
                            if (isViewAvailable()) {
                                view.getConfigSuccess(adsConfig);
                            }
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed fetch falls back to the stored config, so the view always
                            // gets an answer while attached.
                            if (isViewAvailable()) {
                                view.getConfigSuccess(dataManager.getConfigLocal());
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(config -> { }, throwable -> { });
        } else {
            if (isViewAvailable()) {
                view.getConfigSuccess(dataManager.getConfigLocal());
            }
        }
    }
}

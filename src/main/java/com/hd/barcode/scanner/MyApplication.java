package com.hd.barcode.scanner;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.hd.barcode.scanner.di.AppComponent;
import com.hd.barcode.scanner.di.AppModule;
import com.hd.barcode.scanner.di.DaggerAppComponent;

import io.reactivex.plugins.RxJavaPlugins;

public class MyApplication extends Application {
    private static MyApplication instance;
    private AppComponent appComponent;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // An error that RxJava can no longer deliver, such as a config request that fails after it
        // was disposed, is only logged instead of ending the app.
        RxJavaPlugins.setErrorHandler(throwable -> LogUtils.e("RxJava error: " + throwable));
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}

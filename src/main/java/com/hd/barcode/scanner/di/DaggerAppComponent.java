/*
 * Both providers are set up in the constructor, but nothing is built until the first get. Each
 * inject method writes one screen's fields through that screen's MembersInjector helper. A Builder
 * must be given an AppModule before build.
 */
package com.hd.barcode.scanner.di;

import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.ui.crop.CropActivity;
import com.hd.barcode.scanner.ui.crop.CropActivity_MembersInjector;
import com.hd.barcode.scanner.ui.detail.BarcodeDetailActivity;
import com.hd.barcode.scanner.ui.detail.BarcodeDetailActivity_MembersInjector;
import com.hd.barcode.scanner.ui.history.HistoryActivity;
import com.hd.barcode.scanner.ui.history.HistoryActivity_MembersInjector;
import com.hd.barcode.scanner.ui.home.HomeActivity;
import com.hd.barcode.scanner.ui.home.HomeActivity_MembersInjector;
import com.hd.barcode.scanner.ui.purchase.PurchaseActivity;
import com.hd.barcode.scanner.ui.purchase.PurchaseActivity_MembersInjector;
import com.hd.barcode.scanner.ui.purchase.PurchaseFragment;
import com.hd.barcode.scanner.ui.scan.MainActivity;
import com.hd.barcode.scanner.ui.scan.MainActivity_MembersInjector;
import com.hd.barcode.scanner.ui.scan.MainPresenter;
import com.hd.barcode.scanner.ui.setting.SettingActivity;
import com.hd.barcode.scanner.ui.setting.SettingActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written in the form Dagger's compiler gives AppComponent (no annotation processor runs here):
 * one data manager for the app, a new MainPresenter through its @Inject constructor per inject.
 */
public final class DaggerAppComponent implements AppComponent {
  private final Provider<IDataManager> provideDataManagerProvider;

  private final Provider<MainPresenter> mainPresenterProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    // DoubleCheck memoizes the provider: the first get calls provideDataManager, and every later
    // get, from any thread, returns that same instance.
    this.provideDataManagerProvider = DoubleCheck.provider((Provider<IDataManager>) appModuleParam::provideDataManager);
    // This provider is not cached: every get makes a new MainPresenter, and all of them share the
    // one data manager.
    this.mainPresenterProvider = () -> new MainPresenter(provideDataManagerProvider.get());
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public IDataManager dataManager() {
    // The first call here, or the first inject, is when AppDataManager and its DbHelper are
    // created.
    return provideDataManagerProvider.get();
  }

  @Override
  public void inject(MainActivity activity) {
    // The providers themselves are passed in, so MainActivity's injector calls get on them for
    // each field.
    MainActivity_MembersInjector.create(provideDataManagerProvider, mainPresenterProvider).injectMembers(activity);
  }

  @Override
  public void inject(HomeActivity activity) {
    HomeActivity_MembersInjector.injectDataManager(activity, provideDataManagerProvider.get());
  }

  @Override
  public void inject(CropActivity activity) {
    CropActivity_MembersInjector.injectDataManager(activity, provideDataManagerProvider.get());
  }

  @Override
  public void inject(BarcodeDetailActivity activity) {
    BarcodeDetailActivity_MembersInjector.injectDataManager(activity, provideDataManagerProvider.get());
  }

  @Override
  public void inject(PurchaseActivity activity) {
    PurchaseActivity_MembersInjector.injectDataManager(activity, provideDataManagerProvider.get());
  }

  @Override
  public void inject(PurchaseFragment fragment) {
  }

  @Override
  public void inject(HistoryActivity activity) {
    HistoryActivity_MembersInjector.injectDataManager(activity, provideDataManagerProvider.get());
  }

  @Override
  public void inject(SettingActivity activity) {
    SettingActivity_MembersInjector.injectDataManager(activity, provideDataManagerProvider.get());
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException here, at the moment it is set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when appModule was never set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}

/*
 * Fills MainActivity's two injected fields, dataManager and presenter, from Dagger providers.
 * injectMembers takes one value from each provider and assigns it straight to the package-visible
 * fields. The static inject methods set a single field, and create wraps the constructor.
 */
package com.hd.barcode.scanner.ui.scan;

import com.hd.barcode.scanner.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are held rather than values, so a new get() happens on each injectMembers call.
   */
  private final Provider<IDataManager> dataManagerProvider;

  private final Provider<MainPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<IDataManager> dataManagerProvider,
      Provider<MainPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<IDataManager> dataManagerProvider,
      Provider<MainPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectDataManager(MainActivity instance, IDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }
}

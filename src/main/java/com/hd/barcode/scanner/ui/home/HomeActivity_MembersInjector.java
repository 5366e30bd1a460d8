/*
 * Sets HomeActivity's dataManager field: create wraps a Provider, injectMembers pulls a value from
 * it on each call, and the static injectDataManager performs the write.
 */
package com.hd.barcode.scanner.ui.home;

import com.hd.barcode.scanner.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public HomeActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<IDataManager> dataManagerProvider) {
    return new HomeActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // get is called per injection, so two HomeActivity instances share an IDataManager only if the
    // provider returns the same one.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(HomeActivity instance, IDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}

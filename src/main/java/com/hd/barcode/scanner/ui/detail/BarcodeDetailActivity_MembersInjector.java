/*
 * Fills BarcodeDetailActivity's dataManager field: create wraps a Provider, and injectMembers
 * takes an IDataManager from it on each call and passes it to the static injectDataManager.
 */
package com.hd.barcode.scanner.ui.detail;

import com.hd.barcode.scanner.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeDetailActivity_MembersInjector implements MembersInjector<BarcodeDetailActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public BarcodeDetailActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BarcodeDetailActivity> create(Provider<IDataManager> dataManagerProvider) {
    return new BarcodeDetailActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BarcodeDetailActivity instance) {
    // Provider.get runs once per injection, so whether activities share one IDataManager depends
    // on how the provider was bound.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(BarcodeDetailActivity instance, IDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}

/*
 * Fills CropActivity's dataManager, either from a provider through injectMembers or directly
 * through the static injectDataManager, which DaggerAppComponent calls.
 */
package com.hd.barcode.scanner.ui.crop;

import com.hd.barcode.scanner.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropActivity_MembersInjector implements MembersInjector<CropActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public CropActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CropActivity> create(Provider<IDataManager> dataManagerProvider) {
    return new CropActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CropActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(CropActivity instance, IDataManager dataManager) {
    // The field is written directly, so it cannot be private in CropActivity.
    instance.dataManager = dataManager;
  }
}

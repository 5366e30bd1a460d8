/*
 * Sets PurchaseActivity's dataManager field: create wraps a Provider, injectMembers pulls a value
 * on each call, and the static injectDataManager writes it.
 */
package com.hd.barcode.scanner.ui.purchase;

import com.hd.barcode.scanner.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public PurchaseActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PurchaseActivity> create(Provider<IDataManager> dataManagerProvider) {
    return new PurchaseActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(PurchaseActivity instance, IDataManager dataManager) {
    // Assigns directly with no null check, relying on dataManager being package-visible in this
    // package.
    instance.dataManager = dataManager;
  }
}

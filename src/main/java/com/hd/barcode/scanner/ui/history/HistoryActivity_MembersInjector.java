/*
 * Sets HistoryActivity's dataManager field: create wraps a Provider, injectMembers takes a value
 * from it on each call, and the static injectDataManager does the assignment.
 */
package com.hd.barcode.scanner.ui.history;

import com.hd.barcode.scanner.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public HistoryActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HistoryActivity> create(Provider<IDataManager> dataManagerProvider) {
    return new HistoryActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(HistoryActivity instance, IDataManager dataManager) {
    // A direct field write, which works because dataManager is package-visible and this class sits
    // in the same package.
    instance.dataManager = dataManager;
  }
}

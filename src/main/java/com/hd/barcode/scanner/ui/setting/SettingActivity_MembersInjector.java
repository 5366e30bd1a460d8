/*
 * Sets SettingActivity's dataManager field: create wraps a Provider, injectMembers pulls a value
 * from it on each call, and the static injectDataManager writes it.
 */
package com.hd.barcode.scanner.ui.setting;

import com.hd.barcode.scanner.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public SettingActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SettingActivity> create(Provider<IDataManager> dataManagerProvider) {
    return new SettingActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Provider.get runs on every injection, so a recreated SettingActivity receives whatever the
    // provider returns at that time.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(SettingActivity instance, IDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}

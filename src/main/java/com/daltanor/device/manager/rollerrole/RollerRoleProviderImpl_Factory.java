/*
 * Builds RollerRoleProviderImpl objects for Dagger injection. create captures six dependency
 * providers without resolving any of them. Each get() call then pulls one value from every
 * provider and hands the values to newInstance in constructor order. So a failing dependency
 * surfaces only on the first get(), not when the factory is built. newInstance also lets callers
 * build the object directly from values they have already resolved.
 */
package com.daltanor.device.manager.rollerrole;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.model.RollerRole;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import java.util.ArrayList;

import dagger.internal.Provider;

public final class RollerRoleProviderImpl_Factory implements Provider {
  /**
   * Every provider is held as a raw, untyped Provider, so the values it returns are only checked
   * by the casts in get().
   */
  private final Provider bleProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider textUtilsProvider;

  private final Provider roleItemsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider analyticsHelperProvider;

  /**
   * Private, so instances come only through create; the fields are final and are never reassigned
   * afterwards.
   */
  private RollerRoleProviderImpl_Factory(Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider textUtilsProvider,
      Provider roleItemsProvider,
      Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.roleItemsProvider = roleItemsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static RollerRoleProviderImpl_Factory create(
      Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider textUtilsProvider,
      Provider roleItemsProvider,
      Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    return new RollerRoleProviderImpl_Factory(
        bleProvider,
        readWriteHandlerProvider,
        textUtilsProvider,
        roleItemsProvider,
        coroutineScopesProvider,
        analyticsHelperProvider);
  }

  public static RollerRoleProviderImpl newInstance(BleProvider bleProvider,
      RollerRoleReadWriteHandler readWriteHandler, TextUtils textUtils,
      ArrayList<RollerRole> roleItems, CoroutineScopes coroutineScopes,
      AnalyticsHelper analyticsHelper) {
    return new RollerRoleProviderImpl(bleProvider, readWriteHandler, textUtils, roleItems, coroutineScopes, analyticsHelper);
  }

  @Override
  public RollerRoleProviderImpl get() {
    // Each provider's get() is called once per call here. The ArrayList cast checks only the list
    // class at runtime, so a list holding non-RollerRole elements would pass and fail later, where
    // those elements are read.
    return newInstance((BleProvider)bleProvider.get(), (RollerRoleReadWriteHandler)readWriteHandlerProvider.get(), (TextUtils)textUtilsProvider.get(), (ArrayList<RollerRole>)roleItemsProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (AnalyticsHelper)analyticsHelperProvider.get());
  }
}

/*
 * Builds AutoStandbyProviderImpl objects from seven providers, including one for an ArrayList of
 * supported AutoStandBy values. Each get() resolves every provider, casts the results to the
 * constructor's types and calls newInstance, so each call constructs a new instance. The list from
 * the provider goes to the constructor without being copied here.
 */
package com.daltanor.device.manager.autostandby;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.model.AutoStandBy;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import java.util.ArrayList;

import dagger.internal.Provider;

public final class AutoStandbyProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider autoStandByReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider supportedAutoStandbyValuesProvider;

  private final Provider analyticsHelperProvider;

  /**
   * The handler provider sits second, right after the BleProvider supplier, unlike the two other
   * auto-standby factories where it follows the text utilities. Callers of create must use this
   * order, since a swap among raw Providers still compiles.
   */
  private AutoStandbyProviderImpl_Factory(Provider bleProvider,
      Provider autoStandByReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider supportedAutoStandbyValuesProvider,
      Provider analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.autoStandByReadWriteHandlerProvider = autoStandByReadWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.supportedAutoStandbyValuesProvider = supportedAutoStandbyValuesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static AutoStandbyProviderImpl_Factory create(Provider bleProvider,
      Provider autoStandByReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider supportedAutoStandbyValuesProvider,
      Provider analyticsHelperProvider) {
    return new AutoStandbyProviderImpl_Factory(bleProvider, autoStandByReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider, navigatorRepositoryProvider, supportedAutoStandbyValuesProvider, analyticsHelperProvider);
  }

  /**
   * Typed entry point for callers already holding the seven objects. Here the compiler checks each
   * argument's type, which create and get() cannot do.
   */
  public static AutoStandbyProviderImpl newInstance(BleProvider bleProvider,
      AutoStandByReadWriteHandler autoStandByReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils, NavigatorRepository navigatorRepository,
      ArrayList<AutoStandBy> supportedAutoStandbyValues, AnalyticsHelper analyticsHelper) {
    return new AutoStandbyProviderImpl(bleProvider, autoStandByReadWriteHandler, coroutineScopes, textUtils, navigatorRepository, supportedAutoStandbyValues, analyticsHelper);
  }

  @Override
  public AutoStandbyProviderImpl get() {
    // If the list provider returns an ArrayList of another element type, the raw cast accepts it,
    // and the error appears only when an element is later read as AutoStandBy. A wrong object type
    // for any other provider throws ClassCastException here.
    return newInstance((BleProvider)bleProvider.get(), (AutoStandByReadWriteHandler)autoStandByReadWriteHandlerProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (TextUtils)textUtilsProvider.get(), (NavigatorRepository)navigatorRepositoryProvider.get(), (ArrayList)supportedAutoStandbyValuesProvider.get(), (AnalyticsHelper)analyticsHelperProvider.get());
  }
}

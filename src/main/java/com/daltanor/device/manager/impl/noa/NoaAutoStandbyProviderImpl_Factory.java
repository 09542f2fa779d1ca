/*
 * Builds NoaAutoStandbyProviderImpl objects from seven dependency providers for Dagger. create()
 * wraps the providers in a new factory, get() resolves all seven and hands them to newInstance(),
 * and newInstance() calls the NoaAutoStandbyProviderImpl constructor with them in the same order.
 * No built object is kept here, so every get() returns a new instance.
 */
package com.daltanor.device.manager.impl.noa;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.model.AutoStandBy;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandler;
import com.daltanor.device.utils.AnalyticsHelper;

import java.util.ArrayList;

import dagger.internal.Provider;

public final class NoaAutoStandbyProviderImpl_Factory implements Provider<NoaAutoStandbyProviderImpl> {
  private final Provider<BleProvider> bleProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<AutoStandByReadWriteHandler> autoStandByReadWriteHandlerProvider;

  private final Provider<NavigatorRepository> navigatorRepositoryProvider;

  /**
   * Supplies the list of AutoStandBy values for the new object; this factory passes the ArrayList
   * on exactly as the provider returns it, without copying or checking it, so an empty list
   * reaches the constructor unchanged.
   */
  private final Provider<ArrayList<AutoStandBy>> supportedAutoStandbyValuesProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Private so only create() makes factories; the references are stored unchecked, and a null one
   * fails with a NullPointerException only when get() calls it.
   */
  private NoaAutoStandbyProviderImpl_Factory(Provider<BleProvider> bleProvider,
      Provider<CoroutineScopes> coroutineScopesProvider, Provider<TextUtils> textUtilsProvider,
      Provider<AutoStandByReadWriteHandler> autoStandByReadWriteHandlerProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<ArrayList<AutoStandBy>> supportedAutoStandbyValuesProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.autoStandByReadWriteHandlerProvider = autoStandByReadWriteHandlerProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.supportedAutoStandbyValuesProvider = supportedAutoStandbyValuesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public NoaAutoStandbyProviderImpl get() {
    // Arguments are evaluated left to right, so the providers run in field order, and an exception
    // from one stops the remaining providers and the construction.
    return newInstance(bleProvider.get(), coroutineScopesProvider.get(), textUtilsProvider.get(), autoStandByReadWriteHandlerProvider.get(), navigatorRepositoryProvider.get(), supportedAutoStandbyValuesProvider.get(), analyticsHelperProvider.get());
  }

  public static NoaAutoStandbyProviderImpl_Factory create(Provider<BleProvider> bleProvider,
      Provider<CoroutineScopes> coroutineScopesProvider, Provider<TextUtils> textUtilsProvider,
      Provider<AutoStandByReadWriteHandler> autoStandByReadWriteHandlerProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<ArrayList<AutoStandBy>> supportedAutoStandbyValuesProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new NoaAutoStandbyProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, autoStandByReadWriteHandlerProvider, navigatorRepositoryProvider, supportedAutoStandbyValuesProvider, analyticsHelperProvider);
  }

  /**
   * Lets callers that already hold resolved values skip the providers; values are passed by
   * position, so the order must follow the NoaAutoStandbyProviderImpl constructor.
   */
  public static NoaAutoStandbyProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      AutoStandByReadWriteHandler autoStandByReadWriteHandler,
      NavigatorRepository navigatorRepository, ArrayList<AutoStandBy> supportedAutoStandbyValues,
      AnalyticsHelper analyticsHelper) {
    return new NoaAutoStandbyProviderImpl(bleProvider, coroutineScopes, textUtils, autoStandByReadWriteHandler, navigatorRepository, supportedAutoStandbyValues, analyticsHelper);
  }
}

/*
 * Builds IndexBasedAutoStandbyProviderImpl objects from seven providers. create keeps them, and
 * each get() pulls one object from each provider in constructor order, casts it and hands the set
 * to newInstance, which constructs a new instance per call. Its parameter list matches
 * AmeliaAutoStandbyProviderImpl_Factory's, so the same providers can be passed to either create in
 * one order.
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

public final class IndexBasedAutoStandbyProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider autoStandByReadWriteHandlerProvider;

  private final Provider navigatorRepositoryProvider;

  /**
   * Yields the supported AutoStandBy values as a raw ArrayList. This factory forwards that list
   * object without copying it, so each instance receives whatever list object the provider returns
   * on that call.
   */
  private final Provider supportedAutoStandbyValuesProvider;

  private final Provider analyticsHelperProvider;

  /**
   * Takes seven raw Provider parameters that the compiler cannot tell apart. The positional order
   * in create is the only guard that each field gets the right provider.
   */
  private IndexBasedAutoStandbyProviderImpl_Factory(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider autoStandByReadWriteHandlerProvider,
      Provider navigatorRepositoryProvider,
      Provider supportedAutoStandbyValuesProvider,
      Provider analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.autoStandByReadWriteHandlerProvider = autoStandByReadWriteHandlerProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.supportedAutoStandbyValuesProvider = supportedAutoStandbyValuesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static IndexBasedAutoStandbyProviderImpl_Factory create(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider autoStandByReadWriteHandlerProvider,
      Provider navigatorRepositoryProvider,
      Provider supportedAutoStandbyValuesProvider,
      Provider analyticsHelperProvider) {
    return new IndexBasedAutoStandbyProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, autoStandByReadWriteHandlerProvider, navigatorRepositoryProvider, supportedAutoStandbyValuesProvider, analyticsHelperProvider);
  }

  public static IndexBasedAutoStandbyProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      AutoStandByReadWriteHandler autoStandByReadWriteHandler,
      NavigatorRepository navigatorRepository,
      ArrayList<AutoStandBy> supportedAutoStandbyValues, AnalyticsHelper analyticsHelper) {
    return new IndexBasedAutoStandbyProviderImpl(bleProvider, coroutineScopes, textUtils, autoStandByReadWriteHandler, navigatorRepository, supportedAutoStandbyValues, analyticsHelper);
  }

  @Override
  public IndexBasedAutoStandbyProviderImpl get() {
    // Providers are queried left to right. A null result passes its cast and reaches the
    // constructor, while a wrong object type throws ClassCastException; a wrong list element type
    // is not caught here.
    return newInstance((BleProvider)bleProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (TextUtils)textUtilsProvider.get(), (AutoStandByReadWriteHandler)autoStandByReadWriteHandlerProvider.get(), (NavigatorRepository)navigatorRepositoryProvider.get(), (ArrayList)supportedAutoStandbyValuesProvider.get(), (AnalyticsHelper)analyticsHelperProvider.get());
  }
}

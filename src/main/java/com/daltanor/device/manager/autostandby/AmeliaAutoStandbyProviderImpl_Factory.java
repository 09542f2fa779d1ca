/*
 * Builds AmeliaAutoStandbyProviderImpl objects from seven providers, one of which supplies the
 * list of supported AutoStandBy values. create only stores the providers. Each get() resolves all
 * seven in constructor order, casts them and passes them to newInstance, which constructs a new
 * instance per call. The list object returned by the supported-values provider is forwarded as is,
 * with no copy made in this factory.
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

public final class AmeliaAutoStandbyProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider autoStandByReadWriteHandlerProvider;

  private final Provider navigatorRepositoryProvider;

  /**
   * Supplies the ArrayList of AutoStandBy values. Its element type is not checked anywhere in this
   * class.
   */
  private final Provider supportedAutoStandbyValuesProvider;

  private final Provider analyticsHelperProvider;

  /**
   * The order is BleProvider, coroutine scopes, text utilities, handler, navigator repository,
   * supported values, analytics. This matches IndexBasedAutoStandbyProviderImpl_Factory but not
   * AutoStandbyProviderImpl_Factory, which puts the handler second.
   */
  private AmeliaAutoStandbyProviderImpl_Factory(Provider bleProvider,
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

  public static AmeliaAutoStandbyProviderImpl_Factory create(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider autoStandByReadWriteHandlerProvider,
      Provider navigatorRepositoryProvider,
      Provider supportedAutoStandbyValuesProvider,
      Provider analyticsHelperProvider) {
    return new AmeliaAutoStandbyProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, autoStandByReadWriteHandlerProvider, navigatorRepositoryProvider, supportedAutoStandbyValuesProvider, analyticsHelperProvider);
  }

  public static AmeliaAutoStandbyProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      AutoStandByReadWriteHandler autoStandByReadWriteHandler,
      NavigatorRepository navigatorRepository,
      ArrayList<AutoStandBy> supportedAutoStandbyValues, AnalyticsHelper analyticsHelper) {
    return new AmeliaAutoStandbyProviderImpl(bleProvider, coroutineScopes, textUtils, autoStandByReadWriteHandler, navigatorRepository, supportedAutoStandbyValues, analyticsHelper);
  }

  @Override
  public AmeliaAutoStandbyProviderImpl get() {
    // The raw ArrayList cast only checks the list class. A list holding other element types passes
    // here and fails later, when an element is read as AutoStandBy.
    return newInstance((BleProvider)bleProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (TextUtils)textUtilsProvider.get(), (AutoStandByReadWriteHandler)autoStandByReadWriteHandlerProvider.get(), (NavigatorRepository)navigatorRepositoryProvider.get(), (ArrayList)supportedAutoStandbyValuesProvider.get(), (AnalyticsHelper)analyticsHelperProvider.get());
  }
}

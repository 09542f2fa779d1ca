package com.daltanor.device.manager.autostandby;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.model.AutoStandBy;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import java.util.ArrayList;

import unnamed.Provider2;

/**
 * Factory for AutoStandbyProviderImpl. It places the read/write handler second, before scopes and
 * text, unlike the Amelia and index-based factories.
 */
public final class AutoStandbyProviderImpl_Factory implements Provider2 {
  private final Provider2 bleProvider;

  private final Provider2 autoStandByReadWriteHandlerProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 navigatorRepositoryProvider;

  /**
   * Provides the supported AutoStandBy list. Only its ArrayList type is verified by the cast in
   * get().
   */
  private final Provider2 supportedAutoStandbyValuesProvider;

  private final Provider2 analyticsHelperProvider;

  private AutoStandbyProviderImpl_Factory(Provider2 bleProvider,
      Provider2 autoStandByReadWriteHandlerProvider,
      Provider2 coroutineScopesProvider, Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 supportedAutoStandbyValuesProvider,
      Provider2 analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.autoStandByReadWriteHandlerProvider = autoStandByReadWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.supportedAutoStandbyValuesProvider = supportedAutoStandbyValuesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Keeps the providers unresolved, so any failure in building a dependency appears only in get().
   */
  public static AutoStandbyProviderImpl_Factory create(Provider2 bleProvider,
      Provider2 autoStandByReadWriteHandlerProvider,
      Provider2 coroutineScopesProvider, Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 supportedAutoStandbyValuesProvider,
      Provider2 analyticsHelperProvider) {
    return new AutoStandbyProviderImpl_Factory(bleProvider, autoStandByReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider, navigatorRepositoryProvider, supportedAutoStandbyValuesProvider, analyticsHelperProvider);
  }

  /**
   * The parameter order must track the AutoStandbyProviderImpl constructor, since handler and
   * scopes come before text here.
   */
  public static AutoStandbyProviderImpl newInstance(BleProvider bleProvider,
      AutoStandByReadWriteHandler autoStandByReadWriteHandler, CoroutineScopes coroutineScopes,
      TextUtils textUtils, NavigatorRepository navigatorRepository,
      ArrayList<AutoStandBy> supportedAutoStandbyValues, AnalyticsHelper analyticsHelper) {
    return new AutoStandbyProviderImpl(bleProvider, autoStandByReadWriteHandler, coroutineScopes, textUtils, navigatorRepository, supportedAutoStandbyValues, analyticsHelper);
  }

  /**
   * The unchecked ArrayList cast means wrong element types surface only on later reads, as
   * ClassCastException. The providers are queried left to right on every call, and a new instance
   * is returned each time.
   */
  @Override
  public AutoStandbyProviderImpl get() {
    return newInstance((BleProvider)bleProvider.get(), (AutoStandByReadWriteHandler)autoStandByReadWriteHandlerProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (TextUtils)textUtilsProvider.get(), (NavigatorRepository)navigatorRepositoryProvider.get(), (ArrayList)supportedAutoStandbyValuesProvider.get(), (AnalyticsHelper)analyticsHelperProvider.get());
  }
}

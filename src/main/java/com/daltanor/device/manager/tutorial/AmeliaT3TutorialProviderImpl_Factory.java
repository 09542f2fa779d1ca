/*
 * Supplies AmeliaT3TutorialProviderImpl objects to Dagger. The factory keeps five untyped
 * providers: one for a TWSBleProvider, two for TutorialReadWriteHandler objects, one for
 * CoroutineScopes and one for TextUtils. It resolves all of them each time get() runs and then
 * passes the values to newInstance.
 */
package com.daltanor.device.manager.tutorial;

import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaT3TutorialProviderImpl_Factory implements Provider {
  private final Provider primaryBleManagerProvider;

  /**
   * The primary and secondary handlers share one type, so the compiler cannot catch a swap. The
   * argument order in create, the constructor, get() and newInstance must stay aligned.
   */
  private final Provider primaryTutorialReadWriteHandlerProvider;

  private final Provider secondaryTutorialReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private AmeliaT3TutorialProviderImpl_Factory(
      Provider primaryBleManagerProvider,
      Provider primaryTutorialReadWriteHandlerProvider,
      Provider secondaryTutorialReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    this.primaryBleManagerProvider = primaryBleManagerProvider;
    this.primaryTutorialReadWriteHandlerProvider = primaryTutorialReadWriteHandlerProvider;
    this.secondaryTutorialReadWriteHandlerProvider = secondaryTutorialReadWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  public static AmeliaT3TutorialProviderImpl_Factory create(
      Provider primaryBleManagerProvider,
      Provider primaryTutorialReadWriteHandlerProvider,
      Provider secondaryTutorialReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    return new AmeliaT3TutorialProviderImpl_Factory(primaryBleManagerProvider, primaryTutorialReadWriteHandlerProvider, secondaryTutorialReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  /**
   * Lets callers build the object from values they have already resolved, without going through
   * any provider.
   */
  public static AmeliaT3TutorialProviderImpl newInstance(TWSBleProvider primaryBleManager,
      TutorialReadWriteHandler primaryTutorialReadWriteHandler,
      TutorialReadWriteHandler secondaryTutorialReadWriteHandler,
      CoroutineScopes coroutineScopes, TextUtils textUtils) {
    return new AmeliaT3TutorialProviderImpl(primaryBleManager, primaryTutorialReadWriteHandler, secondaryTutorialReadWriteHandler, coroutineScopes, textUtils);
  }

  @Override
  public AmeliaT3TutorialProviderImpl get() {
    // Each call fetches fresh values from all five providers. Whether two results share the same
    // handlers depends on how those providers are scoped, and a value of the wrong type fails here
    // with ClassCastException.
    return newInstance((TWSBleProvider)primaryBleManagerProvider.get(), (TutorialReadWriteHandler)primaryTutorialReadWriteHandlerProvider.get(), (TutorialReadWriteHandler)secondaryTutorialReadWriteHandlerProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (TextUtils)textUtilsProvider.get());
  }
}

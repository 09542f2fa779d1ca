/*
 * Provides AnzuTutorialProviderImpl objects to Dagger. create stores five raw providers without
 * resolving them. Each get() pulls a TWSBleProvider, a primary and a secondary
 * TutorialReadWriteHandler, CoroutineScopes and TextUtils from them, and passes those values to
 * newInstance.
 */
package com.daltanor.device.manager.tutorial;

import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AnzuTutorialProviderImpl_Factory implements Provider {
  private final Provider primaryBleManagerProvider;

  private final Provider primaryTutorialReadWriteHandlerProvider;

  /**
   * Shares its type with the primary handler provider, so the two are told apart only by their
   * position in create, the constructor and get().
   */
  private final Provider secondaryTutorialReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  /**
   * The private constructor forces use of create. The fields are final, so a factory keeps the
   * same providers for its whole life.
   */
  private AnzuTutorialProviderImpl_Factory(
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

  public static AnzuTutorialProviderImpl_Factory create(
      Provider primaryBleManagerProvider,
      Provider primaryTutorialReadWriteHandlerProvider,
      Provider secondaryTutorialReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    return new AnzuTutorialProviderImpl_Factory(primaryBleManagerProvider, primaryTutorialReadWriteHandlerProvider, secondaryTutorialReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  public static AnzuTutorialProviderImpl newInstance(TWSBleProvider primaryBleManager,
      TutorialReadWriteHandler primaryTutorialReadWriteHandler,
      TutorialReadWriteHandler secondaryTutorialReadWriteHandler,
      CoroutineScopes coroutineScopes, TextUtils textUtils) {
    return new AnzuTutorialProviderImpl(primaryBleManager, primaryTutorialReadWriteHandler, secondaryTutorialReadWriteHandler, coroutineScopes, textUtils);
  }

  @Override
  public AnzuTutorialProviderImpl get() {
    // Every call resolves all five providers again, so each provider's scoping decides whether
    // returned objects share dependencies. A value of the wrong type fails here with
    // ClassCastException.
    return newInstance((TWSBleProvider)primaryBleManagerProvider.get(), (TutorialReadWriteHandler)primaryTutorialReadWriteHandlerProvider.get(), (TutorialReadWriteHandler)secondaryTutorialReadWriteHandlerProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (TextUtils)textUtilsProvider.get());
  }
}

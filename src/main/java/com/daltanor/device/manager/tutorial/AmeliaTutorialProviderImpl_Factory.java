/*
 * Builds AmeliaTutorialProviderImpl objects for Dagger from six providers. Unlike the other
 * tutorial factories in this package, it also takes a TutorialType. create only captures the
 * providers. get() asks each provider for a value, casts it, and passes the six values to
 * newInstance in constructor order.
 */
package com.daltanor.device.manager.tutorial;

import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.model.TutorialType;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaTutorialProviderImpl_Factory implements Provider {
  private final Provider primaryBleManagerProvider;

  private final Provider primaryTutorialReadWriteHandlerProvider;

  /**
   * This provider has the same type as the primary handler provider. A swap between the two would
   * compile, and would only show as changed behaviour at runtime.
   */
  private final Provider secondaryTutorialReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  /**
   * Supplies the TutorialType passed as the constructor's last argument; it is resolved on every
   * get(), like the other dependencies.
   */
  private final Provider typeProvider;

  /**
   * Private, so only create builds a factory. No argument is checked for null, so a null provider
   * fails only when get() dereferences it.
   */
  private AmeliaTutorialProviderImpl_Factory(
      Provider primaryBleManagerProvider,
      Provider primaryTutorialReadWriteHandlerProvider,
      Provider secondaryTutorialReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider typeProvider) {
    this.primaryBleManagerProvider = primaryBleManagerProvider;
    this.primaryTutorialReadWriteHandlerProvider = primaryTutorialReadWriteHandlerProvider;
    this.secondaryTutorialReadWriteHandlerProvider = secondaryTutorialReadWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.typeProvider = typeProvider;
  }

  public static AmeliaTutorialProviderImpl_Factory create(
      Provider primaryBleManagerProvider,
      Provider primaryTutorialReadWriteHandlerProvider,
      Provider secondaryTutorialReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider typeProvider) {
    return new AmeliaTutorialProviderImpl_Factory(primaryBleManagerProvider, primaryTutorialReadWriteHandlerProvider, secondaryTutorialReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider, typeProvider);
  }

  public static AmeliaTutorialProviderImpl newInstance(TWSBleProvider primaryBleManager,
      TutorialReadWriteHandler primaryTutorialReadWriteHandler,
      TutorialReadWriteHandler secondaryTutorialReadWriteHandler,
      CoroutineScopes coroutineScopes, TextUtils textUtils, TutorialType type) {
    return new AmeliaTutorialProviderImpl(primaryBleManager, primaryTutorialReadWriteHandler, secondaryTutorialReadWriteHandler, coroutineScopes, textUtils, type);
  }

  @Override
  public AmeliaTutorialProviderImpl get() {
    // All six provider calls happen in argument order on every call. Any cast mismatch throws
    // ClassCastException before the constructor runs.
    return newInstance((TWSBleProvider)primaryBleManagerProvider.get(), (TutorialReadWriteHandler)primaryTutorialReadWriteHandlerProvider.get(), (TutorialReadWriteHandler)secondaryTutorialReadWriteHandlerProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (TextUtils)textUtilsProvider.get(), (TutorialType)typeProvider.get());
  }
}

/*
 * Builds AmeliaT1V2TutorialProviderImpl objects for Dagger from five providers: a TWSBleProvider,
 * two TutorialReadWriteHandler sources, CoroutineScopes and TextUtils. create stores the providers
 * untouched. get() resolves each one and forwards the values to newInstance, which only calls the
 * constructor.
 */
package com.daltanor.device.manager.tutorial;

import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaT1V2TutorialProviderImpl_Factory implements Provider {
  private final Provider primaryBleManagerProvider;

  /**
   * The primary and secondary handler providers have the same type, so only their positions tell
   * them apart. Swapping them in create or in get() would still compile, but the object would get
   * the two handlers in reversed roles.
   */
  private final Provider primaryTutorialReadWriteHandlerProvider;

  private final Provider secondaryTutorialReadWriteHandlerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  /**
   * Private, so a factory is only obtained through create, which forwards its arguments in the
   * same order.
   */
  private AmeliaT1V2TutorialProviderImpl_Factory(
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

  public static AmeliaT1V2TutorialProviderImpl_Factory create(
      Provider primaryBleManagerProvider,
      Provider primaryTutorialReadWriteHandlerProvider,
      Provider secondaryTutorialReadWriteHandlerProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider) {
    return new AmeliaT1V2TutorialProviderImpl_Factory(primaryBleManagerProvider, primaryTutorialReadWriteHandlerProvider, secondaryTutorialReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  public static AmeliaT1V2TutorialProviderImpl newInstance(TWSBleProvider primaryBleManager,
      TutorialReadWriteHandler primaryTutorialReadWriteHandler,
      TutorialReadWriteHandler secondaryTutorialReadWriteHandler,
      CoroutineScopes coroutineScopes, TextUtils textUtils) {
    return new AmeliaT1V2TutorialProviderImpl(primaryBleManager, primaryTutorialReadWriteHandler, secondaryTutorialReadWriteHandler, coroutineScopes, textUtils);
  }

  @Override
  public AmeliaT1V2TutorialProviderImpl get() {
    // The provider values are cast without any check at construction time, so a type mismatch
    // surfaces as ClassCastException on the first get().
    return newInstance((TWSBleProvider)primaryBleManagerProvider.get(), (TutorialReadWriteHandler)primaryTutorialReadWriteHandlerProvider.get(), (TutorialReadWriteHandler)secondaryTutorialReadWriteHandlerProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (TextUtils)textUtilsProvider.get());
  }
}

package com.daltanor.device.manager.tutorial;

import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Each get() call builds a new AnzuTutorialProviderImpl. The two handler providers fill separate
 * constructor slots, primary first.
 */
public final class AnzuTutorialProviderImpl_Factory implements Provider2 {
  private final Provider2 primaryBleManagerProvider;

  private final Provider2 primaryTutorialReadWriteHandlerProvider;

  private final Provider2 secondaryTutorialReadWriteHandlerProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 textUtilsProvider;

  /**
   * The two TutorialReadWriteHandler providers have the same type, so a swap compiles but crosses
   * primary and secondary.
   */
  private AnzuTutorialProviderImpl_Factory(
      Provider2 primaryBleManagerProvider,
      Provider2 primaryTutorialReadWriteHandlerProvider,
      Provider2 secondaryTutorialReadWriteHandlerProvider,
      Provider2 coroutineScopesProvider, Provider2 textUtilsProvider) {
    this.primaryBleManagerProvider = primaryBleManagerProvider;
    this.primaryTutorialReadWriteHandlerProvider = primaryTutorialReadWriteHandlerProvider;
    this.secondaryTutorialReadWriteHandlerProvider = secondaryTutorialReadWriteHandlerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  public static AnzuTutorialProviderImpl_Factory create(
      Provider2 primaryBleManagerProvider,
      Provider2 primaryTutorialReadWriteHandlerProvider,
      Provider2 secondaryTutorialReadWriteHandlerProvider,
      Provider2 coroutineScopesProvider, Provider2 textUtilsProvider) {
    return new AnzuTutorialProviderImpl_Factory(primaryBleManagerProvider, primaryTutorialReadWriteHandlerProvider, secondaryTutorialReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider);
  }

  /**
   * Primary and secondary handlers are told apart only by position, because their types are
   * identical.
   */
  public static AnzuTutorialProviderImpl newInstance(TWSBleProvider primaryBleManager,
      TutorialReadWriteHandler primaryTutorialReadWriteHandler,
      TutorialReadWriteHandler secondaryTutorialReadWriteHandler,
      CoroutineScopes coroutineScopes, TextUtils textUtils) {
    return new AnzuTutorialProviderImpl(primaryBleManager, primaryTutorialReadWriteHandler, secondaryTutorialReadWriteHandler, coroutineScopes, textUtils);
  }

  @Override
  public AnzuTutorialProviderImpl get() {
    // Argument order mirrors newInstance. A provider yielding a different type throws
    // ClassCastException on this line.
    return newInstance((TWSBleProvider)primaryBleManagerProvider.get(), (TutorialReadWriteHandler)primaryTutorialReadWriteHandlerProvider.get(), (TutorialReadWriteHandler)secondaryTutorialReadWriteHandlerProvider.get(), (CoroutineScopes)coroutineScopesProvider.get(), (TextUtils)textUtilsProvider.get());
  }
}

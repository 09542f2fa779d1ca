/*
 * Builds MicPromptStateProviderImpl from a BleProvider, a MicPromptStateReadWriteHandler,
 * TextUtils, CoroutineScopes and an AnalyticsHelper. The factory holds one provider for each
 * dependency, all set by create. get resolves them and calls newInstance, which invokes the
 * constructor, so a dependency is looked up only when an instance is requested.
 */
package com.daltanor.device.manager.mic.promptstate;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import dagger.internal.Provider;

public final class MicPromptStateProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider textUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider analyticsHelperProvider;

  /**
   * The constructor is private, so outside this class the factory comes only from create, which
   * forwards its five arguments in the same order.
   */
  private MicPromptStateProviderImpl_Factory(Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public MicPromptStateProviderImpl get() {
    // Providers are invoked left to right; a provider bound to the wrong type fails here, because
    // the Provider fields carry no element type.
    return newInstance((BleProvider) bleProvider.get(), (MicPromptStateReadWriteHandler) readWriteHandlerProvider.get(), (TextUtils) textUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get());
  }

  /**
   * All five parameters share the raw Provider type, so a reordered call still compiles and then
   * fails at a cast in get; keep this order aligned with the field assignments.
   */
  public static MicPromptStateProviderImpl_Factory create(Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    return new MicPromptStateProviderImpl_Factory(bleProvider, readWriteHandlerProvider, textUtilsProvider, coroutineScopesProvider, analyticsHelperProvider);
  }

  /**
   * Each call builds a new MicPromptStateProviderImpl, with no caching in this class.
   */
  public static MicPromptStateProviderImpl newInstance(BleProvider bleProvider,
      MicPromptStateReadWriteHandler readWriteHandler, TextUtils textUtils,
      CoroutineScopes coroutineScopes, AnalyticsHelper analyticsHelper) {
    return new MicPromptStateProviderImpl(bleProvider, readWriteHandler, textUtils, coroutineScopes, analyticsHelper);
  }
}

/*
 * Builds InputSourceProviderImpl instances from six dependency providers. create stores the
 * providers without calling them. Each later get call asks every provider for a value, in
 * constructor order, and hands the six values to newInstance, which calls the constructor
 * directly. Whether dependencies are shared across instances depends only on what each provider
 * returns.
 */
package com.daltanor.device.manager.inputsource;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.model.InputSource;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import java.util.ArrayList;

import dagger.internal.Provider;

public final class InputSourceProviderImpl_Factory implements Provider<InputSourceProviderImpl> {
  private final Provider<BleProvider> bleProvider;

  private final Provider<InputSourceReadWriteHandler> readWriteHandlerProvider;

  private final Provider<TextUtils> textUtilsProvider;

  /**
   * Supplies the ArrayList of InputSource passed into the constructor. get calls this provider on
   * every call, so whether instances share one list depends on what the provider returns.
   */
  private final Provider<ArrayList<InputSource>> inputSourcesProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private InputSourceProviderImpl_Factory(Provider<BleProvider> bleProvider,
      Provider<InputSourceReadWriteHandler> readWriteHandlerProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ArrayList<InputSource>> inputSourcesProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.inputSourcesProvider = inputSourcesProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public InputSourceProviderImpl get() {
    // The six get calls run left to right, so a provider that throws stops construction before
    // later providers are asked. No value is cached between calls.
    return newInstance(bleProvider.get(), readWriteHandlerProvider.get(), textUtilsProvider.get(), inputSourcesProvider.get(), coroutineScopesProvider.get(), analyticsHelperProvider.get());
  }

  public static InputSourceProviderImpl_Factory create(
      Provider<BleProvider> bleProvider,
      Provider<InputSourceReadWriteHandler> readWriteHandlerProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ArrayList<InputSource>> inputSourcesProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new InputSourceProviderImpl_Factory(bleProvider, readWriteHandlerProvider, textUtilsProvider, inputSourcesProvider, coroutineScopesProvider, analyticsHelperProvider);
  }

  /**
   * Takes already resolved values, so callers that hold the dependencies can build an instance
   * without any providers.
   */
  public static InputSourceProviderImpl newInstance(BleProvider bleProvider,
      InputSourceReadWriteHandler readWriteHandler, TextUtils textUtils,
      ArrayList<InputSource> inputSources, CoroutineScopes coroutineScopes,
      AnalyticsHelper analyticsHelper) {
    return new InputSourceProviderImpl(bleProvider, readWriteHandler, textUtils, inputSources, coroutineScopes, analyticsHelper);
  }
}

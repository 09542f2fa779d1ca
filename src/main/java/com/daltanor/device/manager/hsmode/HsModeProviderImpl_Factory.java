/*
 * Supplies HsModeProviderImpl objects for dagger from five stored providers: BLE, a mode
 * read/write handler, text utilities, coroutine scopes and an analytics helper. get pulls one
 * value from each and builds the object through newInstance. The parameter order of create, the
 * constructor and newInstance is the contract callers must match, and it differs from the order of
 * the field declarations.
 */
package com.daltanor.device.manager.hsmode;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import dagger.internal.Provider;

public final class HsModeProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider analyticsHelperProvider;

  private final Provider readWriteHandlerProvider;

  private final Provider textUtilsProvider;

  /**
   * Each provider goes into the field of the same name, so the parameter order matters only to
   * callers of create. Because every parameter has the type Provider, swapping two arguments still
   * compiles.
   */
  private HsModeProviderImpl_Factory(Provider bleProvider,
      Provider readWriteHandlerProvider, Provider textUtilsProvider,
      Provider coroutineScopesProvider, Provider analyticsHelperProvider) {
    this.bleProvider = bleProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static HsModeProviderImpl_Factory create(Provider bleProvider,
      Provider readWriteHandlerProvider,
      Provider textUtilsProvider, Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    return new HsModeProviderImpl_Factory(bleProvider, readWriteHandlerProvider, textUtilsProvider, coroutineScopesProvider, analyticsHelperProvider);
  }

  public static HsModeProviderImpl newInstance(BleProvider bleProvider,
      HsModeReadWriteHandler readWriteHandler, TextUtils textUtils,
      CoroutineScopes coroutineScopes, AnalyticsHelper analyticsHelper) {
    return new HsModeProviderImpl(bleProvider, readWriteHandler, textUtils, coroutineScopes, analyticsHelper);
  }

  @Override
  public HsModeProviderImpl get() {

    // Values are fetched in argument order and cast from Object, so a provider of the wrong type
    // fails here at runtime. If one provider throws, the later ones are never asked and no object
    // is built. Each call constructs a fresh HsModeProviderImpl.
    HsModeProviderImpl instance = newInstance(
        (BleProvider) bleProvider.get(),(HsModeReadWriteHandler) readWriteHandlerProvider.get(),
        (TextUtils) textUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(),
        (AnalyticsHelper) analyticsHelperProvider.get());

    return instance;
  }
}

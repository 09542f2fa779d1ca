/*
 * Supplies ANCProviderImpl objects for Dagger from seven stored providers: BLE access, wear status
 * reader, coroutine scopes, text utilities, analytics helper, ANC mode read/write handler and the
 * list of supported ANC modes. get() resolves each one, casts it and passes them in constructor
 * order to newInstance(). The dependency types match those of V2P4AncModeProviderImpl_Factory, but
 * here textUtils comes fourth rather than last, so arguments cannot be copied from one create()
 * call to the other unchanged.
 */
package com.daltanor.device.manager.anc;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.model.ANCMode;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.wearstatus.WearStatusReader;
import com.daltanor.device.utils.AnalyticsHelper;

import java.util.ArrayList;

import dagger.internal.Provider;

public final class ANCProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider wearStatusReaderProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider readWriteHandlerProvider;

  /**
   * Yields the supported ANC modes; get() checks only that the value is an ArrayList, not that its
   * elements are ANCMode, so a wrong element type fails only when an element is read.
   */
  private final Provider supportedAncListProvider;

  private ANCProviderImpl_Factory(Provider bleProvider,
      Provider wearStatusReaderProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider analyticsHelperProvider,
      Provider readWriteHandlerProvider,
      Provider supportedAncListProvider) {
    this.bleProvider = bleProvider;
    this.wearStatusReaderProvider = wearStatusReaderProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.supportedAncListProvider = supportedAncListProvider;
  }

  /**
   * Order is bleProvider, wearStatusReader, coroutineScopes, textUtils, analyticsHelper,
   * readWriteHandler, supportedAncList. Every argument is an untyped Provider, so a misordered
   * call compiles and fails only at the casts in get().
   */
  public static ANCProviderImpl_Factory create(Provider bleProvider,
      Provider wearStatusReaderProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider analyticsHelperProvider,
      Provider readWriteHandlerProvider,
      Provider supportedAncListProvider) {
    return new ANCProviderImpl_Factory(bleProvider, wearStatusReaderProvider, coroutineScopesProvider, textUtilsProvider, analyticsHelperProvider, readWriteHandlerProvider, supportedAncListProvider);
  }

  /**
   * Builds directly from finished objects without touching the providers; its parameter order is
   * the same as create(), with textUtils fourth.
   */
  public static ANCProviderImpl newInstance(BleProvider bleProvider,
      WearStatusReader wearStatusReader, CoroutineScopes coroutineScopes, TextUtils textUtils,
      AnalyticsHelper analyticsHelper, ANCModeReadWriteHandler readWriteHandler,
      ArrayList<ANCMode> supportedAncList) {
    return new ANCProviderImpl(bleProvider, wearStatusReader, coroutineScopes, textUtils, analyticsHelper, readWriteHandler, supportedAncList);
  }

  @Override
  public ANCProviderImpl get() {
    // Nothing is cached: each call resolves all seven providers again, in field order, and returns
    // a new ANCProviderImpl; a value of the wrong type throws ClassCastException at its cast,
    // before the constructor runs.
    return newInstance((BleProvider) bleProvider.get(), (WearStatusReader) wearStatusReaderProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (ANCModeReadWriteHandler) readWriteHandlerProvider.get(), (ArrayList) supportedAncListProvider.get());
  }
}

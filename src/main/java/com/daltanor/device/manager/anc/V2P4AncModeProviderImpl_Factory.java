/*
 * Supplies V2P4AncModeProviderImpl objects for Dagger from seven stored providers: BLE access,
 * wear status reader, coroutine scopes, analytics helper, ANC mode read/write handler, supported
 * ANC mode list and text utilities. get() resolves them, casts each one and passes them to
 * newInstance() in constructor order. Unlike ANCProviderImpl_Factory, textUtils comes last here,
 * so the two factories do not share one argument order.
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

public final class V2P4AncModeProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider wearStatusReaderProvider;

  private final Provider coroutineScopesProvider;

  private final Provider analyticsHelperProvider;

  private final Provider readWriteHandlerProvider;

  /**
   * The cast in get() checks only for ArrayList and not for the ANCMode element type, so wrong
   * elements surface later, when they are read.
   */
  private final Provider supportedAncListProvider;

  private final Provider textUtilsProvider;

  private V2P4AncModeProviderImpl_Factory(Provider bleProvider,
      Provider wearStatusReaderProvider,
      Provider coroutineScopesProvider,
      Provider analyticsHelperProvider,
      Provider readWriteHandlerProvider,
      Provider supportedAncListProvider,
      Provider textUtilsProvider) {
    this.bleProvider = bleProvider;
    this.wearStatusReaderProvider = wearStatusReaderProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.readWriteHandlerProvider = readWriteHandlerProvider;
    this.supportedAncListProvider = supportedAncListProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  /**
   * Every parameter has the raw type Provider, so passing them in the wrong order still compiles
   * and fails only at the casts in get(); the order here is bleProvider, wearStatusReader,
   * coroutineScopes, analyticsHelper, readWriteHandler, supportedAncList, textUtils.
   */
  public static V2P4AncModeProviderImpl_Factory create(Provider bleProvider,
      Provider wearStatusReaderProvider,
      Provider coroutineScopesProvider,
      Provider analyticsHelperProvider,
      Provider readWriteHandlerProvider,
      Provider supportedAncListProvider,
      Provider textUtilsProvider) {
    return new V2P4AncModeProviderImpl_Factory(bleProvider, wearStatusReaderProvider, coroutineScopesProvider, analyticsHelperProvider, readWriteHandlerProvider, supportedAncListProvider, textUtilsProvider);
  }

  public static V2P4AncModeProviderImpl newInstance(BleProvider bleProvider,
      WearStatusReader wearStatusReader, CoroutineScopes coroutineScopes,
      AnalyticsHelper analyticsHelper, ANCModeReadWriteHandler readWriteHandler,
      ArrayList<ANCMode> supportedAncList, TextUtils textUtils) {
    return new V2P4AncModeProviderImpl(bleProvider, wearStatusReader, coroutineScopes, analyticsHelper, readWriteHandler, supportedAncList, textUtils);
  }

  @Override
  public V2P4AncModeProviderImpl get() {
    // Each call resolves all seven providers again and builds a new V2P4AncModeProviderImpl, with
    // no caching; a null from any provider passes its cast unchanged and reaches the constructor.
    return newInstance((BleProvider) bleProvider.get(), (WearStatusReader) wearStatusReaderProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (ANCModeReadWriteHandler) readWriteHandlerProvider.get(), (ArrayList) supportedAncListProvider.get(), (TextUtils) textUtilsProvider.get());
  }
}

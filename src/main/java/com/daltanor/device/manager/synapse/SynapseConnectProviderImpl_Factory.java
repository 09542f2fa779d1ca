/*
 * Supplies SynapseConnectProviderImpl objects to Dagger. The factory holds a BleProvider provider
 * and a SynapseConnectReader provider, and on each get() resolves both and passes them to
 * newInstance.
 */
package com.daltanor.device.manager.synapse;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;

import dagger.internal.Provider;

public final class SynapseConnectProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider readerProvider;

  private SynapseConnectProviderImpl_Factory(Provider bleProvider,
      Provider readerProvider) {
    this.bleProvider = bleProvider;
    this.readerProvider = readerProvider;
  }

  public static SynapseConnectProviderImpl_Factory create(Provider bleProvider,
      Provider readerProvider) {
    return new SynapseConnectProviderImpl_Factory(bleProvider, readerProvider);
  }

  public static SynapseConnectProviderImpl newInstance(BleProvider bleProvider,
      SynapseConnectReader reader) {
    return new SynapseConnectProviderImpl(bleProvider, reader);
  }

  @Override
  public SynapseConnectProviderImpl get() {
    // Both dependencies are fetched on every call, so each returned object receives whatever the
    // two providers yield at that moment.
    return newInstance((BleProvider)bleProvider.get(), (SynapseConnectReader)readerProvider.get());
  }
}

/*
 * Builds SupportDeviceListReaderImpl from a BleProvider, a header size and a WriteCommand. All
 * three providers are resolved again on each get call, and the values go to newInstance in that
 * order.
 */
package com.daltanor.device.manager.layla;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand;

import dagger.internal.Provider;

public final class SupportDeviceListReaderImpl_Factory implements Provider<SupportDeviceListReaderImpl> {
  private final Provider<BleProvider> bleProvider;

  /**
   * Boxed as Integer because providers carry objects. The value is unboxed to int when get passes
   * it to newInstance, so a provider that returns null throws NullPointerException there.
   */
  private final Provider<Integer> headerSizeProvider;

  private final Provider<WriteCommand> commandProvider;

  private SupportDeviceListReaderImpl_Factory(Provider<BleProvider> bleProvider,
      Provider<Integer> headerSizeProvider, Provider<WriteCommand> commandProvider) {
    this.bleProvider = bleProvider;
    this.headerSizeProvider = headerSizeProvider;
    this.commandProvider = commandProvider;
  }

  @Override
  public SupportDeviceListReaderImpl get() {
    return newInstance(bleProvider.get(), headerSizeProvider.get(), commandProvider.get());
  }

  public static SupportDeviceListReaderImpl_Factory create(Provider<BleProvider> bleProvider,
      Provider<Integer> headerSizeProvider, Provider<WriteCommand> commandProvider) {
    // Only stores the providers; none is called until get.
    return new SupportDeviceListReaderImpl_Factory(bleProvider, headerSizeProvider, commandProvider);
  }

  public static SupportDeviceListReaderImpl newInstance(BleProvider bleProvider, int headerSize,
      WriteCommand command) {
    return new SupportDeviceListReaderImpl(bleProvider, headerSize, command);
  }
}

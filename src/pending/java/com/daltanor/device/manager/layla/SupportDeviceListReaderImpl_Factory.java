package com.daltanor.device.manager.layla;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand;

import unnamed.Provider2;

/**
 * Builds SupportDeviceListReaderImpl from a BLE provider, a header size and a write command.
 */
public final class SupportDeviceListReaderImpl_Factory implements Provider2<SupportDeviceListReaderImpl> {
  private final Provider2<BleProvider> bleProvider;

  private final Provider2<Integer> headerSizeProvider;

  private final Provider2<WriteCommand> commandProvider;

  private SupportDeviceListReaderImpl_Factory(Provider2<BleProvider> bleProvider,
      Provider2<Integer> headerSizeProvider, Provider2<WriteCommand> commandProvider) {
    this.bleProvider = bleProvider;
    this.headerSizeProvider = headerSizeProvider;
    this.commandProvider = commandProvider;
  }

  @Override
  public SupportDeviceListReaderImpl get() {
    // headerSizeProvider yields a boxed Integer that newInstance unboxes to int, so a null from
    // that provider throws NullPointerException here.
    return newInstance(bleProvider.get(), headerSizeProvider.get(), commandProvider.get());
  }

  public static SupportDeviceListReaderImpl_Factory create(Provider2<BleProvider> bleProvider,
      Provider2<Integer> headerSizeProvider, Provider2<WriteCommand> commandProvider) {
    return new SupportDeviceListReaderImpl_Factory(bleProvider, headerSizeProvider, commandProvider);
  }

  /**
   * Takes a primitive header size; boxing happens only on the provider path.
   */
  public static SupportDeviceListReaderImpl newInstance(BleProvider bleProvider, int headerSize,
      WriteCommand command) {
    return new SupportDeviceListReaderImpl(bleProvider, headerSize, command);
  }
}

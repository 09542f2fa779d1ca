package com.daltanor.device.manager.camera;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Creates a new CameraProviderImpl on each get() call from a BLE provider, a camera read/write
 * handler and TextUtils.
 */
public final class CameraProviderImpl_Factory implements Provider2 {
    private final Provider2 bleProvider;
    private final Provider2 readWriteHandlerProvider;
    private final Provider2 textUtilsProvider;

    /**
     * Order is BLE, handler, text utils. create and newInstance use the same order.
     */
    private CameraProviderImpl_Factory(Provider2 bleProvider, Provider2 readWriteHandlerProvider, Provider2 textUtilsProvider) {
        this.bleProvider = bleProvider;
        this.readWriteHandlerProvider = readWriteHandlerProvider;
        this.textUtilsProvider = textUtilsProvider;
    }

    public static CameraProviderImpl_Factory create(Provider2 bleProvider, Provider2 readWriteHandlerProvider, Provider2 textUtilsProvider) {
        return new CameraProviderImpl_Factory(bleProvider, readWriteHandlerProvider, textUtilsProvider);
    }

    public static CameraProviderImpl newInstance(BleProvider bleProvider, CameraReadWriteHandler cameraReadWriteHandler, TextUtils textUtils) {
        return new CameraProviderImpl(bleProvider, cameraReadWriteHandler, textUtils);
    }

    @Override // unnamed.Provider2
    public CameraProviderImpl get() {
        // Every get() call pulls fresh values from all three providers. A wrongly typed binding
        // throws ClassCastException here.
        return newInstance((BleProvider) this.bleProvider.get(), (CameraReadWriteHandler) this.readWriteHandlerProvider.get(), (TextUtils) this.textUtilsProvider.get());
    }
}

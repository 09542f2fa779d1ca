/*
 * Builds CameraProviderImpl objects for dependency injection. On each get(), three stored
 * Providers yield a BleProvider, a CameraReadWriteHandler and TextUtils, which get() casts and
 * passes through newInstance to the constructor in that order.
 */
package com.daltanor.device.manager.camera;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class CameraProviderImpl_Factory implements Provider {
    private final Provider bleProvider;
    private final Provider readWriteHandlerProvider;
    private final Provider textUtilsProvider;

    private CameraProviderImpl_Factory(Provider bleProvider, Provider readWriteHandlerProvider, Provider textUtilsProvider) {
        this.bleProvider = bleProvider;
        this.readWriteHandlerProvider = readWriteHandlerProvider;
        this.textUtilsProvider = textUtilsProvider;
    }

    /**
     * Arguments must come in the same order in which the constructor assigns the fields. All three
     * are raw Providers, so a mix-up is caught only when get() casts.
     */
    public static CameraProviderImpl_Factory create(Provider bleProvider, Provider readWriteHandlerProvider, Provider textUtilsProvider) {
        return new CameraProviderImpl_Factory(bleProvider, readWriteHandlerProvider, textUtilsProvider);
    }

    public static CameraProviderImpl newInstance(BleProvider bleProvider, CameraReadWriteHandler cameraReadWriteHandler, TextUtils textUtils) {
        return new CameraProviderImpl(bleProvider, cameraReadWriteHandler, textUtils);
    }

    @Override // unnamed.Provider
    public CameraProviderImpl get() {
        // Nothing is cached, so every call returns a new CameraProviderImpl built from fresh
        // Provider reads.
        return newInstance((BleProvider) this.bleProvider.get(), (CameraReadWriteHandler) this.readWriteHandlerProvider.get(), (TextUtils) this.textUtilsProvider.get());
    }
}

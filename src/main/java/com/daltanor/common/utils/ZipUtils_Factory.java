/*
 * Supplies ZipUtils objects: get() resolves a FileUtils from the stored provider and passes it to
 * newInstance, which constructs a new ZipUtils on each call.
 */
package com.daltanor.common.utils;

import dagger.internal.Provider;

public final class ZipUtils_Factory implements Provider {
    private final Provider fileUtilsProvider;

    private ZipUtils_Factory(Provider fileUtilsProvider) {
        this.fileUtilsProvider = fileUtilsProvider;
    }

    @Override
    public ZipUtils get() {
        // A provider that yields anything other than a FileUtils fails here with
        // ClassCastException.
        return newInstance((FileUtils) fileUtilsProvider.get());
    }

    public static ZipUtils_Factory create(Provider fileUtilsProvider) {
        return new ZipUtils_Factory(fileUtilsProvider);
    }

    public static ZipUtils newInstance(FileUtils fileUtils) {
        return new ZipUtils(fileUtils);
    }
}

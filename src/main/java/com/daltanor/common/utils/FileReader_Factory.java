/*
 * Supplies this package's FileReader, not java.io.FileReader, with no dependencies; create()
 * returns one shared factory, and get() builds a new reader through newInstance.
 */
package com.daltanor.common.utils;

import dagger.internal.Provider;

public final class FileReader_Factory implements Provider {
    @Override
    public FileReader get() {
        return newInstance();
    }

    public static FileReader_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FileReader newInstance() {
        return new FileReader();
    }

    public static final class InstanceHolder {
        static final FileReader_Factory INSTANCE = new FileReader_Factory();

        private InstanceHolder() {}
    }
}

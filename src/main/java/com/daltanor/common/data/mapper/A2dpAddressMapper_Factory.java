/*
 * Supplies A2dpAddressMapper objects: get() reads the start index from the wrapped provider and
 * passes it to newInstance, which constructs a new mapper on each call.
 */
package com.daltanor.common.data.mapper;

import dagger.internal.Provider;

public final class A2dpAddressMapper_Factory implements Provider {
    private final Provider startIndexProvider;

    private A2dpAddressMapper_Factory(Provider startIndexProvider) {
        this.startIndexProvider = startIndexProvider;
    }

    @Override
    public A2dpAddressMapper get() {
        // The Integer is unboxed into the int parameter, so a provider that yields null throws
        // NullPointerException here.
        return newInstance((Integer) startIndexProvider.get());
    }

    public static A2dpAddressMapper_Factory create(Provider startIndexProvider) {
        return new A2dpAddressMapper_Factory(startIndexProvider);
    }

    public static A2dpAddressMapper newInstance(int startIndex) {
        return new A2dpAddressMapper(startIndex);
    }
}

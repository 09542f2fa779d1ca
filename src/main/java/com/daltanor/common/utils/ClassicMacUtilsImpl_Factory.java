/*
 * Supplies ClassicMacUtilsImpl objects from two address mappers: get() resolves a
 * BTA2dpAddressMapper and an A2dpAddressMapper from the stored providers and passes them, in that
 * order, to newInstance, which constructs a new instance on each call.
 */
package com.daltanor.common.utils;

import com.daltanor.common.data.mapper.A2dpAddressMapper;
import com.daltanor.common.data.mapper.BTA2dpAddressMapper;

import dagger.internal.Provider;

public final class ClassicMacUtilsImpl_Factory implements Provider {
    private final Provider btA2dpAddressMapperProvider;

    private final Provider a2dpAddressMapperProvider;

    private ClassicMacUtilsImpl_Factory(Provider btA2dpAddressMapperProvider,
                                        Provider a2dpAddressMapperProvider) {
        this.btA2dpAddressMapperProvider = btA2dpAddressMapperProvider;
        this.a2dpAddressMapperProvider = a2dpAddressMapperProvider;
    }

    @Override
    public ClassicMacUtilsImpl get() {
        // The fields are raw Provider, so the compiler does not check them: swapping the two
        // providers at create() fails only at runtime, as a ClassCastException on these casts.
        return newInstance((BTA2dpAddressMapper) btA2dpAddressMapperProvider.get(),
                (A2dpAddressMapper) a2dpAddressMapperProvider.get());
    }

    public static ClassicMacUtilsImpl_Factory create(
            Provider btA2dpAddressMapperProvider,
            Provider a2dpAddressMapperProvider) {
        return new ClassicMacUtilsImpl_Factory(btA2dpAddressMapperProvider, a2dpAddressMapperProvider);
    }

    public static ClassicMacUtilsImpl newInstance(BTA2dpAddressMapper btA2dpAddressMapper,
                                                  A2dpAddressMapper a2dpAddressMapper) {
        return new ClassicMacUtilsImpl(btA2dpAddressMapper, a2dpAddressMapper);
    }
}

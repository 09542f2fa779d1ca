/*
 * Builds P4AutoStandbyProviderImpl objects for dependency injection. create stores eight
 * Providers, and each get() call reads one value from every Provider, casts it to the matching
 * constructor parameter type and hands them all to newInstance, which calls the constructor. The
 * factory caches nothing. Whether two results share a BleProvider, handler or value list depends
 * on how the supplied Providers scope their values.
 */
package com.daltanor.device.manager.autostandby;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.utils.V4ProtocolUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.model.AutoStandBy;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import java.util.ArrayList;

import dagger.internal.Provider;

public final class P4AutoStandbyProviderImpl_Factory implements Provider {
    /**
     * The fields hold the Providers exactly as passed in and are the factory's only state, so one
     * factory can serve any number of get() calls.
     */
    private final Provider analyticsHelperProvider;
    private final Provider autoStandByReadWriteHandlerProvider;
    private final Provider bleProvider;
    private final Provider coroutineScopesProvider;
    private final Provider navigatorRepositoryProvider;
    private final Provider supportedAutoStandbyValuesProvider;
    private final Provider textUtilsProvider;
    private final Provider v4ProtocolUtilsProvider;

    /**
     * Arguments arrive in constructor order, which differs from the alphabetical field order.
     * Swapping two Provider arguments still compiles and only fails at the casts in get().
     */
    private P4AutoStandbyProviderImpl_Factory(Provider bleProvider, Provider coroutineScopesProvider, Provider textUtilsProvider, Provider v4ProtocolUtilsProvider, Provider autoStandByReadWriteHandlerProvider, Provider navigatorRepositoryProvider, Provider supportedAutoStandbyValuesProvider, Provider analyticsHelperProvider) {
        this.bleProvider = bleProvider;
        this.coroutineScopesProvider = coroutineScopesProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
        this.autoStandByReadWriteHandlerProvider = autoStandByReadWriteHandlerProvider;
        this.navigatorRepositoryProvider = navigatorRepositoryProvider;
        this.supportedAutoStandbyValuesProvider = supportedAutoStandbyValuesProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    /**
     * create is the only public way to build the factory. Its parameter order must match
     * newInstance and the P4AutoStandbyProviderImpl constructor position by position.
     */
    public static P4AutoStandbyProviderImpl_Factory create(Provider bleProvider, Provider coroutineScopesProvider, Provider textUtilsProvider, Provider v4ProtocolUtilsProvider, Provider autoStandByReadWriteHandlerProvider, Provider navigatorRepositoryProvider, Provider supportedAutoStandbyValuesProvider, Provider analyticsHelperProvider) {
        return new P4AutoStandbyProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, v4ProtocolUtilsProvider, autoStandByReadWriteHandlerProvider, navigatorRepositoryProvider, supportedAutoStandbyValuesProvider, analyticsHelperProvider);
    }

    /**
     * newInstance lets a caller that already holds all eight dependencies skip the Providers. It
     * forwards them to the constructor in the same order and makes no null checks of its own.
     */
    public static P4AutoStandbyProviderImpl newInstance(BleProvider bleProvider, CoroutineScopes coroutineScopes, TextUtils textUtils, V4ProtocolUtils v4ProtocolUtils, AutoStandByReadWriteHandler autoStandByReadWriteHandler, NavigatorRepository navigatorRepository, ArrayList<AutoStandBy> arrayList, AnalyticsHelper analyticsHelper) {
        return new P4AutoStandbyProviderImpl(bleProvider, coroutineScopes, textUtils, v4ProtocolUtils, autoStandByReadWriteHandler, navigatorRepository, arrayList, analyticsHelper);
    }

    @Override // unnamed.Provider
    public P4AutoStandbyProviderImpl get() {
        // Java evaluates arguments left to right, so bleProvider.get() runs first and
        // analyticsHelperProvider.get() runs last; if one throws, the later Providers are never
        // asked and no instance is built. A null passes every cast. The raw ArrayList cast does
        // not check element types, so a bad element fails only when it is read as AutoStandBy.
        return newInstance((BleProvider) this.bleProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get(), (TextUtils) this.textUtilsProvider.get(), (V4ProtocolUtils) this.v4ProtocolUtilsProvider.get(), (AutoStandByReadWriteHandler) this.autoStandByReadWriteHandlerProvider.get(), (NavigatorRepository) this.navigatorRepositoryProvider.get(), (ArrayList) this.supportedAutoStandbyValuesProvider.get(), (AnalyticsHelper) this.analyticsHelperProvider.get());
    }
}

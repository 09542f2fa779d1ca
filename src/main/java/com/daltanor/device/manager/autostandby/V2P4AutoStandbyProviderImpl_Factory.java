/*
 * Builds V2P4AutoStandbyProviderImpl objects for dependency injection in the same way as the P4
 * factory in this package, but with an auto-sleep handler in place of the navigator repository.
 * create keeps eight Providers. Each get() reads all of them, casts the values and passes them
 * through newInstance to the constructor. The order is BleProvider, V4ProtocolUtils, the
 * auto-standby handler, the auto-sleep handler, scopes, text utils, the value list and analytics.
 */
package com.daltanor.device.manager.autostandby;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.utils.V4ProtocolUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.model.AutoStandBy;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.autosleep.AutoSleepReadWriteHandler;
import com.daltanor.device.utils.AnalyticsHelper;

import java.util.ArrayList;

import dagger.internal.Provider;

public final class V2P4AutoStandbyProviderImpl_Factory implements Provider {
    private final Provider analyticsHelperProvider;
    private final Provider autoSleepReadWriteHandlerProvider;
    private final Provider autoStandbyValuesProvider;
    private final Provider bleProvider;
    private final Provider coroutineScopesProvider;
    /**
     * This field supplies the AutoStandByReadWriteHandler. It sits next to
     * autoSleepReadWriteHandlerProvider in the argument lists, so swapping the two still compiles
     * but fails with ClassCastException in get().
     */
    private final Provider readWriteHandlerProvider;
    private final Provider textUtilsProvider;
    private final Provider v4ProtocolUtilsProvider;

    private V2P4AutoStandbyProviderImpl_Factory(Provider bleProvider, Provider v4ProtocolUtilsProvider, Provider readWriteHandlerProvider, Provider autoSleepReadWriteHandlerProvider, Provider coroutineScopesProvider, Provider textUtilsProvider, Provider autoStandbyValuesProvider, Provider analyticsHelperProvider) {
        this.bleProvider = bleProvider;
        this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
        this.readWriteHandlerProvider = readWriteHandlerProvider;
        this.autoSleepReadWriteHandlerProvider = autoSleepReadWriteHandlerProvider;
        this.coroutineScopesProvider = coroutineScopesProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.autoStandbyValuesProvider = autoStandbyValuesProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    public static V2P4AutoStandbyProviderImpl_Factory create(Provider bleProvider, Provider v4ProtocolUtilsProvider, Provider readWriteHandlerProvider, Provider autoSleepReadWriteHandlerProvider, Provider coroutineScopesProvider, Provider textUtilsProvider, Provider autoStandbyValuesProvider, Provider analyticsHelperProvider) {
        return new V2P4AutoStandbyProviderImpl_Factory(bleProvider, v4ProtocolUtilsProvider, readWriteHandlerProvider, autoSleepReadWriteHandlerProvider, coroutineScopesProvider, textUtilsProvider, autoStandbyValuesProvider, analyticsHelperProvider);
    }

    /**
     * newInstance forwards dependencies that are already built. Because the two handler types are
     * adjacent, only the constructor's parameter order keeps them apart.
     */
    public static V2P4AutoStandbyProviderImpl newInstance(BleProvider bleProvider, V4ProtocolUtils v4ProtocolUtils, AutoStandByReadWriteHandler autoStandByReadWriteHandler, AutoSleepReadWriteHandler autoSleepReadWriteHandler, CoroutineScopes coroutineScopes, TextUtils textUtils, ArrayList<AutoStandBy> arrayList, AnalyticsHelper analyticsHelper) {
        return new V2P4AutoStandbyProviderImpl(bleProvider, v4ProtocolUtils, autoStandByReadWriteHandler, autoSleepReadWriteHandler, coroutineScopes, textUtils, arrayList, analyticsHelper);
    }

    @Override // unnamed.Provider
    public V2P4AutoStandbyProviderImpl get() {
        // Every call builds a new V2P4AutoStandbyProviderImpl. A null from any Provider passes its
        // cast and reaches the constructor, and the raw ArrayList cast leaves element types
        // unchecked.
        return newInstance((BleProvider) this.bleProvider.get(), (V4ProtocolUtils) this.v4ProtocolUtilsProvider.get(), (AutoStandByReadWriteHandler) this.readWriteHandlerProvider.get(), (AutoSleepReadWriteHandler) this.autoSleepReadWriteHandlerProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get(), (TextUtils) this.textUtilsProvider.get(), (ArrayList) this.autoStandbyValuesProvider.get(), (AnalyticsHelper) this.analyticsHelperProvider.get());
    }
}

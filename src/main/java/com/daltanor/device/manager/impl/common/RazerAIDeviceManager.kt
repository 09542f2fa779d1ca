/*
 * Abstract base that combines RazerDeviceManager with the AIDeviceManager contract and passes its
 * four constructor arguments to the parent unchanged.
 */
package com.daltanor.device.manager.impl.common

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.manager.AIDeviceManager

/**
 * Being abstract, it need not implement AIDeviceManager members itself; concrete subclasses must
 * supply any the parent does not.
 */
abstract class RazerAIDeviceManager(
        navigatorRepository: NavigatorRepository,
        razerBleManager: BleProvider,
        secondaryRazerBleManager: BleProvider? = null,
        coroutineScopes: CoroutineScopes,
) : RazerDeviceManager(
        navigatorRepository,
        razerBleManager,
        secondaryRazerBleManager,
        coroutineScopes,
), AIDeviceManager

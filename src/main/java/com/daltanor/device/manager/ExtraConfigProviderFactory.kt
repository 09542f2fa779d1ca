/*
 * Picks the extra-configuration provider for a cloud device from its product type and passes the
 * device to that provider's constructor.
 */
package com.daltanor.device.manager

import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.model.cloudmanifest.ProductType
import timber.log.Timber

class ExtraConfigProviderFactory {

    fun provideExtraConfigProvider(cloudDevice: CloudDevice): ExtraConfigProvider {
        Timber.d("provideExtraConfigProvider: ${cloudDevice.productType.name}")
        // The when is an expression with no else, so every ProductType must be mapped here.
        // UNSUPPORTED falls back to the headset provider instead of failing.
        return when (cloudDevice.productType) {
            ProductType.UNSUPPORTED, ProductType.HEADSET -> HeadsetConfigProviderImpl(cloudDevice)
            ProductType.TWS -> EarbudConfigProviderImpl(cloudDevice)
            ProductType.CONTROL_POD -> WCPConfigProviderImpl(cloudDevice)
            ProductType.SPEAKER -> SoundbarConfigProviderImpl(cloudDevice)
            ProductType.GLASSES -> GlassesConfigProviderImpl(cloudDevice)
        }
    }
}

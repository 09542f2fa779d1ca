package com.daltanor.device.manager.impl

import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.device.manager.DeviceManager
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import dagger.Lazy

/**
 * The app's one entry point to device managers: it picks the product family's factory from the
 * device's [DeviceManagerKey] and keeps one manager per device (keyed by its address hash), so
 * every screen of the same device talks to the same manager and BLE connection.
 */
class DeviceManagerFactory(
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
    private val opusDeviceManagerFactory: Lazy<OpusDeviceManagerFactory>,
    private val kairaDeviceManagerFactory: Lazy<KairaDeviceManagerFactory>,
    private val krakenDeviceManagerFactory: Lazy<KrakenDeviceManagerFactory>,
    private val blackSharkDeviceManagerFactory: Lazy<BlackSharkDeviceManagerFactory>,
    private val barracudaDeviceManagerFactory: Lazy<BarracudaDeviceManagerFactory>,
    private val leviathanDeviceManagerFactory: Lazy<LeviathanDeviceManagerFactory>,
    private val hammerheadDeviceManagerFactory: Lazy<HammerheadDeviceManagerFactory>,
    private val laylaDeviceManagerFactory: Lazy<LaylaDeviceManagerFactory>,
) {
    private val managers = LinkedHashMap<Int, DeviceManager>()

    /** The manager of [razerDevice], made by its family's factory on first use. */
    @Synchronized
    fun provideDeviceManager(razerDevice: RazerDevice): DeviceManager =
        managers.getOrPut(razerDevice.addressHash) { createDeviceManager(razerDevice) }

    /** The manager of the device selected in the known-devices cache, or null when none is. */
    fun provideCurrentDeviceManager(): DeviceManager? =
        knownDevicesDiskCache.get().currentSelectedDevice?.let { provideDeviceManager(it) }

    /** The manager of the known device with this address hash, or null when it is not known. */
    fun provideDeviceManagerByHash(hash: Int): DeviceManager? =
        knownDevicesDiskCache.get().getKnownDeviceByHash(hash)?.let { provideDeviceManager(it) }

    /** Forgets the cached manager of [razerDevice] (after the device is removed). */
    @Synchronized
    fun removeDeviceManager(razerDevice: RazerDevice) {
        managers.remove(razerDevice.addressHash)
    }

    private fun createDeviceManager(razerDevice: RazerDevice): DeviceManager =
        when (familyOf(razerDevice.deviceManagerKey)) {
            Family.KRAKEN -> krakenDeviceManagerFactory.get().provideDeviceManager(razerDevice)
            Family.BLACKSHARK -> blackSharkDeviceManagerFactory.get().provideDeviceManager(razerDevice)
            Family.LAYLA -> laylaDeviceManagerFactory.get().provideDeviceManager(razerDevice)
            Family.OPUS -> opusDeviceManagerFactory.get().provideDeviceManager(razerDevice)
            Family.KAIRA -> kairaDeviceManagerFactory.get().provideDeviceManager(razerDevice)
            Family.BARRACUDA -> barracudaDeviceManagerFactory.get().provideDeviceManager(razerDevice)
            Family.LEVIATHAN -> leviathanDeviceManagerFactory.get().provideDeviceManager(razerDevice)
            Family.HAMMERHEAD -> hammerheadDeviceManagerFactory.get().provideDeviceManager(razerDevice)
        }

    enum class Family { OPUS, KAIRA, KRAKEN, BLACKSHARK, BARRACUDA, LEVIATHAN, HAMMERHEAD, LAYLA }

    companion object {
        /** The product family whose factory builds managers for [key], from the key's name. */
        fun familyOf(key: DeviceManagerKey): Family = when {
            key == DeviceManagerKey.ANZU || key.name.startsWith("HAMMERHEAD") -> Family.HAMMERHEAD
            key.name.startsWith("BARRACUDA") -> Family.BARRACUDA
            key.name.startsWith("OPUS") -> Family.OPUS
            key.name.startsWith("KRAKEN") -> Family.KRAKEN
            key.name.startsWith("KAIRA") -> Family.KAIRA
            key.name.startsWith("LEVIATHAN") -> Family.LEVIATHAN
            key.name.startsWith("BLACKSHARK") -> Family.BLACKSHARK
            key.name.startsWith("LAYLA") -> Family.LAYLA
            else -> error("DeviceManagerKey not supported: $key")
        }
    }
}

package com.daltanor.audio.ui

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.common.data.repository.BluetoothStateRepositoryImpl
import com.daltanor.common.data.repository.GPSLocationStateRepositoryImpl
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.utils.BleAnalyticsLogger
import com.daltanor.common.utils.PairingHelperImpl
import com.daltanor.common.utils.SystemUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.data.datasource.disk.KnownDevicesSettingsDiskCacheImpl
import com.daltanor.data.datasource.memory.AppUIStateMemCacheImpl
import com.daltanor.device.BlackSharkHeadsetLinkTest
import com.daltanor.device.DeviceLayer
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.utils.AnalyticsHelper
import dagger.Lazy
import kotlinx.coroutines.delay
import org.json.JSONObject
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset

/**
 * What a screen's view model gets from the app's component, for a known and selected BlackShark
 * V3 T2 (the cloud stand-in's `kraken_v3_pro`) on the stand-in headset: the device layer with its
 * DeviceManagerFactory, and the four parameter bundles. Close [data] after.
 */
class ScreenTestBed(val headset: StandInHeadset = StandInHeadset()) {
    private val layer = DeviceLayer()
    val data = layer.data
    private val context = data.context
    val link = HeadsetGattLink(
        headset, ADDRESS, BlackSharkHeadsetLinkTest.SERVICE, BlackSharkHeadsetLinkTest.WRITE, BlackSharkHeadsetLinkTest.NOTIFY
    )
    val device = layer.knownDevice(DeviceManagerKey.BLACKSHARK_V3T2_PS, ADDRESS)
    private val analytics = object : AnalyticsHelper {
        override fun logAnalyticsEvent(
            eventCategory: String, eventAction: String, eventValue: Int, eventLabel: String, eventDimension: JSONObject,
        ) = Unit
        override fun logChromaEffectAnalytics(chromaEffect: ChromaEffect) = Unit
    }
    private val systemUtils = SystemUtils(context)
    val navigator = layer.navigator
    val pairingHelper = PairingHelperImpl(context, systemUtils, data.scopes)
    val deviceManagerFactory = layer.factory

    private fun <T> lazy(value: T) = Lazy { value }
    private fun <T> unused() = Lazy<T> { error("not used by these screens") }

    val commonParams = CommonParams(lazy(deviceManagerFactory), lazy(ExtraConfigProviderFactory()), lazy(data.scopes), lazy(analytics))
    val commonRepositoryParams = CommonRepositoryParams(
        unused(), lazy(BluetoothStateRepositoryImpl(context, BleAnalyticsLogger(systemUtils))),
        lazy(GPSLocationStateRepositoryImpl(context, systemUtils)), unused(),
    )
    val commonUtilsParams = CommonUtilsParams(lazy(data.localeUtils), lazy(TextUtils(context)), lazy(systemUtils), lazy(data.prefs))
    val commonCacheParams = CommonCacheParams(
        lazy(data.knownDevicesDiskCache), lazy(KnownDevicesSettingsDiskCacheImpl(data.prefs)), lazy(data.cloudDeviceDiskCache),
        lazy(data.categoryDiskCache), lazy(AppUIStateMemCacheImpl()), lazy(data.customEqualizerListDiskCache),
        lazy(data.v2EqualizerListDiskCache), lazy(data.v2EqualizerLabelDiskCache),
    )

    /** The selected device's manager connected to the headset; then [read]. */
    fun connect(read: suspend (DeviceManager) -> Unit = {}): DeviceManager = link.await {
        deviceManagerFactory.provideCurrentDeviceManager()!!.also {
            it.connect(device)
            while (!it.isConnected) delay(20)
            read(it)
        }
    }

    /** Runs the app (main looper included) until [done]. */
    fun waitFor(done: () -> Boolean) = link.await { while (!done()) delay(20) }

    companion object {
        const val ADDRESS = "AA:BB:CC:DD:EE:07"
    }
}

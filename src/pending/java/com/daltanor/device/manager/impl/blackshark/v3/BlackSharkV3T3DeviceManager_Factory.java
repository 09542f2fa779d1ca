package com.daltanor.device.manager.impl.blackshark.v3;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.bluetooth.utils.V4ProtocolUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.autosleep.AutoSleepProvider;
import com.daltanor.device.manager.autosleep.AutoSleepReadWriteHandler;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider;
import com.daltanor.device.manager.cfu.CFUAndDfuProvider;
import com.daltanor.device.manager.donotdisturb.DNDModeProvider;
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler;
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.macaddress.V2MacAddressReader;
import com.daltanor.device.manager.mic.nc.MicNcProvider;
import com.daltanor.device.manager.mic.nc.MicNcReadWriteHandler;
import com.daltanor.device.manager.mic.sidetone.MicSidetoneProvider;
import com.daltanor.device.manager.mic.sidetone.MicSidetoneReadWriteHandler;
import com.daltanor.device.manager.mic.state.MicMuteProvider;
import com.daltanor.device.manager.mic.state.MicMuteReadWriteHandler;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.ZipFirmwareManagerRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache;
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import unnamed.Provider2;

/**
 * Factory that builds a fresh BlackSharkV3T3DeviceManager from forty-one injected providers. It
 * keeps no instance of its own, so every get() call yields a new manager and asks every provider
 * again.
 */
public final class BlackSharkV3T3DeviceManager_Factory implements Provider2 {
    /**
     * The first argument, both in every parameter list and in get().
     */
    private final Provider2 textUtilsProvider;

    private final Provider2 localeUtilsProvider;

    private final Provider2 navigatorRepositoryProvider;

    private final Provider2 dataRepositoryProvider;

    /**
     * Resolved anew on every get(), so a provider that returns a different CloudDevice each time
     * gives each manager its own device.
     */
    private final Provider2 cloudDeviceProvider;

    /**
     * Passed to the manager as its BleProvider argument, despite the field's name.
     */
    private final Provider2 razerBleManagerProvider;

    /**
     * Yields the ZipFirmwareManagerRepository argument.
     */
    private final Provider2 firmwareManagerProvider;

    private final Provider2 cloudDeviceDiskCacheProvider;

    private final Provider2 knownDevicesDiskCacheProvider;

    private final Provider2 cloudV2EqualizerListDiskCacheProvider;

    private final Provider2 cloudV2EqualizerLabelDiskCacheProvider;

    private final Provider2 firmwareManifestDiskCacheProvider;

    private final Provider2 cfuUpdateManagerProvider;

    /**
     * Yields CRCUtils.
     */
    private final Provider2 crcUtilsProvider;

    private final Provider2 coroutineScopesProvider;

    private final Provider2 sharedPreferencesUtilsProvider;

    /**
     * Yields V4ProtocolUtils, even though the manager is named V3.
     */
    private final Provider2 v4ProtocolUtilsProvider;

    private final Provider2 pairingHelperProvider;

    private final Provider2 analyticsHelperProvider;

    private final Provider2 appEnvironmentDiskCacheProvider;

    /**
     * Yields a V2MacAddressReader.
     */
    private final Provider2 macAddressReaderProvider;

    private final Provider2 dndModeReadWriteHandlerProvider;

    private final Provider2 micSidetoneReadWriteHandlerProvider;

    /**
     * Yields a MicMuteReadWriteHandler. See the cast in get().
     */
    private final Provider2 micStateReadWriteHandlerProvider;

    private final Provider2 micNcReadWriteHandlerProvider;

    private final Provider2 firmwareVersionReaderProvider;

    private final Provider2 batteryStatusReaderProvider;

    /**
     * Yields an ExtraConfigProviderFactory, which is itself a factory object handed to the
     * manager.
     */
    private final Provider2 extraConfigProviderFactoryProvider;

    /**
     * Yields a RazerDeviceSerialNumberReader.
     */
    private final Provider2 serialNumberReaderProvider;

    /**
     * Yields a FirmwareVersionProvider. Do not mix it up with firmwareVersionReaderProvider, which
     * yields a FirmwareVersionReader.
     */
    private final Provider2 firmwareVersionProvider;

    /**
     * Yields a BatteryProvider. batteryStatusReaderProvider separately yields the
     * BatteryStatusReader.
     */
    private final Provider2 batteryProvider;

    private final Provider2 batteryChargingStatusProvider;

    private final Provider2 autoSleepReadWriteHandlerProvider;

    /**
     * Yields an AutoSleepProvider. The matching read/write handler comes from
     * autoSleepReadWriteHandlerProvider.
     */
    private final Provider2 autoSleepProvider;

    /**
     * Feeds the AutoStandbyProvider parameter.
     */
    private final Provider2 autoStandByProvider;

    /**
     * Yields a DNDModeProvider. The matching handler comes from dndModeReadWriteHandlerProvider.
     */
    private final Provider2 dndModeProvider;

    /**
     * Yields a V2EqualizerProvider.
     */
    private final Provider2 equalizerProvider;

    /**
     * Yields a MicSidetoneProvider. Its handler comes from micSidetoneReadWriteHandlerProvider.
     */
    private final Provider2 micSidetoneProvider;

    /**
     * Yields a MicMuteProvider. See the cast in get().
     */
    private final Provider2 micStateProvider;

    /**
     * Yields a MicNcProvider. Its handler comes from micNcReadWriteHandlerProvider.
     */
    private final Provider2 micNcProvider;

    /**
     * The last argument, both in every parameter list and in get().
     */
    private final Provider2 cfuAndDfuProvider;

    /**
     * Private so that instances come only through create(). The constructor only stores its
     * arguments. It checks none of them for null, and a null provider shows up only as a
     * NullPointerException in get().
     */
    private BlackSharkV3T3DeviceManager_Factory(Provider2 textUtilsProvider,
            Provider2 localeUtilsProvider, Provider2 navigatorRepositoryProvider,
            Provider2 dataRepositoryProvider, Provider2 cloudDeviceProvider,
            Provider2 razerBleManagerProvider, Provider2 firmwareManagerProvider,
            Provider2 cloudDeviceDiskCacheProvider,
            Provider2 knownDevicesDiskCacheProvider,
            Provider2 cloudV2EqualizerListDiskCacheProvider,
            Provider2 cloudV2EqualizerLabelDiskCacheProvider,
            Provider2 firmwareManifestDiskCacheProvider,
            Provider2 cfuUpdateManagerProvider, Provider2 crcUtilsProvider,
            Provider2 coroutineScopesProvider,
            Provider2 sharedPreferencesUtilsProvider,
            Provider2 v4ProtocolUtilsProvider, Provider2 pairingHelperProvider,
            Provider2 analyticsHelperProvider,
            Provider2 appEnvironmentDiskCacheProvider,
            Provider2 macAddressReaderProvider,
            Provider2 dndModeReadWriteHandlerProvider,
            Provider2 micSidetoneReadWriteHandlerProvider,
            Provider2 micStateReadWriteHandlerProvider,
            Provider2 micNcReadWriteHandlerProvider,
            Provider2 firmwareVersionReaderProvider,
            Provider2 batteryStatusReaderProvider,
            Provider2 extraConfigProviderFactoryProvider,
            Provider2 serialNumberReaderProvider,
            Provider2 firmwareVersionProvider, Provider2 batteryProvider,
            Provider2 batteryChargingStatusProvider,
            Provider2 autoSleepReadWriteHandlerProvider,
            Provider2 autoSleepProvider, Provider2 autoStandByProvider,
            Provider2 dndModeProvider, Provider2 equalizerProvider,
            Provider2 micSidetoneProvider, Provider2 micStateProvider,
            Provider2 micNcProvider, Provider2 cfuAndDfuProvider) {
        // The fields are final and set once here, so one factory always resolves through the same
        // providers.
        this.textUtilsProvider = textUtilsProvider;
        this.localeUtilsProvider = localeUtilsProvider;
        this.navigatorRepositoryProvider = navigatorRepositoryProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.cloudDeviceProvider = cloudDeviceProvider;
        this.razerBleManagerProvider = razerBleManagerProvider;
        this.firmwareManagerProvider = firmwareManagerProvider;
        this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
        this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
        this.cloudV2EqualizerListDiskCacheProvider = cloudV2EqualizerListDiskCacheProvider;
        this.cloudV2EqualizerLabelDiskCacheProvider = cloudV2EqualizerLabelDiskCacheProvider;
        this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
        this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
        this.crcUtilsProvider = crcUtilsProvider;
        this.coroutineScopesProvider = coroutineScopesProvider;
        this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
        this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
        this.pairingHelperProvider = pairingHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
        this.macAddressReaderProvider = macAddressReaderProvider;
        this.dndModeReadWriteHandlerProvider = dndModeReadWriteHandlerProvider;
        this.micSidetoneReadWriteHandlerProvider = micSidetoneReadWriteHandlerProvider;
        this.micStateReadWriteHandlerProvider = micStateReadWriteHandlerProvider;
        this.micNcReadWriteHandlerProvider = micNcReadWriteHandlerProvider;
        this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
        this.batteryStatusReaderProvider = batteryStatusReaderProvider;
        this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
        this.serialNumberReaderProvider = serialNumberReaderProvider;
        this.firmwareVersionProvider = firmwareVersionProvider;
        this.batteryProvider = batteryProvider;
        this.batteryChargingStatusProvider = batteryChargingStatusProvider;
        this.autoSleepReadWriteHandlerProvider = autoSleepReadWriteHandlerProvider;
        this.autoSleepProvider = autoSleepProvider;
        this.autoStandByProvider = autoStandByProvider;
        this.dndModeProvider = dndModeProvider;
        this.equalizerProvider = equalizerProvider;
        this.micSidetoneProvider = micSidetoneProvider;
        this.micStateProvider = micStateProvider;
        this.micNcProvider = micNcProvider;
        this.cfuAndDfuProvider = cfuAndDfuProvider;
    }

    /**
     * Takes the providers in the same order as newInstance takes the values they yield. The Nth
     * provider here must produce the type of newInstance's Nth parameter.
     */
    public static BlackSharkV3T3DeviceManager_Factory create(Provider2 textUtilsProvider,
            Provider2 localeUtilsProvider, Provider2 navigatorRepositoryProvider,
            Provider2 dataRepositoryProvider, Provider2 cloudDeviceProvider,
            Provider2 razerBleManagerProvider, Provider2 firmwareManagerProvider,
            Provider2 cloudDeviceDiskCacheProvider,
            Provider2 knownDevicesDiskCacheProvider,
            Provider2 cloudV2EqualizerListDiskCacheProvider,
            Provider2 cloudV2EqualizerLabelDiskCacheProvider,
            Provider2 firmwareManifestDiskCacheProvider,
            Provider2 cfuUpdateManagerProvider, Provider2 crcUtilsProvider,
            Provider2 coroutineScopesProvider,
            Provider2 sharedPreferencesUtilsProvider,
            Provider2 v4ProtocolUtilsProvider, Provider2 pairingHelperProvider,
            Provider2 analyticsHelperProvider,
            Provider2 appEnvironmentDiskCacheProvider,
            Provider2 macAddressReaderProvider,
            Provider2 dndModeReadWriteHandlerProvider,
            Provider2 micSidetoneReadWriteHandlerProvider,
            Provider2 micStateReadWriteHandlerProvider,
            Provider2 micNcReadWriteHandlerProvider,
            Provider2 firmwareVersionReaderProvider,
            Provider2 batteryStatusReaderProvider,
            Provider2 extraConfigProviderFactoryProvider,
            Provider2 serialNumberReaderProvider,
            Provider2 firmwareVersionProvider, Provider2 batteryProvider,
            Provider2 batteryChargingStatusProvider,
            Provider2 autoSleepReadWriteHandlerProvider,
            Provider2 autoSleepProvider, Provider2 autoStandByProvider,
            Provider2 dndModeProvider, Provider2 equalizerProvider,
            Provider2 micSidetoneProvider, Provider2 micStateProvider,
            Provider2 micNcProvider, Provider2 cfuAndDfuProvider) {
        // Static entry point for the wiring code. It forwards the providers unchanged, and the
        // argument order must match the private constructor exactly. Every parameter has the same
        // Provider2 type, so a swap compiles cleanly and only shows up later as a cast failure in
        // get().
        return new BlackSharkV3T3DeviceManager_Factory(textUtilsProvider, localeUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, razerBleManagerProvider, firmwareManagerProvider, cloudDeviceDiskCacheProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, firmwareManifestDiskCacheProvider, cfuUpdateManagerProvider, crcUtilsProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, v4ProtocolUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, macAddressReaderProvider, dndModeReadWriteHandlerProvider, micSidetoneReadWriteHandlerProvider, micStateReadWriteHandlerProvider, micNcReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, extraConfigProviderFactoryProvider, serialNumberReaderProvider, firmwareVersionProvider, batteryProvider, batteryChargingStatusProvider, autoSleepReadWriteHandlerProvider, autoSleepProvider, autoStandByProvider, dndModeProvider, equalizerProvider, micSidetoneProvider, micStateProvider, micNcProvider, cfuAndDfuProvider);
    }

    /**
     * Builds the manager straight from already resolved dependencies, skipping the providers. This
     * lets callers that hold real objects reuse the same argument order as get().
     */
    public static BlackSharkV3T3DeviceManager newInstance(TextUtils textUtils,
            LocaleUtils localeUtils, NavigatorRepository navigatorRepository,
            DataRepository dataRepository, CloudDevice cloudDevice,
            BleProvider bleProvider, ZipFirmwareManagerRepository firmwareManager,
            CloudDeviceDiskCache cloudDeviceDiskCache,
            KnownDevicesDiskCache knownDevicesDiskCache,
            CloudV2EqualizerListDiskCache cloudV2EqualizerListDiskCache,
            CloudV2EqualizerLabelDiskCache cloudV2EqualizerLabelDiskCache,
            FirmwareManifestDiskCache firmwareManifestDiskCache,
            CFUUpdateManager cfuUpdateManager, CRCUtils crcUtils,
            CoroutineScopes coroutineScopes,
            SharedPreferencesUtils sharedPreferencesUtils,
            V4ProtocolUtils v4ProtocolUtils, PairingHelper pairingHelper,
            AnalyticsHelper analyticsHelper,
            AppEnvironmentDiskCache appEnvironmentDiskCache,
            V2MacAddressReader macAddressReader,
            DNDModeReadWriteHandler dndModeReadWriteHandler,
            MicSidetoneReadWriteHandler micSidetoneReadWriteHandler,
            MicMuteReadWriteHandler micMuteReadWriteHandler,
            MicNcReadWriteHandler micNcReadWriteHandler,
            FirmwareVersionReader firmwareVersionReader,
            BatteryStatusReader batteryStatusReader,
            ExtraConfigProviderFactory extraConfigProviderFactory,
            RazerDeviceSerialNumberReader serialNumberReader,
            FirmwareVersionProvider firmwareVersionProvider,
            BatteryProvider batteryProvider,
            BatteryChargingStatusProvider batteryChargingStatusProvider,
            AutoSleepReadWriteHandler autoSleepReadWriteHandler,
            AutoSleepProvider autoSleepProvider,
            AutoStandbyProvider autoStandbyProvider,
            DNDModeProvider dndModeProvider, V2EqualizerProvider equalizerProvider,
            MicSidetoneProvider micSidetoneProvider, MicMuteProvider micMuteProvider,
            MicNcProvider micNcProvider, CFUAndDfuProvider cfuAndDfuProvider) {
        // Arguments pass through in the same order as this method's parameters, which must match
        // the manager's constructor one for one. Several neighbours share a type, for example the
        // providers next to their read/write handlers. Moving one could still compile yet hand the
        // manager the wrong object, so keep all three signatures in step.
        return new BlackSharkV3T3DeviceManager(textUtils, localeUtils, navigatorRepository, dataRepository, cloudDevice, bleProvider, firmwareManager, cloudDeviceDiskCache, knownDevicesDiskCache, cloudV2EqualizerListDiskCache, cloudV2EqualizerLabelDiskCache, firmwareManifestDiskCache, cfuUpdateManager, crcUtils, coroutineScopes, sharedPreferencesUtils, v4ProtocolUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, macAddressReader, dndModeReadWriteHandler, micSidetoneReadWriteHandler, micMuteReadWriteHandler, micNcReadWriteHandler, firmwareVersionReader, batteryStatusReader, extraConfigProviderFactory, serialNumberReader, firmwareVersionProvider, batteryProvider, batteryChargingStatusProvider, autoSleepReadWriteHandler, autoSleepProvider, autoStandbyProvider, dndModeProvider, equalizerProvider, micSidetoneProvider, micMuteProvider, micNcProvider, cfuAndDfuProvider);
    }

    @Override
    public BlackSharkV3T3DeviceManager get() {
        // Each provider is read once per call and cast to the exact parameter type newInstance
        // expects. A provider that hands back an object of another type fails here with
        // ClassCastException, not at wiring time. The order of the get() calls is the order of the
        // arguments, so any provider with side effects runs in that order.
        return newInstance((TextUtils) textUtilsProvider.get(), (LocaleUtils) localeUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (BleProvider) razerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudV2EqualizerListDiskCache) cloudV2EqualizerListDiskCacheProvider.get(), (CloudV2EqualizerLabelDiskCache) cloudV2EqualizerLabelDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CFUUpdateManager) cfuUpdateManagerProvider.get(), (CRCUtils) crcUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (V4ProtocolUtils) v4ProtocolUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (V2MacAddressReader) macAddressReaderProvider.get(), (DNDModeReadWriteHandler) dndModeReadWriteHandlerProvider.get(), (MicSidetoneReadWriteHandler) micSidetoneReadWriteHandlerProvider.get(), (MicMuteReadWriteHandler) micStateReadWriteHandlerProvider.get(), (MicNcReadWriteHandler) micNcReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (BatteryChargingStatusProvider) batteryChargingStatusProvider.get(), (AutoSleepReadWriteHandler) autoSleepReadWriteHandlerProvider.get(), (AutoSleepProvider) autoSleepProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (DNDModeProvider) dndModeProvider.get(), (V2EqualizerProvider) equalizerProvider.get(), (MicSidetoneProvider) micSidetoneProvider.get(), (MicMuteProvider) micStateProvider.get(), (MicNcProvider) micNcProvider.get(), (CFUAndDfuProvider) cfuAndDfuProvider.get());
    }
}

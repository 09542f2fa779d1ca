package com.daltanor.device.manager.impl.blackshark;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ClassicMacUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider;
import com.daltanor.device.manager.cfu.CFUAndDfuProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler;
import com.daltanor.device.manager.donotdisturb.DNDModeProvider;
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler;
import com.daltanor.device.manager.equalizer.EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.gamemode.GameModeProvider;
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler;
import com.daltanor.device.manager.mic.equalizer.MicEqualizerProvider;
import com.daltanor.device.manager.mic.equalizer.custom.CustomMicEqualizerProvider;
import com.daltanor.device.manager.mic.sidetone.MicSidetoneProvider;
import com.daltanor.device.manager.mic.sidetone.MicSidetoneReadWriteHandler;
import com.daltanor.device.manager.mic.state.MicMuteProvider;
import com.daltanor.device.manager.mic.state.MicMuteReadWriteHandler;
import com.daltanor.device.manager.quickconnect.QuickConnectProvider;
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandler;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.ZipFirmwareManagerRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import java.util.ArrayList;

import unnamed.EqCategory;
import unnamed.Provider2;

/**
 * Builds BlackSharkProPSDeviceManager instances from forty-two providers. The fields, both
 * parameter lists and the argument lists must all keep the same order. Every provider has the same
 * type, Provider2, so the compiler cannot catch two swapped providers. A swap only shows up as a
 * ClassCastException in get(), or goes unnoticed if both values share a type.
 */
public final class BlackSharkProPSDeviceManager_Factory implements Provider2 {
    private final Provider2 textUtilsProvider;

    private final Provider2 navigatorRepositoryProvider;

    private final Provider2 dataRepositoryProvider;

    private final Provider2 cloudDeviceProvider;

    private final Provider2 razerBleManagerProvider;

    private final Provider2 firmwareManagerProvider;

    private final Provider2 cloudDeviceDiskCacheProvider;

    private final Provider2 knownDevicesDiskCacheProvider;

    private final Provider2 firmwareManifestDiskCacheProvider;

    private final Provider2 cfuUpdateManagerProvider;

    private final Provider2 crcUtilsProvider;

    private final Provider2 coroutineScopesProvider;

    private final Provider2 sharedPreferencesUtilsProvider;
    private final Provider2 classicMacUtilsProvider;
    private final Provider2 pairingHelperProvider;
    private final Provider2 analyticsHelperProvider;
    private final Provider2 appEnvironmentDiskCacheProvider;
    private final Provider2 dndModeReadWriteHandlerProvider;
    private final Provider2 gameModeReadWriteHandlerProvider;
    private final Provider2 customEqualizerReadWriteHandlerProvider;
    private final Provider2 firmwareVersionReaderProvider;
    private final Provider2 batteryStatusReaderProvider;
    private final Provider2 extraConfigProviderFactoryProvider;
    private final Provider2 firmwareVersionProvider;
    private final Provider2 batteryProvider;
    /**
     * The field is spelled autoStandBy, while the newInstance parameter is autoStandby. Both refer
     * to the same AutoStandbyProvider dependency.
     */
    private final Provider2 autoStandByProvider;
    private final Provider2 gameModeProvider;
    private final Provider2 dndModeProvider;
    private final Provider2 quickConnectReadWriteHandlerProvider;
    private final Provider2 quickConnectProvider;
    private final Provider2 cfuAndDfuProvider;
    /**
     * get() casts this provider's value to ArrayList<EqCategory>. Generic types are erased at run
     * time, so only the ArrayList part is checked. An element that is not an EqCategory passes
     * this point and fails later, wherever the manager reads it.
     */
    private final Provider2 eqCategoriesProvider;
    private final Provider2 customEqualizerProvider;
    private final Provider2 equalizerProvider;
    /**
     * This field and the next supply the MicMuteReadWriteHandler and MicMuteProvider arguments of
     * newInstance, despite the mic state wording in their names.
     */
    private final Provider2 micMicStateReadWriteHandlerProvider;
    private final Provider2 micMicStateProvider;
    private final Provider2 micEqualizerProvider;
    /**
     * This provider's value is cast to RazerDeviceSerialNumberReader. It sits between the mic
     * equalizer and custom mic equalizer providers in every list, so its position must be kept
     * when entries are added.
     */
    private final Provider2 serialNumberReaderProvider;
    private final Provider2 micCustomEqualizerProvider;
    private final Provider2 micSidetoneReadWriteHandlerProvider;
    private final Provider2 micSidetoneProvider;
    private final Provider2 batteryChargingStatusProvider;

    /**
     * Stores the providers without calling them. Nothing is resolved until get(), so building the
     * factory has no side effects. A null provider is accepted here and only fails with a
     * NullPointerException when get() reaches it.
     */
    private BlackSharkProPSDeviceManager_Factory(
            Provider2 textUtilsProvider,
            Provider2 navigatorRepositoryProvider,
            Provider2 dataRepositoryProvider,
            Provider2 cloudDeviceProvider,
            Provider2 razerBleManagerProvider,
            Provider2 firmwareManagerProvider,
            Provider2 cloudDeviceDiskCacheProvider,
            Provider2 knownDevicesDiskCacheProvider,
            Provider2 firmwareManifestDiskCacheProvider,
            Provider2 cfuUpdateManagerProvider,
            Provider2 crcUtilsProvider,
            Provider2 coroutineScopesProvider,
            Provider2 sharedPreferencesUtilsProvider,
            Provider2 classicMacUtilsProvider,
            Provider2 pairingHelperProvider,
            Provider2 analyticsHelperProvider,
            Provider2 appEnvironmentDiskCacheProvider,
            Provider2 dndModeReadWriteHandlerProvider,
            Provider2 gameModeReadWriteHandlerProvider,
            Provider2 customEqualizerReadWriteHandlerProvider,
            Provider2 firmwareVersionReaderProvider,
            Provider2 batteryStatusReaderProvider,
            Provider2 extraConfigProviderFactoryProvider,
            Provider2 firmwareVersionProvider,
            Provider2 batteryProvider,
            Provider2 autoStandByProvider,
            Provider2 gameModeProvider,
            Provider2 dndModeProvider,
            Provider2 quickConnectReadWriteHandlerProvider,
            Provider2 quickConnectProvider,
            Provider2 cfuAndDfuProvider,
            Provider2 eqCategoriesProvider,
            Provider2 customEqualizerProvider,
            Provider2 equalizerProvider,
            Provider2 micMicStateReadWriteHandlerProvider,
            Provider2 micMicStateProvider,
            Provider2 micEqualizerProvider,
            Provider2 serialNumberReaderProvider,
            Provider2 micCustomEqualizerProvider,
            Provider2 micSidetoneReadWriteHandlerProvider,
            Provider2 micSidetoneProvider,
            Provider2 batteryChargingStatusProvider) {
        // Each assignment pairs a parameter with the field of the same name. get() relies on these
        // pairings to send each value to the right constructor slot.
        this.textUtilsProvider = textUtilsProvider;
        this.navigatorRepositoryProvider = navigatorRepositoryProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        // The value from this provider is cast to CloudDevice in get(), so each manager gets
        // whatever device model the provider returns at that moment.
        this.cloudDeviceProvider = cloudDeviceProvider;
        // This provider's value is cast to BleProvider, not to a type named after the field.
        this.razerBleManagerProvider = razerBleManagerProvider;
        // This provider's value is cast to ZipFirmwareManagerRepository.
        this.firmwareManagerProvider = firmwareManagerProvider;
        this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
        this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
        this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
        this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
        this.crcUtilsProvider = crcUtilsProvider;
        this.coroutineScopesProvider = coroutineScopesProvider;
        this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
        this.classicMacUtilsProvider = classicMacUtilsProvider;
        this.pairingHelperProvider = pairingHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
        this.dndModeReadWriteHandlerProvider = dndModeReadWriteHandlerProvider;
        this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
        this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
        this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
        this.batteryStatusReaderProvider = batteryStatusReaderProvider;
        this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
        this.firmwareVersionProvider = firmwareVersionProvider;
        this.batteryProvider = batteryProvider;
        this.autoStandByProvider = autoStandByProvider;
        this.gameModeProvider = gameModeProvider;
        this.dndModeProvider = dndModeProvider;
        this.quickConnectReadWriteHandlerProvider = quickConnectReadWriteHandlerProvider;
        this.quickConnectProvider = quickConnectProvider;
        this.cfuAndDfuProvider = cfuAndDfuProvider;
        this.eqCategoriesProvider = eqCategoriesProvider;
        this.customEqualizerProvider = customEqualizerProvider;
        this.equalizerProvider = equalizerProvider;
        this.micMicStateReadWriteHandlerProvider = micMicStateReadWriteHandlerProvider;
        this.micMicStateProvider = micMicStateProvider;
        this.micEqualizerProvider = micEqualizerProvider;
        this.serialNumberReaderProvider = serialNumberReaderProvider;
        this.micCustomEqualizerProvider = micCustomEqualizerProvider;
        // This field and the next supply the sidetone handler and the provider in that order,
        // matching newInstance.
        this.micSidetoneReadWriteHandlerProvider = micSidetoneReadWriteHandlerProvider;
        this.micSidetoneProvider = micSidetoneProvider;
        this.batteryChargingStatusProvider = batteryChargingStatusProvider;
    }

    /**
     * Static entry point that mirrors the private constructor one-to-one. The parameter order is
     * the only link between each provider and its field. Callers must pass the providers in
     * exactly this order.
     */
    public static BlackSharkProPSDeviceManager_Factory create(
            Provider2 textUtilsProvider,
            Provider2 navigatorRepositoryProvider,
            Provider2 dataRepositoryProvider,
            Provider2 cloudDeviceProvider,
            Provider2 razerBleManagerProvider,
            Provider2 firmwareManagerProvider,
            Provider2 cloudDeviceDiskCacheProvider,
            Provider2 knownDevicesDiskCacheProvider,
            Provider2 firmwareManifestDiskCacheProvider,
            Provider2 cfuUpdateManagerProvider,
            Provider2 crcUtilsProvider,
            Provider2 coroutineScopesProvider,
            Provider2 sharedPreferencesUtilsProvider,
            Provider2 classicMacUtilsProvider,
            Provider2 pairingHelperProvider,
            Provider2 analyticsHelperProvider,
            Provider2 appEnvironmentDiskCacheProvider,
            Provider2 dndModeReadWriteHandlerProvider,
            Provider2 gameModeReadWriteHandlerProvider,
            Provider2 customEqualizerReadWriteHandlerProvider,
            Provider2 firmwareVersionReaderProvider,
            Provider2 batteryStatusReaderProvider,
            Provider2 extraConfigProviderFactoryProvider,
            Provider2 firmwareVersionProvider,
            Provider2 batteryProvider,
            Provider2 autoStandByProvider,
            Provider2 gameModeProvider,
            Provider2 dndModeProvider,
            Provider2 quickConnectReadWriteHandlerProvider,
            Provider2 quickConnectProvider,
            Provider2 cfuAndDfuProvider,
            Provider2 eqCategoriesProvider,
            Provider2 customEqualizerProvider,
            Provider2 equalizerProvider,
            Provider2 micMicStateReadWriteHandlerProvider,
            Provider2 micMicStateProvider,
            Provider2 micEqualizerProvider,
            Provider2 serialNumberReaderProvider,
            Provider2 micCustomEqualizerProvider,
            Provider2 micSidetoneReadWriteHandlerProvider,
            Provider2 micSidetoneProvider,
            Provider2 batteryChargingStatusProvider) {
        return new BlackSharkProPSDeviceManager_Factory(
                textUtilsProvider,
                navigatorRepositoryProvider,
                dataRepositoryProvider,
                cloudDeviceProvider,
                razerBleManagerProvider,
                firmwareManagerProvider,
                cloudDeviceDiskCacheProvider,
                knownDevicesDiskCacheProvider,
                firmwareManifestDiskCacheProvider,
                cfuUpdateManagerProvider,
                crcUtilsProvider,
                coroutineScopesProvider,
                sharedPreferencesUtilsProvider,
                classicMacUtilsProvider,
                pairingHelperProvider,
                analyticsHelperProvider,
                appEnvironmentDiskCacheProvider,
                dndModeReadWriteHandlerProvider,
                gameModeReadWriteHandlerProvider,
                customEqualizerReadWriteHandlerProvider,
                firmwareVersionReaderProvider,
                batteryStatusReaderProvider,
                extraConfigProviderFactoryProvider,
                firmwareVersionProvider,
                batteryProvider,
                autoStandByProvider,
                gameModeProvider,
                dndModeProvider,
                quickConnectReadWriteHandlerProvider,
                quickConnectProvider,
                cfuAndDfuProvider,
                eqCategoriesProvider,
                customEqualizerProvider,
                equalizerProvider,
                micMicStateReadWriteHandlerProvider,
                micMicStateProvider,
                micEqualizerProvider,
                serialNumberReaderProvider,
                micCustomEqualizerProvider,
                micSidetoneReadWriteHandlerProvider,
                micSidetoneProvider,
                batteryChargingStatusProvider);
    }

    /**
     * Builds the manager directly from resolved dependencies, without any providers. Arguments are
     * passed through unchanged and in the same order, so any null or validation rule is the
     * manager constructor's own. The list argument is handed over as given.
     */
    public static BlackSharkProPSDeviceManager newInstance(
            TextUtils textUtils,
            NavigatorRepository navigatorRepository,
            DataRepository dataRepository,
            CloudDevice cloudDevice,
            BleProvider razerBleManager,
            ZipFirmwareManagerRepository firmwareManager,
            CloudDeviceDiskCache cloudDeviceDiskCache,
            KnownDevicesDiskCache knownDevicesDiskCache,
            FirmwareManifestDiskCache firmwareManifestDiskCache,
            CFUUpdateManager cfuUpdateManager,
            CRCUtils crcUtils,
            CoroutineScopes coroutineScopes,
            SharedPreferencesUtils sharedPreferencesUtils,
            ClassicMacUtils classicMacUtils,
            PairingHelper pairingHelper,
            AnalyticsHelper analyticsHelper,
            AppEnvironmentDiskCache appEnvironmentDiskCache,
            DNDModeReadWriteHandler dndModeReadWriteHandler,
            GameModeReadWriteHandler gameModeReadWriteHandler,
            CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
            FirmwareVersionReader firmwareVersionReader,
            BatteryStatusReader batteryStatusReader,
            ExtraConfigProviderFactory extraConfigProviderFactory,
            FirmwareVersionProvider firmwareVersionProvider,
            BatteryProvider batteryProvider,
            AutoStandbyProvider autoStandbyProvider,
            GameModeProvider gameModeProvider,
            DNDModeProvider dndModeProvider,
            QuickConnectReadWriteHandler quickConnectReadWriteHandler,
            QuickConnectProvider quickConnectProvider,
            CFUAndDfuProvider cfuAndDfuProvider,
            ArrayList<EqCategory> eqCategories,
            CustomEqualizerProvider customEqualizerProvider,
            EqualizerProvider equalizerProvider,
            MicMuteReadWriteHandler micMuteReadWriteHandler,
            MicMuteProvider micMuteProvider,
            MicEqualizerProvider micEqualizerProvider,
            RazerDeviceSerialNumberReader serialNumberReader,
            CustomMicEqualizerProvider customMicEqualizerProvider,
            MicSidetoneReadWriteHandler micSidetoneReadWriteHandler,
            MicSidetoneProvider micSidetoneProvider,
            BatteryChargingStatusProvider batteryChargingStatusProvider) {
        // The argument order must match the BlackSharkProPSDeviceManager constructor. Several
        // neighbouring parameters share a type, such as the two equalizer providers, so a swap
        // here would still compile.
        return new BlackSharkProPSDeviceManager(
                textUtils,
                navigatorRepository,
                dataRepository,
                cloudDevice,
                razerBleManager,
                firmwareManager,
                cloudDeviceDiskCache,
                knownDevicesDiskCache,
                firmwareManifestDiskCache,
                cfuUpdateManager,
                crcUtils,
                coroutineScopes,
                sharedPreferencesUtils,
                classicMacUtils,
                pairingHelper,
                analyticsHelper,
                appEnvironmentDiskCache,
                dndModeReadWriteHandler,
                gameModeReadWriteHandler,
                customEqualizerReadWriteHandler,
                firmwareVersionReader,
                batteryStatusReader,
                extraConfigProviderFactory,
                firmwareVersionProvider,
                batteryProvider,
                autoStandbyProvider,
                gameModeProvider,
                dndModeProvider,
                quickConnectReadWriteHandler,
                quickConnectProvider,
                cfuAndDfuProvider,
                eqCategories,
                customEqualizerProvider,
                equalizerProvider,
                micMuteReadWriteHandler,
                micMuteProvider,
                micEqualizerProvider,
                serialNumberReader,
                customMicEqualizerProvider,
                micSidetoneReadWriteHandler,
                micSidetoneProvider,
                batteryChargingStatusProvider);
    }

    @Override
    public BlackSharkProPSDeviceManager get() {
        // Every provider is asked for its value on each call, in parameter order, and a new
        // manager is built from the results. Whether a dependency is shared between managers or
        // created fresh depends only on that provider. Each cast is checked at run time. A
        // provider that yields the wrong type throws ClassCastException here, before the manager
        // is constructed.
        return newInstance(
                (TextUtils) textUtilsProvider.get(),
                (NavigatorRepository) navigatorRepositoryProvider.get(),
                (DataRepository) dataRepositoryProvider.get(),
                (CloudDevice) cloudDeviceProvider.get(),
                (BleProvider) razerBleManagerProvider.get(),
                (ZipFirmwareManagerRepository) firmwareManagerProvider.get(),
                (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(),
                (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(),
                (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(),
                (CFUUpdateManager) cfuUpdateManagerProvider.get(),
                (CRCUtils) crcUtilsProvider.get(),
                (CoroutineScopes) coroutineScopesProvider.get(),
                (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(),
                (ClassicMacUtils) classicMacUtilsProvider.get(),
                (PairingHelper) pairingHelperProvider.get(),
                (AnalyticsHelper) analyticsHelperProvider.get(),
                (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(),
                (DNDModeReadWriteHandler) dndModeReadWriteHandlerProvider.get(),
                (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(),
                (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(),
                (FirmwareVersionReader) firmwareVersionReaderProvider.get(),
                (BatteryStatusReader) batteryStatusReaderProvider.get(),
                (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(),
                (FirmwareVersionProvider) firmwareVersionProvider.get(),
                (BatteryProvider) batteryProvider.get(),
                (AutoStandbyProvider) autoStandByProvider.get(),
                (GameModeProvider) gameModeProvider.get(),
                (DNDModeProvider) dndModeProvider.get(),
                (QuickConnectReadWriteHandler) quickConnectReadWriteHandlerProvider.get(),
                (QuickConnectProvider) quickConnectProvider.get(),
                (CFUAndDfuProvider) cfuAndDfuProvider.get(),
                (ArrayList<EqCategory>) eqCategoriesProvider.get(),
                (CustomEqualizerProvider) customEqualizerProvider.get(),
                (EqualizerProvider) equalizerProvider.get(),
                (MicMuteReadWriteHandler) micMicStateReadWriteHandlerProvider.get(),
                (MicMuteProvider) micMicStateProvider.get(),
                (MicEqualizerProvider) micEqualizerProvider.get(),
                (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(),
                (CustomMicEqualizerProvider) micCustomEqualizerProvider.get(),
                (MicSidetoneReadWriteHandler) micSidetoneReadWriteHandlerProvider.get(),
                (MicSidetoneProvider) micSidetoneProvider.get(),
                (BatteryChargingStatusProvider) batteryChargingStatusProvider.get());
    }
}

/*
 * Builds the device manager by resolving 41 dependencies through dagger.internal.Provider handles
 * and passing them to its constructor. The wiring code calls create() once with one handle per
 * dependency, and the factory only stores them. Each later get() resolves every handle in a fixed
 * order, casts each raw result to the type the constructor expects, and hands the lot to
 * newInstance(). newInstance() is the typed path that bypasses the handles entirely, so code that
 * already holds the dependencies can build a manager without a factory. The only state is the
 * final handle fields, so one factory can serve any number of get() calls.
 */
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

import dagger.internal.Provider;

/**
 * Implements the raw Provider type with no type argument, so the get() override can narrow its
 * return type to the manager class. Code holding the factory through the raw interface type
 * receives Object from get() and must cast it itself.
 */
public final class BlackSharkV3T3DeviceManager_Factory implements Provider {
    /**
     * Every field is a raw Provider, so nothing checks at compile time what a handle yields. The
     * matching cast in get() is the only place the expected type is stated. All fields are final
     * and assigned exactly once, in the constructor.
     */
    private final Provider textUtilsProvider;

    private final Provider localeUtilsProvider;

    private final Provider navigatorRepositoryProvider;

    private final Provider dataRepositoryProvider;

    /**
     * Supplies the CloudDevice model, the fifth constructor argument. The factory passes it
     * through without inspecting it.
     */
    private final Provider cloudDeviceProvider;

    /**
     * Despite its name, this handle must yield a BleProvider: get() casts its result to that type
     * and passes it as newInstance()'s bleProvider argument.
     */
    private final Provider razerBleManagerProvider;

    private final Provider firmwareManagerProvider;

    /**
     * The six disk-cache handles (cloud device, known devices, equalizer list, equalizer label,
     * firmware manifest, app environment) are resolved like any other dependency. This factory
     * gives them no special lifetime or ordering.
     */
    private final Provider cloudDeviceDiskCacheProvider;

    private final Provider knownDevicesDiskCacheProvider;

    private final Provider cloudV2EqualizerListDiskCacheProvider;

    private final Provider cloudV2EqualizerLabelDiskCacheProvider;

    private final Provider firmwareManifestDiskCacheProvider;

    private final Provider cfuUpdateManagerProvider;

    private final Provider crcUtilsProvider;

    private final Provider coroutineScopesProvider;

    private final Provider sharedPreferencesUtilsProvider;

    private final Provider v4ProtocolUtilsProvider;

    private final Provider pairingHelperProvider;

    private final Provider analyticsHelperProvider;

    private final Provider appEnvironmentDiskCacheProvider;

    private final Provider macAddressReaderProvider;

    /**
     * The dndMode, micSidetone, micState, micNc and autoSleep read/write handlers each pair with a
     * provider field further down. Both members of a pair are resolved independently and reach the
     * constructor as separate arguments, so the factory never links one to the other.
     */
    private final Provider dndModeReadWriteHandlerProvider;

    private final Provider micSidetoneReadWriteHandlerProvider;

    /**
     * The cast in get() fixes what this handle must yield: a MicMuteReadWriteHandler, which
     * newInstance() receives as micMuteReadWriteHandler.
     */
    private final Provider micStateReadWriteHandlerProvider;

    private final Provider micNcReadWriteHandlerProvider;

    /**
     * The firmware-version and battery-status readers likewise pair with firmwareVersionProvider
     * and batteryProvider below, each resolved through its own handle.
     */
    private final Provider firmwareVersionReaderProvider;

    private final Provider batteryStatusReaderProvider;

    private final Provider extraConfigProviderFactoryProvider;

    private final Provider serialNumberReaderProvider;

    /**
     * From here on, several fields share their names with the domain types they yield;
     * firmwareVersionProvider, for instance, yields a FirmwareVersionProvider. The field is the
     * injection handle, and calling get() on it returns the domain object the manager actually
     * uses.
     */
    private final Provider firmwareVersionProvider;

    private final Provider batteryProvider;

    private final Provider batteryChargingStatusProvider;

    private final Provider autoSleepReadWriteHandlerProvider;

    private final Provider autoSleepProvider;

    /**
     * Spelled autoStandByProvider, unlike the AutoStandbyProvider type and newInstance()'s
     * autoStandbyProvider parameter. Any rename must update the constructor, create() and get()
     * uses together.
     */
    private final Provider autoStandByProvider;

    private final Provider dndModeProvider;

    private final Provider equalizerProvider;

    private final Provider micSidetoneProvider;

    /**
     * Must yield a MicMuteProvider, as the cast in get() shows, which newInstance() receives as
     * micMuteProvider.
     */
    private final Provider micStateProvider;

    private final Provider micNcProvider;

    /**
     * Last in every argument list. A new manager dependency needs a field, a constructor and
     * create() parameter, an assignment, a newInstance() parameter and a cast in get(), each at
     * the same position. Otherwise arguments shift and land in the wrong slot.
     */
    private final Provider cfuAndDfuProvider;

    /**
     * Private, so create() is the only way to build a factory. It stores the handles but resolves
     * none of them, so constructing the factory never triggers creation of any dependency.
     */
    private BlackSharkV3T3DeviceManager_Factory(Provider textUtilsProvider,
            Provider localeUtilsProvider, Provider navigatorRepositoryProvider,
            Provider dataRepositoryProvider, Provider cloudDeviceProvider,
            Provider razerBleManagerProvider, Provider firmwareManagerProvider,
            Provider cloudDeviceDiskCacheProvider,
            Provider knownDevicesDiskCacheProvider,
            Provider cloudV2EqualizerListDiskCacheProvider,
            Provider cloudV2EqualizerLabelDiskCacheProvider,
            Provider firmwareManifestDiskCacheProvider,
            Provider cfuUpdateManagerProvider, Provider crcUtilsProvider,
            Provider coroutineScopesProvider,
            Provider sharedPreferencesUtilsProvider,
            Provider v4ProtocolUtilsProvider, Provider pairingHelperProvider,
            Provider analyticsHelperProvider,
            Provider appEnvironmentDiskCacheProvider,
            Provider macAddressReaderProvider,
            Provider dndModeReadWriteHandlerProvider,
            Provider micSidetoneReadWriteHandlerProvider,
            Provider micStateReadWriteHandlerProvider,
            Provider micNcReadWriteHandlerProvider,
            Provider firmwareVersionReaderProvider,
            Provider batteryStatusReaderProvider,
            Provider extraConfigProviderFactoryProvider,
            Provider serialNumberReaderProvider,
            Provider firmwareVersionProvider, Provider batteryProvider,
            Provider batteryChargingStatusProvider,
            Provider autoSleepReadWriteHandlerProvider,
            Provider autoSleepProvider, Provider autoStandByProvider,
            Provider dndModeProvider, Provider equalizerProvider,
            Provider micSidetoneProvider, Provider micStateProvider,
            Provider micNcProvider, Provider cfuAndDfuProvider) {
        // Assignments follow the parameter list one to one, and no handle is checked for null. A
        // null handle therefore surfaces only when get() calls get() on it, as a
        // NullPointerException.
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
     * Returns a new factory on every call and caches nothing. Two calls with the same handles
     * yield two independent factories that share those handles.
     */
    public static BlackSharkV3T3DeviceManager_Factory create(Provider textUtilsProvider,
            Provider localeUtilsProvider, Provider navigatorRepositoryProvider,
            Provider dataRepositoryProvider, Provider cloudDeviceProvider,
            Provider razerBleManagerProvider, Provider firmwareManagerProvider,
            Provider cloudDeviceDiskCacheProvider,
            Provider knownDevicesDiskCacheProvider,
            Provider cloudV2EqualizerListDiskCacheProvider,
            Provider cloudV2EqualizerLabelDiskCacheProvider,
            Provider firmwareManifestDiskCacheProvider,
            Provider cfuUpdateManagerProvider, Provider crcUtilsProvider,
            Provider coroutineScopesProvider,
            Provider sharedPreferencesUtilsProvider,
            Provider v4ProtocolUtilsProvider, Provider pairingHelperProvider,
            Provider analyticsHelperProvider,
            Provider appEnvironmentDiskCacheProvider,
            Provider macAddressReaderProvider,
            Provider dndModeReadWriteHandlerProvider,
            Provider micSidetoneReadWriteHandlerProvider,
            Provider micStateReadWriteHandlerProvider,
            Provider micNcReadWriteHandlerProvider,
            Provider firmwareVersionReaderProvider,
            Provider batteryStatusReaderProvider,
            Provider extraConfigProviderFactoryProvider,
            Provider serialNumberReaderProvider,
            Provider firmwareVersionProvider, Provider batteryProvider,
            Provider batteryChargingStatusProvider,
            Provider autoSleepReadWriteHandlerProvider,
            Provider autoSleepProvider, Provider autoStandByProvider,
            Provider dndModeProvider, Provider equalizerProvider,
            Provider micSidetoneProvider, Provider micStateProvider,
            Provider micNcProvider, Provider cfuAndDfuProvider) {
        // Static entry point for the wiring code. It forwards the providers unchanged, and the
        // argument order must match the private constructor exactly. Every parameter has the same
        // Provider type, so a swap compiles cleanly and only shows up later as a cast failure in
        // get().
        return new BlackSharkV3T3DeviceManager_Factory(textUtilsProvider, localeUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, razerBleManagerProvider, firmwareManagerProvider, cloudDeviceDiskCacheProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, firmwareManifestDiskCacheProvider, cfuUpdateManagerProvider, crcUtilsProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, v4ProtocolUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, macAddressReaderProvider, dndModeReadWriteHandlerProvider, micSidetoneReadWriteHandlerProvider, micStateReadWriteHandlerProvider, micNcReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, extraConfigProviderFactoryProvider, serialNumberReaderProvider, firmwareVersionProvider, batteryProvider, batteryChargingStatusProvider, autoSleepReadWriteHandlerProvider, autoSleepProvider, autoStandByProvider, dndModeProvider, equalizerProvider, micSidetoneProvider, micStateProvider, micNcProvider, cfuAndDfuProvider);
    }

    /**
     * Takes the 41 dependencies already typed, so a type mismatch fails at compile time rather
     * than as a cast failure at run time. It is static and reads no field, so it works without any
     * factory instance. Its parameter order follows the manager's constructor, and get() relies on
     * that order when it delegates here.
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
        // Each call builds a new manager. Whether one instance ends up shared is decided by
        // whoever calls get() or newInstance(), not by this method.
        return new BlackSharkV3T3DeviceManager(textUtils, localeUtils, navigatorRepository, dataRepository, cloudDevice, bleProvider, firmwareManager, cloudDeviceDiskCache, knownDevicesDiskCache, cloudV2EqualizerListDiskCache, cloudV2EqualizerLabelDiskCache, firmwareManifestDiskCache, cfuUpdateManager, crcUtils, coroutineScopes, sharedPreferencesUtils, v4ProtocolUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, macAddressReader, dndModeReadWriteHandler, micSidetoneReadWriteHandler, micMuteReadWriteHandler, micNcReadWriteHandler, firmwareVersionReader, batteryStatusReader, extraConfigProviderFactory, serialNumberReader, firmwareVersionProvider, batteryProvider, batteryChargingStatusProvider, autoSleepReadWriteHandler, autoSleepProvider, autoStandbyProvider, dndModeProvider, equalizerProvider, micSidetoneProvider, micMuteProvider, micNcProvider, cfuAndDfuProvider);
    }

    /**
     * Java evaluates arguments left to right, so the handles resolve in declaration order:
     * textUtilsProvider first, cfuAndDfuProvider last. For example, if the twelfth handle,
     * firmwareManifestDiskCacheProvider, throws, the first eleven dependencies have already been
     * resolved. The remaining handles are never called, and no manager is built.
     */
    @Override
    public BlackSharkV3T3DeviceManager get() {
        // A handle that yields the wrong type throws ClassCastException at its own cast, before
        // newInstance() runs. A handle that yields null passes its cast unchanged, since casting
        // null always succeeds, and the null reaches the manager's constructor as that argument.
        return newInstance((TextUtils) textUtilsProvider.get(), (LocaleUtils) localeUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (BleProvider) razerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudV2EqualizerListDiskCache) cloudV2EqualizerListDiskCacheProvider.get(), (CloudV2EqualizerLabelDiskCache) cloudV2EqualizerLabelDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CFUUpdateManager) cfuUpdateManagerProvider.get(), (CRCUtils) crcUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (V4ProtocolUtils) v4ProtocolUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (V2MacAddressReader) macAddressReaderProvider.get(), (DNDModeReadWriteHandler) dndModeReadWriteHandlerProvider.get(), (MicSidetoneReadWriteHandler) micSidetoneReadWriteHandlerProvider.get(), (MicMuteReadWriteHandler) micStateReadWriteHandlerProvider.get(), (MicNcReadWriteHandler) micNcReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (BatteryChargingStatusProvider) batteryChargingStatusProvider.get(), (AutoSleepReadWriteHandler) autoSleepReadWriteHandlerProvider.get(), (AutoSleepProvider) autoSleepProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (DNDModeProvider) dndModeProvider.get(), (V2EqualizerProvider) equalizerProvider.get(), (MicSidetoneProvider) micSidetoneProvider.get(), (MicMuteProvider) micStateProvider.get(), (MicNcProvider) micNcProvider.get(), (CFUAndDfuProvider) cfuAndDfuProvider.get());
    }
}

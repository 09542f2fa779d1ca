/*
 * Builds a new device manager each time get() is called, from dependencies held as Provider
 * references. Code outside the class can get a factory only through create(...), because the
 * constructor is private. create stores every provider in a final field and fetches nothing. get()
 * asks each provider for one value, casts it to the matching parameter type, and passes the values
 * to newInstance(...), which forwards them unchanged to the manager's constructor. newInstance
 * reads no field, so it can also be called with ready-made values and no factory.
 */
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

import kotlin.Triple;
import dagger.internal.Provider;

/**
 * Builds BlackSharkProPSDeviceManager instances from forty-two providers. The fields, both
 * parameter lists and the argument lists must all keep the same order. Every provider has the same
 * type, Provider, so the compiler cannot catch two swapped providers. A swap only shows up as a
 * ClassCastException in get(), or goes unnoticed if both values share a type.
 */
public final class BlackSharkProPSDeviceManager_Factory implements Provider {
    /**
     * Provider is used as a raw type throughout, so every get() on a field returns Object and
     * needs the cast seen in get(). The field types say nothing about what each provider yields;
     * only the casts do. This field feeds the first argument, a TextUtils.
     */
    private final Provider textUtilsProvider;

    /**
     * Cast to NavigatorRepository and passed second. Like every field here, it is read only by
     * get(), once per call.
     */
    private final Provider navigatorRepositoryProvider;

    /**
     * Cast to DataRepository and passed third.
     */
    private final Provider dataRepositoryProvider;

    /**
     * Read again on every get(), so each manager receives whatever CloudDevice this provider
     * returns at that moment. The factory keeps no copy between calls.
     */
    private final Provider cloudDeviceProvider;

    /**
     * Despite the field's name, get() casts this value to BleProvider, and newInstance passes it
     * as the fifth argument.
     */
    private final Provider razerBleManagerProvider;

    /**
     * Its value is cast to ZipFirmwareManagerRepository, not to a type named after the field, and
     * goes sixth.
     */
    private final Provider firmwareManagerProvider;

    /**
     * The three disk cache fields for cloud device, known devices and firmware manifest sit
     * together as arguments seven to nine, each with its own type. The app environment cache sits
     * apart, as the seventeenth.
     */
    private final Provider cloudDeviceDiskCacheProvider;

    private final Provider knownDevicesDiskCacheProvider;

    private final Provider firmwareManifestDiskCacheProvider;

    /**
     * Cast to CFUUpdateManager and passed tenth. Do not confuse it with cfuAndDfuProvider, whose
     * value is a CFUAndDfuProvider passed thirty-first.
     */
    private final Provider cfuUpdateManagerProvider;

    /**
     * Cast to CRCUtils and passed eleventh, just before the coroutine scopes at twelfth.
     */
    private final Provider crcUtilsProvider;

    private final Provider coroutineScopesProvider;

    private final Provider sharedPreferencesUtilsProvider;
    private final Provider classicMacUtilsProvider;
    private final Provider pairingHelperProvider;
    private final Provider analyticsHelperProvider;
    private final Provider appEnvironmentDiskCacheProvider;
    /**
     * The handler fields put DND before game mode (eighteenth, nineteenth), while the provider
     * fields further down put game mode before DND (twenty-seventh, twenty-eighth). Copying one
     * block's order onto the other would swap two arguments.
     */
    private final Provider dndModeReadWriteHandlerProvider;
    private final Provider gameModeReadWriteHandlerProvider;
    private final Provider customEqualizerReadWriteHandlerProvider;
    /**
     * The version and battery status readers sit at twenty-one and twenty-two, while the serial
     * number reader comes much later at thirty-eight, so the readers do not form one block.
     */
    private final Provider firmwareVersionReaderProvider;
    private final Provider batteryStatusReaderProvider;
    /**
     * Cast to ExtraConfigProviderFactory and passed twenty-third, so the manager receives the
     * factory object itself rather than something the factory produced.
     */
    private final Provider extraConfigProviderFactoryProvider;
    /**
     * From here most field names end in Provider while their values are themselves provider types.
     * firmwareVersionProvider.get() unwraps the outer Provider and yields a
     * FirmwareVersionProvider, which the manager receives. The same two-level naming holds for the
     * battery, game mode, DND, quick connect, equalizer, mic and charging fields below.
     */
    private final Provider firmwareVersionProvider;
    private final Provider batteryProvider;
    /**
     * Spelled with a capital B, while the cast type is AutoStandbyProvider and the newInstance
     * parameter is autoStandbyProvider, so text searches need both spellings.
     */
    private final Provider autoStandByProvider;
    private final Provider gameModeProvider;
    private final Provider dndModeProvider;
    /**
     * Unlike DND and game mode, the quick connect handler sits directly before its provider, at
     * twenty-ninth and thirtieth.
     */
    private final Provider quickConnectReadWriteHandlerProvider;
    private final Provider quickConnectProvider;
    /**
     * Value cast to CFUAndDfuProvider and passed thirty-first, just before the equalizer
     * categories list.
     */
    private final Provider cfuAndDfuProvider;
    /**
     * get() casts this provider's value to ArrayList<Triple<Integer, Integer, String>>. Generic types are erased at run
     * time, so only the ArrayList part is checked. An element that is not a Triple passes
     * this point and fails later, wherever the manager reads it.
     */
    private final Provider eqCategoriesProvider;
    /**
     * Its CustomEqualizerProvider goes thirty-third, while the matching read-write handler went
     * twentieth.
     */
    private final Provider customEqualizerProvider;
    /**
     * Cast to EqualizerProvider and passed thirty-fourth, after the custom equalizer and before
     * the mic fields.
     */
    private final Provider equalizerProvider;
    /**
     * The field name says mic state, but get() casts its value to MicMuteReadWriteHandler, and
     * newInstance names the parameter micMuteReadWriteHandler.
     */
    private final Provider micMicStateReadWriteHandlerProvider;
    /**
     * Likewise cast to MicMuteProvider, and passed thirty-sixth, right after its handler.
     */
    private final Provider micMicStateProvider;
    /**
     * Cast to MicEqualizerProvider and passed thirty-seventh.
     */
    private final Provider micEqualizerProvider;
    /**
     * Its value is cast to the serial number reader type and goes thirty-eighth, between the mic
     * equalizer and custom mic equalizer arguments.
     */
    private final Provider serialNumberReaderProvider;
    /**
     * The field name reads mic then custom, the cast type CustomMicEqualizerProvider reads custom
     * then mic, and the newInstance parameter follows the type.
     */
    private final Provider micCustomEqualizerProvider;
    /**
     * The sidetone handler and provider are adjacent, at fortieth and forty-first.
     */
    private final Provider micSidetoneReadWriteHandlerProvider;
    private final Provider micSidetoneProvider;
    /**
     * Last in every list. A new dependency added after it needs matching edits in five places: the
     * field, the constructor, create, newInstance and the argument list in get().
     */
    private final Provider batteryChargingStatusProvider;

    /**
     * Stores references only and checks none of them for null. A null provider is accepted here
     * and fails with a NullPointerException only when get() calls get() on it.
     */
    private BlackSharkProPSDeviceManager_Factory(
            Provider textUtilsProvider,
            Provider navigatorRepositoryProvider,
            Provider dataRepositoryProvider,
            Provider cloudDeviceProvider,
            Provider razerBleManagerProvider,
            Provider firmwareManagerProvider,
            Provider cloudDeviceDiskCacheProvider,
            Provider knownDevicesDiskCacheProvider,
            Provider firmwareManifestDiskCacheProvider,
            Provider cfuUpdateManagerProvider,
            Provider crcUtilsProvider,
            Provider coroutineScopesProvider,
            Provider sharedPreferencesUtilsProvider,
            Provider classicMacUtilsProvider,
            Provider pairingHelperProvider,
            Provider analyticsHelperProvider,
            Provider appEnvironmentDiskCacheProvider,
            Provider dndModeReadWriteHandlerProvider,
            Provider gameModeReadWriteHandlerProvider,
            Provider customEqualizerReadWriteHandlerProvider,
            Provider firmwareVersionReaderProvider,
            Provider batteryStatusReaderProvider,
            Provider extraConfigProviderFactoryProvider,
            Provider firmwareVersionProvider,
            Provider batteryProvider,
            Provider autoStandByProvider,
            Provider gameModeProvider,
            Provider dndModeProvider,
            Provider quickConnectReadWriteHandlerProvider,
            Provider quickConnectProvider,
            Provider cfuAndDfuProvider,
            Provider eqCategoriesProvider,
            Provider customEqualizerProvider,
            Provider equalizerProvider,
            Provider micMicStateReadWriteHandlerProvider,
            Provider micMicStateProvider,
            Provider micEqualizerProvider,
            Provider serialNumberReaderProvider,
            Provider micCustomEqualizerProvider,
            Provider micSidetoneReadWriteHandlerProvider,
            Provider micSidetoneProvider,
            Provider batteryChargingStatusProvider) {
        // No provider's get() is called during construction, so building the factory fetches no
        // dependency. Every fetch happens inside the factory's own get().
        this.textUtilsProvider = textUtilsProvider;
        this.navigatorRepositoryProvider = navigatorRepositoryProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.cloudDeviceProvider = cloudDeviceProvider;
        this.razerBleManagerProvider = razerBleManagerProvider;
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
        // Stored like the rest, with no type check. The provider's value is not inspected until
        // get() casts it.
        this.eqCategoriesProvider = eqCategoriesProvider;
        this.customEqualizerProvider = customEqualizerProvider;
        this.equalizerProvider = equalizerProvider;
        this.micMicStateReadWriteHandlerProvider = micMicStateReadWriteHandlerProvider;
        this.micMicStateProvider = micMicStateProvider;
        this.micEqualizerProvider = micEqualizerProvider;
        this.serialNumberReaderProvider = serialNumberReaderProvider;
        this.micCustomEqualizerProvider = micCustomEqualizerProvider;
        this.micSidetoneReadWriteHandlerProvider = micSidetoneReadWriteHandlerProvider;
        this.micSidetoneProvider = micSidetoneProvider;
        // The constructor does nothing after this assignment, so the factory's whole state is
        // these final references, and get() can be called any number of times.
        this.batteryChargingStatusProvider = batteryChargingStatusProvider;
    }

    /**
     * The only way to obtain a factory from outside the class. It adds no checks and keeps no
     * cache, so each call returns a new factory. Two factories built from the same providers draw
     * from those same providers.
     */
    public static BlackSharkProPSDeviceManager_Factory create(
            Provider textUtilsProvider,
            Provider navigatorRepositoryProvider,
            Provider dataRepositoryProvider,
            Provider cloudDeviceProvider,
            Provider razerBleManagerProvider,
            Provider firmwareManagerProvider,
            Provider cloudDeviceDiskCacheProvider,
            Provider knownDevicesDiskCacheProvider,
            Provider firmwareManifestDiskCacheProvider,
            Provider cfuUpdateManagerProvider,
            Provider crcUtilsProvider,
            Provider coroutineScopesProvider,
            Provider sharedPreferencesUtilsProvider,
            Provider classicMacUtilsProvider,
            Provider pairingHelperProvider,
            Provider analyticsHelperProvider,
            Provider appEnvironmentDiskCacheProvider,
            Provider dndModeReadWriteHandlerProvider,
            Provider gameModeReadWriteHandlerProvider,
            Provider customEqualizerReadWriteHandlerProvider,
            Provider firmwareVersionReaderProvider,
            Provider batteryStatusReaderProvider,
            Provider extraConfigProviderFactoryProvider,
            Provider firmwareVersionProvider,
            Provider batteryProvider,
            Provider autoStandByProvider,
            Provider gameModeProvider,
            Provider dndModeProvider,
            Provider quickConnectReadWriteHandlerProvider,
            Provider quickConnectProvider,
            Provider cfuAndDfuProvider,
            Provider eqCategoriesProvider,
            Provider customEqualizerProvider,
            Provider equalizerProvider,
            Provider micMicStateReadWriteHandlerProvider,
            Provider micMicStateProvider,
            Provider micEqualizerProvider,
            Provider serialNumberReaderProvider,
            Provider micCustomEqualizerProvider,
            Provider micSidetoneReadWriteHandlerProvider,
            Provider micSidetoneProvider,
            Provider batteryChargingStatusProvider) {
        // Arguments go through in the order received; nothing is fetched or validated here.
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
     * Reads no field, so it works without a factory. Unlike get(), it takes typed values, so a
     * caller passing an argument of the wrong declared type fails to compile instead of failing at
     * run time.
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
            ArrayList<Triple<Integer, Integer, String>> eqCategories,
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
        // Values go to the manager's constructor unchanged, nulls included. Each call makes a new
        // manager, since nothing here reuses an earlier one.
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

    /**
     * Builds a new manager on every call. The factory caches nothing, so whether two managers
     * share a dependency depends only on what each provider returns.
     */
    @Override
    public BlackSharkProPSDeviceManager get() {
        // Java evaluates these arguments left to right, so the providers are asked in field order,
        // text utilities first and charging status last. If one throws, say the tenth, the nine
        // values already fetched go unused, no manager is built and the exception reaches the
        // caller. Casting null always succeeds, so a provider that returns null passes null into
        // the manager.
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
                (ArrayList<Triple<Integer, Integer, String>>) eqCategoriesProvider.get(),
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

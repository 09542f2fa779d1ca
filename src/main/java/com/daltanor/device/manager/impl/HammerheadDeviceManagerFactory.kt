/*
 * Turns a TWS device description into a fully wired DeviceManager for one of eleven
 * DeviceManagerKey values. provideDeviceManager is the single entry point: it dispatches on the
 * key to one private builder per manager class. Each builder looks up the device's CloudDevice
 * through getCloudDevice, creates two fresh BLE providers, then gets a zip or bin firmware manager
 * from a shared helper, and finally takes the remaining collaborators from the Lazy fields. The
 * factory's only state is those thirty lateinit Lazy fields, and every one that a build reads must
 * be assigned first. Nothing per device is kept between calls.
 */
package com.daltanor.device.manager.impl

import android.content.Context

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.chipset.action.ActionTWSBleProviderImpl
import com.daltanor.bluetooth.data.datasource.chipset.lorvevel.LorvevelTWSBleProviderImpl
import com.daltanor.bluetooth.data.datasource.chipset.audiowise.hammerhead.AudioWiseBaseBleProviderImpl
import com.daltanor.bluetooth.data.datasource.chipset.audiowise.hammerhead.AudioWiseTWSBleProviderImpl
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.FileReader
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.ZipUtils
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository
import com.daltanor.data.datasource.firmware.manager.ZipFileFirmwareManagerRepositoryImpl
import com.daltanor.data.mapper.AudioWiseVersionMapper
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.impl.hammerhead.anzu.AnzuDeviceManager
import com.daltanor.device.manager.impl.hammerhead.t1.AmeliaT1DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t1v2.AmeliaT1V2DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2.AmeliaT2DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2EditionsDeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2PS5DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2XboxDeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2v3.AmeliaT2V3DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t3.AmeliaT3DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t3v3.AmeliaT3V3DeviceManager
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.FirmwareLocation
import com.daltanor.domain.model.FirmwareType
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.FirmwareDownloaderRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

import java.util.UUID

import dagger.Lazy

/**
 * Nothing built here is cached. Each provideDeviceManager call constructs new provider and
 * firmware-manager objects. Collaborators obtained through Lazy.get are a different matter: a
 * dagger.Lazy computes its value on the first get and returns that same value on every later get.
 * Two managers built for two devices therefore share utilities and disk caches, but never a BLE
 * provider or a firmware manager.
 */
class HammerheadDeviceManagerFactory {
    /**
     * Every field is a star-projected dagger.Lazy, so get returns an untyped value and each use
     * site casts it with as. A field holding a Lazy of the wrong type still compiles, but it fails
     * with ClassCastException only when a builder reads it. Because the fields are lateinit,
     * reading one before it is assigned throws UninitializedPropertyAccessException. Whoever
     * creates the factory must therefore assign every field on the builder path for the keys it
     * will see.
     */
    lateinit var context: Lazy<*>
    lateinit var zipUtils: Lazy<*>
    lateinit var fileUtils: Lazy<*>
    lateinit var fileReader: Lazy<*>
    lateinit var firmwareDownloaderRepository: Lazy<*>
    lateinit var networkStateRepository: Lazy<*>
    lateinit var audioWiseVersionMapper: Lazy<*>
    lateinit var firmwareManifestDiskCache: Lazy<*>
    /**
     * coroutineScopes is read by every builder, by all three firmware helpers and by the
     * constructor arguments of every provider, so leaving it unassigned breaks every key.
     */
    lateinit var coroutineScopes: Lazy<*>
    /**
     * crcUtils is read by the nine AudioWise-based builders, both for their providers and for the
     * manager itself; the T3V3 and T2V3 builders never read it.
     */
    lateinit var crcUtils: Lazy<*>
    lateinit var dataRepository: Lazy<*>
    lateinit var textUtils: Lazy<*>
    lateinit var navigatorRepository: Lazy<*>
    lateinit var knownDevicesDiskCache: Lazy<*>
    /**
     * The two cloudV2 equalizer caches are read only by the T3V3 and T2V3 builders, which are also
     * the only readers of localeUtils and v4ProtocolUtils.
     */
    lateinit var cloudV2EqualizerListDiskCache: Lazy<*>
    lateinit var cloudV2EqualizerLabelDiskCache: Lazy<*>
    lateinit var colorUtils: Lazy<*>
    /**
     * The two chroma caches, chromaModeHelper and colorUtils are read only by the T1V2 builder and
     * the four T2V2-family builders (T2V2 itself and its three variants).
     */
    lateinit var chromaColorListDiskCache: Lazy<*>
    lateinit var chromaConfigDiskCache: Lazy<*>
    lateinit var chromaModeHelper: Lazy<*>
    lateinit var sharedPreferencesUtils: Lazy<*>
    /**
     * Each build reads cloudDeviceDiskCache at least twice: through getCloudDevice, and again when
     * the builder unwraps it to hand to its manager.
     */
    lateinit var cloudDeviceDiskCache: Lazy<*>
    lateinit var localeUtils: Lazy<*>
    /**
     * classicMacUtils is read by the nine AudioWise-based builders and passed to each of their
     * managers; T3V3 and T2V3 do not take it.
     */
    lateinit var classicMacUtils: Lazy<*>
    lateinit var pairingHelper: Lazy<*>
    /**
     * cfuUpdateManager is read only by the three T2V2 variant builders that use
     * getAdZipFirmwareManager, and those three managers are the only ones that receive it.
     */
    lateinit var cfuUpdateManager: Lazy<*>
    lateinit var analyticsHelper: Lazy<*>
    /**
     * The T3V3 and T2V3 builders each read v4ProtocolUtils three times: once for the local passed
     * to the manager and once per provider. All three reads return the same instance.
     */
    lateinit var v4ProtocolUtils: Lazy<*>
    lateinit var appEnvironmentDiskCache: Lazy<*>
    /**
     * extraConfigProviderFactory and appEnvironmentDiskCache are read by all eleven builders and
     * passed to each manager under named arguments.
     */
    lateinit var extraConfigProviderFactory: Lazy<*>

    /**
     * Accepts only the TWSDevice subtype, and reads only its primaryDevice and deviceManagerKey.
     * Any other RazerDevice, or a key without a branch, reaches Kotlin's error, which throws
     * IllegalStateException with the same message in both cases, so the message alone cannot tell
     * them apart. Exceptions from getCloudDevice, from an unassigned field or from a failed cast
     * pass straight through to the caller. Example: a TWSDevice keyed HAMMERHEAD_PRO_HS goes to
     * getAmeliaT1V2DeviceManager with its primaryDevice, which yields AudioWise providers on the
     * 0000fd65 UUID and the six-type zip firmware manager.
     */
    fun provideDeviceManager(razerDevice: RazerDevice): DeviceManager {
        return when (razerDevice) {
            is RazerDevice.TWSDevice -> {
                val hammerheadDevice = razerDevice as RazerDevice.TWSDevice
                // Only the primary BleDevice goes on. Its deviceKey selects the CloudDevice handed
                // to both the firmware manager and the device manager.
                val primaryBleDevice = hammerheadDevice.primaryDevice
                val deviceManagerKey = hammerheadDevice.deviceManagerKey
                // The key, not the device object's class, picks the builder. Several keys share
                // provider classes and UUIDs and differ only in manager class or firmware helper,
                // so supporting a new key means adding a branch here and a builder below.
                when (deviceManagerKey) {
                    DeviceManagerKey.HAMMERHEAD -> {
                        // HAMMERHEAD goes to the T2 builder: AudioWise providers on the 416d656c
                        // UUID and the six-type zip firmware manager.
                        getAmeliaT2DeviceManager(primaryBleDevice)
                    }

                    DeviceManagerKey.HAMMERHEAD_PRO -> {
                        // HAMMERHEAD_PRO goes to the T1 builder. It has the same providers, UUID,
                        // firmware lists and manager argument names as T2; only the manager class
                        // differs.
                        getAmeliaT1DeviceManager(primaryBleDevice)
                    }

                    DeviceManagerKey.HAMMERHEAD_PRO_HS -> {
                        // HAMMERHEAD_PRO_HS goes to the T1V2 builder, which moves to the 0000fd65
                        // UUID and, unlike T1, adds the chroma collaborators.
                        getAmeliaT1V2DeviceManager(primaryBleDevice)
                    }

                    DeviceManagerKey.HAMMERHEAD_V2 -> {
                        // HAMMERHEAD_V2 goes to the T2V2 builder: 0000fd65 providers, the six-type
                        // zip firmware manager and the chroma collaborators.
                        getAmeliaT2V2DeviceManager(primaryBleDevice)
                    }

                    DeviceManagerKey.HAMMERHEAD_V2_XBOX -> {
                        // This key and the next two map to the T2V2 variant builders. They keep
                        // the T2V2 providers and chroma collaborators, but take the AD-only
                        // firmware manager plus a cfuUpdateManager.
                        getAmeliaT2V2XboxDeviceManager(primaryBleDevice)
                    }

                    DeviceManagerKey.HAMMERHEAD_V2_PS5 -> {
                        // Wired the same way as the previous branch, argument for argument; only
                        // the manager class constructed differs.
                        getAmeliaT2V2PS5DeviceManager(primaryBleDevice)
                    }

                    DeviceManagerKey.HAMMERHEAD_V2_EDITIONS -> {
                        // Also identical in wiring to the two branches above, again differing only
                        // in the manager class.
                        getAmeliaT2V2EditionsDeviceManager(primaryBleDevice)
                    }

                    DeviceManagerKey.ANZU -> {
                        // ANZU gets the same providers, UUID, firmware lists and argument names as
                        // the T3 builder; only the manager class differs.
                        getAnzuDeviceManager(primaryBleDevice)
                    }

                    DeviceManagerKey.HAMMERHEAD_T3V3 -> {
                        // HAMMERHEAD_T3V3 goes to the first of the two builders that take
                        // V4ProtocolUtils: two ActionTWSBleProviderImpl objects on the 52401523
                        // UUID and the bin firmware manager.
                        getAmeliaT3V3DeviceManager(primaryBleDevice)
                    }

                    DeviceManagerKey.HAMMERHEAD_X -> {
                        // HAMMERHEAD_X goes to the T3 builder, not the T3V3 one. Key names and
                        // builder names do not line up one to one, so read this table rather than
                        // the names.
                        getAmeliaT3DeviceManager(primaryBleDevice)
                    }

                    DeviceManagerKey.HAMMERHEAD_T2V3 -> {
                        // HAMMERHEAD_T2V3 goes to the second V4ProtocolUtils builder, which shares
                        // the 52401523 UUID and the bin firmware manager with T3V3.
                        getAmeliaT2V3DeviceManager(primaryBleDevice)
                    }

                    else -> {
                        // Taken for any other DeviceManagerKey value; it throws
                        // IllegalStateException before any field is read or any lookup is made.
                        error("DeviceManagerKey not supported")
                    }
                }
            }

            else -> {
                // A RazerDevice that is not a TWSDevice lands here with the same message as an
                // unlisted key, again before anything is read or built.
                error("DeviceManagerKey not supported")
            }
        }
    }

    /**
     * Looks up cached cloud metadata by the device's deviceKey. The cache throws when it holds no
     * entry, so no manager or firmware manager is built for an unknown device.
     */
    private fun getCloudDevice(bleDevice: BleDevice): CloudDevice {
        // Every build reaches this at least twice: once in the builder and once inside the
        // firmware helper. Both calls look up the same deviceKey.
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        return cloudDeviceDiskCache.getDevice(bleDevice.deviceKey)
    }

    /**
     * Six builders call this helper (T3, T1, T1V2, T2, T2V2 and Anzu), each with the same six
     * firmware types and the TWS_LEFT, TWS_RIGHT locations. Both lists go through unchanged, so
     * their order is the order the firmware manager receives.
     */
    private fun getZipFirmwareManager(
        bleDevice: BleDevice,
        firmwareTypes: List<FirmwareType>,
        firmwareLocationOrders: List<FirmwareLocation>,
    ): ZipFileFirmwareManagerRepositoryImpl {
        // Each local here shares its name with a field. Inside its own initializer the name still
        // means the Lazy field, because a Kotlin local is not in scope until its declaration ends;
        // after that line the name means the unwrapped object.
        val context = context.get() as Context
        val networkStateRepository = networkStateRepository.get() as NetworkStateRepository
        val firmwareDownloaderRepository =
            firmwareDownloaderRepository.get() as FirmwareDownloaderRepository
        val fileReader = fileReader.get() as FileReader
        val fileUtils = fileUtils.get() as FileUtils
        val zipUtils = zipUtils.get() as ZipUtils
        val audioWiseVersionMapper = audioWiseVersionMapper.get() as AudioWiseVersionMapper
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        // The cloud device is fetched after every other collaborator is unwrapped, so an
        // unassigned or mistyped field fails before this cache lookup. The calling builder has
        // already made the same lookup once.
        val cloudDevice = getCloudDevice(bleDevice)
        // These arguments are positional, so their order must follow the constructor's parameter
        // list. fileUtils comes before fileReader even though the locals are declared the other
        // way round, and cloudDevice sits between the manifest cache and the two lists.
        return ZipFileFirmwareManagerRepositoryImpl(
            context,
            networkStateRepository,
            firmwareDownloaderRepository,
            fileUtils,
            fileReader,
            zipUtils,
            audioWiseVersionMapper,
            firmwareManifestDiskCache,
            cloudDevice,
            firmwareTypes,
            firmwareLocationOrders,
            coroutineScopes,
        )
    }

    /**
     * Builds the same zip firmware manager that getZipFirmwareManager(bleDevice,
     * listOf(FirmwareType.AD), listOf(FirmwareLocation.TWS_LEFT, FirmwareLocation.TWS_RIGHT))
     * would, but with the AD type fixed here. Only the three T2V2 variant builders call it. Its
     * collaborators and positional order repeat the helper above, so any change to the constructor
     * has to be made in both places.
     */
    private fun getAdZipFirmwareManager(bleDevice: BleDevice): ZipFileFirmwareManagerRepositoryImpl {
        val context = context.get() as Context
        val networkStateRepository = networkStateRepository.get() as NetworkStateRepository
        val firmwareDownloaderRepository =
            firmwareDownloaderRepository.get() as FirmwareDownloaderRepository
        val fileReader = fileReader.get() as FileReader
        val fileUtils = fileUtils.get() as FileUtils
        val zipUtils = zipUtils.get() as ZipUtils
        val audioWiseVersionMapper = audioWiseVersionMapper.get() as AudioWiseVersionMapper
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        val cloudDevice = getCloudDevice(bleDevice)
        // The only differences from the general helper are the one-element type list and the fixed
        // two-element location list passed in these two positions.
        return ZipFileFirmwareManagerRepositoryImpl(
            context,
            networkStateRepository,
            firmwareDownloaderRepository,
            fileUtils,
            fileReader,
            zipUtils,
            audioWiseVersionMapper,
            firmwareManifestDiskCache,
            cloudDevice,
            listOf(FirmwareType.AD),
            listOf(FirmwareLocation.TWS_LEFT, FirmwareLocation.TWS_RIGHT),
            coroutineScopes,
        )
    }

    /**
     * Builds the firmware manager for T3V3 and T2V3, its only two callers. Unlike the zip helpers,
     * it takes no firmware type or location lists and no audioWiseVersionMapper, so nothing per
     * key is tuned here.
     */
    private fun getBinFirmwareManager(bleDevice: BleDevice): BinFileFirmwareManagerImplRepository {
        val context = context.get() as Context
        val networkStateRepository = networkStateRepository.get() as NetworkStateRepository
        val firmwareDownloaderRepository =
            firmwareDownloaderRepository.get() as FirmwareDownloaderRepository
        val fileReader = fileReader.get() as FileReader
        val fileUtils = fileUtils.get() as FileUtils
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val zipUtils = zipUtils.get() as ZipUtils
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        // As in the zip helpers, the cloud lookup runs after every field is unwrapped, and it
        // repeats the lookup its caller already made.
        val cloudDevice = getCloudDevice(bleDevice)
        // This positional order differs from the zip constructor: cloudDevice comes before
        // coroutineScopes, and firmwareManifestDiskCache and zipUtils come last. Keep it in step
        // with this constructor's own parameter list.
        return BinFileFirmwareManagerImplRepository(
            context,
            networkStateRepository,
            firmwareDownloaderRepository,
            fileUtils,
            fileReader,
            cloudDevice,
            coroutineScopes,
            firmwareManifestDiskCache,
            zipUtils,
        )
    }

    /**
     * Wires HAMMERHEAD_X. An AudioWise TWS provider is the primary and an AudioWise base provider
     * the secondary, both bound to the 0000fd65 UUID, together with the six-type zip firmware
     * manager. Its manager arguments match the Anzu builder name for name. Which provider is
     * primary is decided only by the named argument at the return.
     */
    private fun getAmeliaT3DeviceManager(bleDevice: BleDevice): AmeliaT3DeviceManager {
        // The cloud lookup comes first, so any exception it raises leaves no provider or firmware
        // manager constructed.
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get() as DataRepository
        // Inside these provider arguments, crcUtils and coroutineScopes still refer to the Lazy
        // fields, because the locals with those names are declared further down. Moving those
        // declarations above the providers would make the names resolve to the unwrapped objects,
        // and the .get() calls here would then have to go.
        val ameliaT3LorvevelTWSBleProvider = AudioWiseTWSBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )
        // The secondary is a different class from the primary but is built from the identical UUID
        // string. UUID.fromString throws IllegalArgumentException at build time if either literal
        // is edited into an invalid form.
        val ameliaT3LorvevelLeProvider = AudioWiseBaseBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )
        // Runs after both providers exist and repeats the cloud lookup. These six types and two
        // locations are exactly what every zip-using builder other than the three T2V2 variants
        // passes.
        val zipFileFirmwareManagerRepository = getZipFirmwareManager(
            bleDevice,
            listOf(
                FirmwareType.MC,
                FirmwareType.DC,
                FirmwareType.D2,
                FirmwareType.DP,
                FirmwareType.CT,
                FirmwareType.AD,
            ),
            listOf(
                FirmwareLocation.TWS_LEFT,
                FirmwareLocation.TWS_RIGHT,
            ),
        )
        // From here to the return, each collaborator is unwrapped into a local. Every get on a
        // field yields the instance already used above, so the crcUtils local is the same object
        // the providers received.
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val navigatorRepository = navigatorRepository.get() as NavigatorRepository
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        val textUtils = textUtils.get() as TextUtils
        val sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils
        val crcUtils = crcUtils.get() as CRCUtils
        val classicMacUtils = classicMacUtils.get() as ClassicMacUtils
        val pairingHelper = pairingHelper.get() as PairingHelper
        val knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        val analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        val extraConfigProviderFactory =
            extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        val appEnvironmentCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache
        // Manager arguments are named, so their order is free, but each name must exist on the
        // constructor. Unlike the T3V3 and T2V3 managers, this one is given no Context.
        return AmeliaT3DeviceManager(
            textUtils = textUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            primaryRazerBleManager = ameliaT3LorvevelTWSBleProvider,
            secondaryRazerBleManager = ameliaT3LorvevelLeProvider,
            firmwareManager = zipFileFirmwareManagerRepository,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache,
            crcUtils = crcUtils,
            coroutineScopes = coroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils,
            classicMacUtils = classicMacUtils,
            pairingHelper = pairingHelper,
            appEnvironmentDiskCache = appEnvironmentCache,
            analyticsHelper = analyticsHelper,
            extraConfigProviderFactory = extraConfigProviderFactory,
        )
    }

    /**
     * Wires HAMMERHEAD_T3V3. Two separate ActionTWSBleProviderImpl objects on the 52401523 UUID
     * serve as primary and secondary, alongside the bin firmware manager and the equalizer caches,
     * localeUtils and V4ProtocolUtils that only this builder and T2V3 take. It passes no crcUtils
     * or classicMacUtils, and unlike the AudioWise builders it hands the manager a Context.
     */
    private fun getAmeliaT3V3DeviceManager(bleDevice: BleDevice): AmeliaT3V3DeviceManager {
        // This local shadows the property. That is why the provider arguments below use
        // this.context and this.v4ProtocolUtils to reach the Lazy fields.
        val context = context.get() as Context
        // Here the context is unwrapped before the cloud lookup, so an unassigned context field
        // fails before the cache is consulted.
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get() as DataRepository
        // The manager receives this local; the providers read the field again through this., which
        // yields the same instance.
        val v4ProtocolUtils = v4ProtocolUtils.get() as V4ProtocolUtils
        // coroutineScopes needs no this. in these arguments because its local is declared only
        // further down, so at this point the name still resolves to the Lazy field.
        val ameliaT3V3LorvevelTWSBleProvider = ActionTWSBleProviderImpl(
            context = this.context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            serviceUUID = UUID.fromString("52401523-F97C-7F90-0E7F-6C6F4E36DB1C"),
            v4ProtocolUtils = this.v4ProtocolUtils.get() as V4ProtocolUtils,
        )
        // Same class and same UUID as the primary, but a separate object; nothing in this method
        // links the two providers.
        val ameliaT3V3LorvevelLeProvider = ActionTWSBleProviderImpl(
            context = this.context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            serviceUUID = UUID.fromString("52401523-F97C-7F90-0E7F-6C6F4E36DB1C"),
            v4ProtocolUtils = this.v4ProtocolUtils.get() as V4ProtocolUtils,
        )
        // Runs after both providers are built and repeats the cloud lookup inside
        // getBinFirmwareManager.
        val binFileFirmwareManagerRepository = getBinFirmwareManager(bleDevice)
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val navigatorRepository = navigatorRepository.get() as NavigatorRepository
        // From this line on, coroutineScopes names the unwrapped object rather than the Lazy
        // field.
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        val textUtils = textUtils.get() as TextUtils
        val sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils
        val knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache
        val cloudV2EqualizerListDiskCache =
            cloudV2EqualizerListDiskCache.get() as CloudV2EqualizerListDiskCache
        val cloudV2EqualizerLabelDiskCache =
            cloudV2EqualizerLabelDiskCache.get() as CloudV2EqualizerLabelDiskCache
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        val analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        val extraConfigProviderFactory =
            extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        val appEnvironmentCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache
        val localeUtils = localeUtils.get() as LocaleUtils
        val pairingHelper = pairingHelper.get() as PairingHelper
        // context here is the local unwrapped at the top of the method, the same instance both
        // providers received.
        return AmeliaT3V3DeviceManager(
            context = context,
            textUtils = textUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            primaryRazerBleManager = ameliaT3V3LorvevelTWSBleProvider,
            secondaryRazerBleManager = ameliaT3V3LorvevelLeProvider,
            firmwareManager = binFileFirmwareManagerRepository,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache,
            cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache,
            coroutineScopes = coroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils,
            v4ProtocolUtils = v4ProtocolUtils,
            pairingHelper = pairingHelper,
            localeUtils = localeUtils,
            appEnvironmentDiskCache = appEnvironmentCache,
            analyticsHelper = analyticsHelper,
            extraConfigProviderFactory = extraConfigProviderFactory,
        )
    }

    /**
     * Builds the manager for the HAMMERHEAD_T2V3 key. It has the same shape as the T3V3 builder
     * but uses the Lorvevel TWS provider class.
     */
    private fun getAmeliaT2V3DeviceManager(bleDevice: BleDevice): AmeliaT2V3DeviceManager {
        // No local named context is declared in this method, so every context.get() below reads
        // the field directly and needs no this.
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get() as DataRepository
        // This local shadows the field from here on, which is why both provider calls below write
        // this.v4ProtocolUtils.
        val v4ProtocolUtils = v4ProtocolUtils.get() as V4ProtocolUtils

        // Takes the same four named arguments as the ActionTWSBleProviderImpl calls in the T3V3
        // builder, on the same 52401523 UUID.
        val ameliaT2V3LorvevelTwsProvider = LorvevelTWSBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            serviceUUID = UUID.fromString("52401523-F97C-7F90-0E7F-6C6F4E36DB1C"),
            v4ProtocolUtils = this.v4ProtocolUtils.get() as V4ProtocolUtils,
        )

        // A second LorvevelTWSBleProviderImpl with the same UUID. It is passed as the LE provider
        // below.
        val ameliaT2V3LorvevelTwsProvider2 = LorvevelTWSBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            serviceUUID = UUID.fromString("52401523-F97C-7F90-0E7F-6C6F4E36DB1C"),
            v4ProtocolUtils = this.v4ProtocolUtils.get() as V4ProtocolUtils,
        )
        // Shares getBinFirmwareManager with T3V3; the cloud lookup made on the first line is
        // repeated inside it.
        val binFileFirmwareManagerRepository = getBinFirmwareManager(bleDevice)
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val navigatorRepository = navigatorRepository.get() as NavigatorRepository
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        val textUtils = textUtils.get() as TextUtils
        val sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils
        val pairingHelper = pairingHelper.get() as PairingHelper
        val knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache
        val cloudV2EqualizerListDiskCache =
            cloudV2EqualizerListDiskCache.get() as CloudV2EqualizerListDiskCache
        val cloudV2EqualizerLabelDiskCache =
            cloudV2EqualizerLabelDiskCache.get() as CloudV2EqualizerLabelDiskCache
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        val analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        val extraConfigProviderFactory =
            extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        val appEnvironmentCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache
        val localeUtils = localeUtils.get() as LocaleUtils

        // The argument names match the T3V3 builder's one for one. The context is unwrapped inline
        // here and is the same instance the providers got.
        return AmeliaT2V3DeviceManager(
            context = context.get() as Context,
            textUtils = textUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            primaryRazerBleManager = ameliaT2V3LorvevelTwsProvider,
            secondaryRazerBleManager = ameliaT2V3LorvevelTwsProvider2,
            firmwareManager = binFileFirmwareManagerRepository,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache,
            cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache,
            coroutineScopes = coroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils,
            v4ProtocolUtils = v4ProtocolUtils,
            pairingHelper = pairingHelper,
            localeUtils = localeUtils,
            appEnvironmentDiskCache = appEnvironmentCache,
            analyticsHelper = analyticsHelper,
            extraConfigProviderFactory = extraConfigProviderFactory,
        )
    }

    /**
     * Wires HAMMERHEAD_PRO. AudioWise providers on the 416d656c UUID, a literal shared only with
     * the T2 builder, are combined with the six-type zip firmware manager. Its manager arguments
     * match the T2 builder's.
     */
    private fun getAmeliaT1DeviceManager(bleDevice: BleDevice): AmeliaT1DeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get() as DataRepository
        // The UUID literal is written out in every provider call: the T1 and T2 builders hold four
        // copies of this one, one per provider.
        val ameliaT1LorvevelTWSBleProvider = AudioWiseTWSBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("416d656c-2d52-617a-6572-424c4501f40a"),
        )
        // As in T3, the crcUtils and coroutineScopes passed here resolve to the Lazy fields
        // because their locals come later.
        val ameliaT1LorvevelLeProvider = AudioWiseBaseBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("416d656c-2d52-617a-6572-424c4501f40a"),
        )
        // Same six types and two locations as every other caller of getZipFirmwareManager; the
        // cloud lookup is repeated inside.
        val zipFileFirmwareManagerRepository = getZipFirmwareManager(
            bleDevice,
            listOf(
                FirmwareType.MC,
                FirmwareType.DC,
                FirmwareType.D2,
                FirmwareType.DP,
                FirmwareType.CT,
                FirmwareType.AD,
            ),
            listOf(
                FirmwareLocation.TWS_LEFT,
                FirmwareLocation.TWS_RIGHT,
            ),
        )
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val navigatorRepository = navigatorRepository.get() as NavigatorRepository
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        val textUtils = textUtils.get() as TextUtils
        val sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils
        // Declared after the providers read the field, so this local does not shadow their
        // crcUtils arguments.
        val crcUtils = crcUtils.get() as CRCUtils
        val classicMacUtils = classicMacUtils.get() as ClassicMacUtils
        val pairingHelper = pairingHelper.get() as PairingHelper
        val knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        val analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        val extraConfigProviderFactory =
            extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        val appEnvironmentCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache
        // Receives exactly the same argument names as the T3 and Anzu managers.
        return AmeliaT1DeviceManager(
            textUtils = textUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            primaryRazerBleManager = ameliaT1LorvevelTWSBleProvider,
            secondaryRazerBleManager = ameliaT1LorvevelLeProvider,
            firmwareManager = zipFileFirmwareManagerRepository,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache,
            crcUtils = crcUtils,
            coroutineScopes = coroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils,
            classicMacUtils = classicMacUtils,
            pairingHelper = pairingHelper,
            appEnvironmentDiskCache = appEnvironmentCache,
            analyticsHelper = analyticsHelper,
            extraConfigProviderFactory = extraConfigProviderFactory,
        )
    }

    /**
     * Wires HAMMERHEAD_PRO_HS: the T1 layout moved to the 0000fd65 UUID, plus the chroma config
     * cache, chroma color list cache, chromaModeHelper and colorUtils.
     */
    private fun getAmeliaT1V2DeviceManager(bleDevice: BleDevice): AmeliaT1V2DeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get() as DataRepository
        // Only the UUID literal separates this provider call from its T1 counterpart.
        val ameliaT1V2LorvevelTWSBleProvider = AudioWiseTWSBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )
        val ameliaT1V2LorvevelLeProvider = AudioWiseBaseBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )
        // Same six-type, two-location zip firmware manager as T1, built after both providers.
        val zipFileFirmwareManagerRepository = getZipFirmwareManager(
            bleDevice,
            listOf(
                FirmwareType.MC,
                FirmwareType.DC,
                FirmwareType.D2,
                FirmwareType.DP,
                FirmwareType.CT,
                FirmwareType.AD,
            ),
            listOf(
                FirmwareLocation.TWS_LEFT,
                FirmwareLocation.TWS_RIGHT,
            ),
        )
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val navigatorRepository = navigatorRepository.get() as NavigatorRepository
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        val textUtils = textUtils.get() as TextUtils
        // The chroma collaborators read here (two caches, the mode helper and colorUtils) appear
        // only in this builder and the four T2V2-family builders.
        val chromaConfigDiskCache = chromaConfigDiskCache.get() as ChromaConfigDiskCache
        val chromaColorListDiskCache = chromaColorListDiskCache.get() as ChromaColorListDiskCache
        val chromaModeHelper = chromaModeHelper.get() as ChromaModeHelper
        val sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils
        val colorUtils = colorUtils.get() as ColorUtils
        val crcUtils = crcUtils.get() as CRCUtils
        val classicMacUtils = classicMacUtils.get() as ClassicMacUtils
        val pairingHelper = pairingHelper.get() as PairingHelper
        val knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        val analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        val extraConfigProviderFactory =
            extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        val appEnvironmentCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache
        // chromaColorListDiskCache receives a local of the same name here, whereas the T2V2-family
        // builders pass a local called chromaColorDiskCache; both read the same field.
        return AmeliaT1V2DeviceManager(
            textUtils = textUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            primaryRazerBleManager = ameliaT1V2LorvevelTWSBleProvider,
            secondaryRazerBleManager = ameliaT1V2LorvevelLeProvider,
            firmwareManager = zipFileFirmwareManagerRepository,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache,
            chromaConfigDiskCache = chromaConfigDiskCache,
            chromaColorListDiskCache = chromaColorListDiskCache,
            chromaModeHelper = chromaModeHelper,
            colorUtils = colorUtils,
            crcUtils = crcUtils,
            coroutineScopes = coroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils,
            classicMacUtils = classicMacUtils,
            pairingHelper = pairingHelper,
            appEnvironmentDiskCache = appEnvironmentCache,
            analyticsHelper = analyticsHelper,
            extraConfigProviderFactory = extraConfigProviderFactory,
        )
    }

    /**
     * Wires HAMMERHEAD with the same providers, UUID, firmware lists and argument names as the T1
     * builder; only the manager class differs.
     */
    private fun getAmeliaT2DeviceManager(bleDevice: BleDevice): AmeliaT2DeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get() as DataRepository
        // The 416d656c UUID appears only here and in the T1 builder.
        val ameliaT2LorvevelTWSBleProvider = AudioWiseTWSBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("416d656c-2d52-617a-6572-424c4501f40a"),
        )
        val ameliaT2LorvevelLeProvider = AudioWiseBaseBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("416d656c-2d52-617a-6572-424c4501f40a"),
        )

        // Six types and the left and right locations, as in every general zip-helper call.
        val zipFileFirmwareManagerRepository = getZipFirmwareManager(
            bleDevice,
            listOf(
                FirmwareType.MC,
                FirmwareType.DC,
                FirmwareType.D2,
                FirmwareType.DP,
                FirmwareType.CT,
                FirmwareType.AD,
            ),
            listOf(
                FirmwareLocation.TWS_LEFT,
                FirmwareLocation.TWS_RIGHT,
            ),
        )
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val navigatorRepository = navigatorRepository.get() as NavigatorRepository
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        val textUtils = textUtils.get() as TextUtils
        val sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils
        // Declared after the providers read the Lazy field, so the providers and this local still
        // end up with one shared instance.
        val crcUtils = crcUtils.get() as CRCUtils
        val classicMacUtils = classicMacUtils.get() as ClassicMacUtils
        val pairingHelper = pairingHelper.get() as PairingHelper
        val knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        val analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        val extraConfigProviderFactory =
            extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        val appEnvironmentCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache
        // crcUtils is placed earlier in this call than in T1, but named arguments make that order
        // irrelevant.
        return AmeliaT2DeviceManager(
            textUtils = textUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            crcUtils = crcUtils,
            primaryRazerBleManager = ameliaT2LorvevelTWSBleProvider,
            secondaryRazerBleManager = ameliaT2LorvevelLeProvider,
            firmwareManager = zipFileFirmwareManagerRepository,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache,
            coroutineScopes = coroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils,
            classicMacUtils = classicMacUtils,
            pairingHelper = pairingHelper,
            analyticsHelper = analyticsHelper,
            appEnvironmentDiskCache = appEnvironmentCache,
            extraConfigProviderFactory = extraConfigProviderFactory,
        )
    }

    /**
     * Wires HAMMERHEAD_V2: the T2 layout on the 0000fd65 UUID, with the six-type zip firmware
     * manager and the chroma collaborators added.
     */
    private fun getAmeliaT2V2DeviceManager(bleDevice: BleDevice): AmeliaT2V2DeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get() as DataRepository
        // Same provider classes and UUID as T1V2, T3 and Anzu.
        val ameliaT2V2LorvevelTWSBleProvider = AudioWiseTWSBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )
        val ameliaT2V2LorvevelLeProvider = AudioWiseBaseBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )
        // General zip helper with the standard six types; the three T2V2 variants below use the
        // AD-only helper instead.
        val zipFileFirmwareManagerRepository = getZipFirmwareManager(
            bleDevice,
            listOf(
                FirmwareType.MC,
                FirmwareType.DC,
                FirmwareType.D2,
                FirmwareType.DP,
                FirmwareType.CT,
                FirmwareType.AD,
            ),
            listOf(
                FirmwareLocation.TWS_LEFT,
                FirmwareLocation.TWS_RIGHT,
            ),
        )
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val navigatorRepository = navigatorRepository.get() as NavigatorRepository
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        val textUtils = textUtils.get() as TextUtils
        val chromaConfigDiskCache = chromaConfigDiskCache.get() as ChromaConfigDiskCache
        // Renamed to chromaColorDiskCache locally; the named argument at the return maps it back
        // to chromaColorListDiskCache.
        val chromaColorDiskCache = chromaColorListDiskCache.get() as ChromaColorListDiskCache
        val chromaModeHelper = chromaModeHelper.get() as ChromaModeHelper
        val sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils
        val colorUtils = colorUtils.get() as ColorUtils
        val crcUtils = crcUtils.get() as CRCUtils
        val classicMacUtils = classicMacUtils.get() as ClassicMacUtils
        val pairingHelper = pairingHelper.get() as PairingHelper
        val knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        val analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        val extraConfigProviderFactory =
            extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        val appEnvironmentCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache
        // Twenty-two named arguments; each variant builder passes these same names plus
        // cfuUpdateManager.
        return AmeliaT2V2DeviceManager(
            textUtils = textUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            crcUtils = crcUtils,
            primaryRazerBleManager = ameliaT2V2LorvevelTWSBleProvider,
            secondaryRazerBleManager = ameliaT2V2LorvevelLeProvider,
            firmwareManager = zipFileFirmwareManagerRepository,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache,
            chromaConfigDiskCache = chromaConfigDiskCache,
            chromaColorListDiskCache = chromaColorDiskCache,
            chromaModeHelper = chromaModeHelper,
            colorUtils = colorUtils,
            coroutineScopes = coroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils,
            classicMacUtils = classicMacUtils,
            pairingHelper = pairingHelper,
            analyticsHelper = analyticsHelper,
            extraConfigProviderFactory = extraConfigProviderFactory,
            appEnvironmentDiskCache = appEnvironmentCache,
        )
    }

    /**
     * Keeps the T2V2 providers, UUID and chroma collaborators, but limits firmware to the AD type
     * through getAdZipFirmwareManager and adds a cfuUpdateManager. Its remaining arguments match
     * T2V2's name for name.
     */
    private fun getAmeliaT2V2XboxDeviceManager(bleDevice: BleDevice): AmeliaT2V2XboxDeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get() as DataRepository
        // Same AudioWise TWS and base provider pair on the 0000fd65 UUID as the T2V2 builder.
        val ameliaT2V2XboxLorvevelTWSBleProvider = AudioWiseTWSBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )
        val ameliaT2V2XboxLorvevelLeProvider = AudioWiseBaseBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )

        // AD-only firmware on the left and right locations; the cloud lookup repeats inside the
        // helper.
        val adZipFirmwareManager = getAdZipFirmwareManager(bleDevice)
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val navigatorRepository = navigatorRepository.get() as NavigatorRepository
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        val textUtils = textUtils.get() as TextUtils
        val chromaConfigDiskCache = chromaConfigDiskCache.get() as ChromaConfigDiskCache
        val chromaColorDiskCache = chromaColorListDiskCache.get() as ChromaColorListDiskCache
        val chromaModeHelper = chromaModeHelper.get() as ChromaModeHelper
        val sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils
        val colorUtils = colorUtils.get() as ColorUtils
        val crcUtils = crcUtils.get() as CRCUtils
        val classicMacUtils = classicMacUtils.get() as ClassicMacUtils
        val pairingHelper = pairingHelper.get() as PairingHelper
        // Read only by this builder and the next two. If the field was never assigned, only these
        // three keys fail, with UninitializedPropertyAccessException.
        val cfuUpdateManager = cfuUpdateManager.get() as CFUUpdateManager
        val knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        val analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        val extraConfigProviderFactory =
            extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        val appEnvironmentCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache
        // Twenty-three named arguments, shared name for name with the next two builders.
        return AmeliaT2V2XboxDeviceManager(
            textUtils = textUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            crcUtils = crcUtils,
            primaryRazerBleManager = ameliaT2V2XboxLorvevelTWSBleProvider,
            secondaryRazerBleManager = ameliaT2V2XboxLorvevelLeProvider,
            firmwareManager = adZipFirmwareManager,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache,
            chromaConfigDiskCache = chromaConfigDiskCache,
            chromaColorListDiskCache = chromaColorDiskCache,
            chromaModeHelper = chromaModeHelper,
            colorUtils = colorUtils,
            coroutineScopes = coroutineScopes,
            cfuUpdateManager = cfuUpdateManager,
            sharedPreferencesUtils = sharedPreferencesUtils,
            classicMacUtils = classicMacUtils,
            pairingHelper = pairingHelper,
            analyticsHelper = analyticsHelper,
            extraConfigProviderFactory = extraConfigProviderFactory,
            appEnvironmentDiskCache = appEnvironmentCache,
        )
    }

    /**
     * Wired identically to the previous builder, argument for argument; only the manager class and
     * the provider local names differ.
     */
    private fun getAmeliaT2V2PS5DeviceManager(bleDevice: BleDevice): AmeliaT2V2PS5DeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get() as DataRepository
        // Despite the different local names, this is the same AudioWise TWS provider class on the
        // 0000fd65 UUID used by the other T2V2-family builders.
        val ameliaT2V2PS5AirohaTwsBleGattProvider = AudioWiseTWSBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )
        val ameliaT2V2PS5AirohaLeBleGattProvider = AudioWiseBaseBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )

        // Same AD-only firmware manager as the other two variants.
        val adZipFirmwareManager = getAdZipFirmwareManager(bleDevice)
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val navigatorRepository = navigatorRepository.get() as NavigatorRepository
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        val textUtils = textUtils.get() as TextUtils
        val chromaConfigDiskCache = chromaConfigDiskCache.get() as ChromaConfigDiskCache
        val chromaColorDiskCache = chromaColorListDiskCache.get() as ChromaColorListDiskCache
        val chromaModeHelper = chromaModeHelper.get() as ChromaModeHelper
        val sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils
        val colorUtils = colorUtils.get() as ColorUtils
        val crcUtils = crcUtils.get() as CRCUtils
        val classicMacUtils = classicMacUtils.get() as ClassicMacUtils
        val pairingHelper = pairingHelper.get() as PairingHelper
        // As in the previous builder, cfuUpdateManager is passed only to this variant manager.
        val cfuUpdateManager = cfuUpdateManager.get() as CFUUpdateManager
        val knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        val analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        val extraConfigProviderFactory =
            extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        val appEnvironmentCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache
        // Same twenty-three named arguments as the previous variant builder.
        return AmeliaT2V2PS5DeviceManager(
            textUtils = textUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            crcUtils = crcUtils,
            primaryRazerBleManager = ameliaT2V2PS5AirohaTwsBleGattProvider,
            secondaryRazerBleManager = ameliaT2V2PS5AirohaLeBleGattProvider,
            firmwareManager = adZipFirmwareManager,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache,
            chromaConfigDiskCache = chromaConfigDiskCache,
            chromaColorListDiskCache = chromaColorDiskCache,
            chromaModeHelper = chromaModeHelper,
            colorUtils = colorUtils,
            coroutineScopes = coroutineScopes,
            cfuUpdateManager = cfuUpdateManager,
            sharedPreferencesUtils = sharedPreferencesUtils,
            classicMacUtils = classicMacUtils,
            pairingHelper = pairingHelper,
            analyticsHelper = analyticsHelper,
            extraConfigProviderFactory = extraConfigProviderFactory,
            appEnvironmentDiskCache = appEnvironmentCache,
        )
    }

    /**
     * The third T2V2 variant, wired identically to the previous two; only the manager class
     * differs.
     */
    private fun getAmeliaT2V2EditionsDeviceManager(bleDevice: BleDevice): AmeliaT2V2EditionsDeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get() as DataRepository
        // Same AudioWise provider pair and 0000fd65 UUID as the other variants.
        val ameliaT2V2EditionsLorvevelTwsBleGattProvider = AudioWiseTWSBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )
        val ameliaT2V2EditionsLorvevelLeBleGattProvider = AudioWiseBaseBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )

        // AD-only firmware manager, as for the other two variants.
        val adZipFirmwareManager = getAdZipFirmwareManager(bleDevice)
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val navigatorRepository = navigatorRepository.get() as NavigatorRepository
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        val textUtils = textUtils.get() as TextUtils
        val chromaConfigDiskCache = chromaConfigDiskCache.get() as ChromaConfigDiskCache
        val chromaColorDiskCache = chromaColorListDiskCache.get() as ChromaColorListDiskCache
        val chromaModeHelper = chromaModeHelper.get() as ChromaModeHelper
        val sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils
        val colorUtils = colorUtils.get() as ColorUtils
        val crcUtils = crcUtils.get() as CRCUtils
        val classicMacUtils = classicMacUtils.get() as ClassicMacUtils
        val pairingHelper = pairingHelper.get() as PairingHelper
        val cfuUpdateManager = cfuUpdateManager.get() as CFUUpdateManager
        val knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        val analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        val extraConfigProviderFactory =
            extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        val appEnvironmentCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache
        // Same twenty-three named arguments as the other two variant managers.
        return AmeliaT2V2EditionsDeviceManager(
            textUtils = textUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            crcUtils = crcUtils,
            primaryRazerBleManager = ameliaT2V2EditionsLorvevelTwsBleGattProvider,
            secondaryRazerBleManager = ameliaT2V2EditionsLorvevelLeBleGattProvider,
            firmwareManager = adZipFirmwareManager,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache,
            chromaConfigDiskCache = chromaConfigDiskCache,
            chromaColorListDiskCache = chromaColorDiskCache,
            chromaModeHelper = chromaModeHelper,
            colorUtils = colorUtils,
            coroutineScopes = coroutineScopes,
            cfuUpdateManager = cfuUpdateManager,
            sharedPreferencesUtils = sharedPreferencesUtils,
            classicMacUtils = classicMacUtils,
            pairingHelper = pairingHelper,
            analyticsHelper = analyticsHelper,
            extraConfigProviderFactory = extraConfigProviderFactory,
            appEnvironmentDiskCache = appEnvironmentCache,
        )
    }

    /**
     * Wires ANZU with exactly what the T3 builder uses: AudioWise providers on the 0000fd65 UUID,
     * the six-type zip firmware manager and the same argument names. Only the manager class
     * differs.
     */
    private fun getAnzuDeviceManager(bleDevice: BleDevice): AnzuDeviceManager {
        val cloudDevice = getCloudDevice(bleDevice)
        val dataRepository = dataRepository.get() as DataRepository
        // Inside these arguments, crcUtils and coroutineScopes still mean the Lazy fields, because
        // their locals are declared only after the firmware manager.
        val anzuAudioWiseTwsProvider = AudioWiseTWSBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )
        val anzuAudioWiseLeProvider = AudioWiseBaseBleProviderImpl(
            context = context.get() as Context,
            coroutineScopes = coroutineScopes.get() as CoroutineScopes,
            crcUtils = crcUtils.get() as CRCUtils,
            serviceUUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb"),
        )
        // Standard six types and left and right locations, built after both providers and
        // repeating the cloud lookup.
        val zipFileFirmwareManagerRepository = getZipFirmwareManager(
            bleDevice,
            listOf(
                FirmwareType.MC,
                FirmwareType.DC,
                FirmwareType.D2,
                FirmwareType.DP,
                FirmwareType.CT,
                FirmwareType.AD,
            ),
            listOf(
                FirmwareLocation.TWS_LEFT,
                FirmwareLocation.TWS_RIGHT,
            ),
        )
        val firmwareManifestDiskCache =
            firmwareManifestDiskCache.get() as FirmwareManifestDiskCache
        val navigatorRepository = navigatorRepository.get() as NavigatorRepository
        val coroutineScopes = coroutineScopes.get() as CoroutineScopes
        val textUtils = textUtils.get() as TextUtils
        val sharedPreferencesUtils = sharedPreferencesUtils.get() as SharedPreferencesUtils
        val crcUtils = crcUtils.get() as CRCUtils
        val classicMacUtils = classicMacUtils.get() as ClassicMacUtils
        val pairingHelper = pairingHelper.get() as PairingHelper
        val knownDevicesDiskCache = knownDevicesDiskCache.get() as KnownDevicesDiskCache
        val cloudDeviceDiskCache = cloudDeviceDiskCache.get() as CloudDeviceDiskCache
        val analyticsHelper = analyticsHelper.get() as AnalyticsHelper
        val extraConfigProviderFactory =
            extraConfigProviderFactory.get() as ExtraConfigProviderFactory
        val appEnvironmentCache = appEnvironmentDiskCache.get() as AppEnvironmentDiskCache
        // The arguments appear in a different order than in the T3 builder, but they are named, so
        // the constructor receives the same values.
        return AnzuDeviceManager(
            textUtils = textUtils,
            navigatorRepository = navigatorRepository,
            dataRepository = dataRepository,
            cloudDevice = cloudDevice,
            crcUtils = crcUtils,
            primaryRazerBleManager = anzuAudioWiseTwsProvider,
            secondaryRazerBleManager = anzuAudioWiseLeProvider,
            firmwareManager = zipFileFirmwareManagerRepository,
            knownDevicesDiskCache = knownDevicesDiskCache,
            cloudDeviceDiskCache = cloudDeviceDiskCache,
            firmwareManifestDiskCache = firmwareManifestDiskCache,
            coroutineScopes = coroutineScopes,
            sharedPreferencesUtils = sharedPreferencesUtils,
            classicMacUtils = classicMacUtils,
            pairingHelper = pairingHelper,
            analyticsHelper = analyticsHelper,
            appEnvironmentDiskCache = appEnvironmentCache,
            extraConfigProviderFactory = extraConfigProviderFactory,
        )
    }
}

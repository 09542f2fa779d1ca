/*
 * Builds the application's object graph as a tree of nested components: a root singleton
 * component, then activity-retained, view-model, activity, fragment, view and service components,
 * each made by its own builder and holding references to its parents. Every binding is served by a
 * SwitchingProvider whose integer id selects one construction branch. That branch reads other
 * providers from the owning component's fields when it runs, so the graph is resolved on demand
 * rather than at construction. Providers wrapped with DoubleCheck.provider cache their first
 * result for the life of the root, and bare ones build anew on each get(). The root must finish
 * its six initialize methods before any get() runs.
 */
package com.daltanor.audio.app;

import com.daltanor.audio.di.AppModule;
import com.daltanor.audio.di.CacheConfigurationModule;
import com.daltanor.device.di.DeviceManagerModule;
import com.daltanor.di.AppConfigurationModule;
import com.daltanor.di.NetworkModule;
import java.util.Objects;
import com.daltanor.device.manager.impl.BarracudaDeviceManagerFactory;
import com.daltanor.device.manager.impl.BarracudaDeviceManagerFactory_MembersInjector;
import com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory;
import com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory_MembersInjector;
import com.daltanor.bluetooth.data.datasource.common.scan.BaseScanRepositoryImpl_MembersInjector;
import com.daltanor.bluetooth.data.datasource.common.scan.LaylaScanRepositoryImpl;
import com.daltanor.common.utils.BleAnalyticsLogger;
import com.daltanor.device.manager.impl.HammerheadDeviceManagerFactory;
import com.daltanor.device.manager.impl.HammerheadDeviceManagerFactory_MembersInjector;
import com.daltanor.device.manager.impl.KairaDeviceManagerFactory;
import com.daltanor.device.manager.impl.KairaDeviceManagerFactory_MembersInjector;
import com.daltanor.device.manager.impl.KrakenDeviceManagerFactory;
import com.daltanor.device.manager.impl.KrakenDeviceManagerFactory_MembersInjector;
import com.daltanor.device.manager.impl.LaylaDeviceManagerFactory;
import com.daltanor.device.manager.impl.LaylaDeviceManagerFactory_MembersInjector;
import com.daltanor.device.manager.impl.LeviathanDeviceManagerFactory;
import com.daltanor.device.manager.impl.LeviathanDeviceManagerFactory_MembersInjector;
import com.daltanor.android.timeapi.WorldTimeService;
import com.daltanor.audio.cloudmanifest.cloud.RazerCloudService;
import com.daltanor.bluetooth.data.datasource.common.scan.ScanRepositoryImpl;
import com.daltanor.bluetooth.data.mapper.BleDeviceMapper;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NetworkStateRepository;
import com.daltanor.common.utils.DateHelper;
import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.data.datasource.DataRepositoryImpl;
import com.daltanor.data.datasource.cloud.AppUpdateService;
import com.daltanor.data.datasource.cloud.FirmwareManifestService;
import com.daltanor.data.datasource.cloud.LaylaManifestService;
import com.daltanor.data.datasource.cloud.V2EqualizerManifestService;
import com.daltanor.data.mapper.CustomEqualizerListMapper;
import com.daltanor.data.mapper.JsonAppUpdateMapper;
import com.daltanor.data.mapper.JsonCategoryListMapper;
import com.daltanor.data.mapper.JsonCategoryMapper;
import com.daltanor.data.mapper.JsonCloudUnsupportedDeviceListMapper;
import com.daltanor.data.mapper.JsonCloudWhiteListMapper;
import com.daltanor.data.mapper.JsonCopyrightMapper;
import com.daltanor.data.mapper.JsonCustomEqualizerDeviceMapper;
import com.daltanor.data.mapper.JsonCustomEqualizerMapper;
import com.daltanor.data.mapper.JsonDeviceListMapper;
import com.daltanor.data.mapper.JsonDeviceMapper;
import com.daltanor.data.mapper.JsonExtraUrlsMapper;
import com.daltanor.data.mapper.JsonFirmwareMapper;
import com.daltanor.data.mapper.JsonImageMapper;
import com.daltanor.data.mapper.JsonScanParamMapper;
import com.daltanor.data.mapper.JsonStringDataMapper;
import com.daltanor.data.mapper.JsonUnsupportedDeviceListMapper;
import com.daltanor.data.mapper.JsonV2EqLabelItemMapper;
import com.daltanor.data.mapper.JsonV2EqLabelMapper;
import com.daltanor.data.mapper.JsonV2EqLabelNameMapper;
import com.daltanor.data.mapper.JsonV2EqualizerListIteNameMapper;
import com.daltanor.data.mapper.JsonV2EqualizerListItemMapper;
import com.daltanor.data.mapper.JsonV2EqualizerListLabelMapper;
import com.daltanor.data.mapper.JsonV2EqualizerListMapper;
import com.daltanor.data.mapper.ProductListJsonMapper;
import com.daltanor.data.mapper.RealmCategoryMapper;
import com.daltanor.data.mapper.RealmCopyrightMapper;
import com.daltanor.data.mapper.RealmDeviceMapper;
import com.daltanor.data.mapper.RealmExtraUrlsMapper;
import com.daltanor.data.mapper.RealmFirmwareMapper;
import com.daltanor.data.mapper.RealmImageMapper;
import com.daltanor.data.mapper.RealmScanParamMapper;
import com.daltanor.data.mapper.RealmStringDataMapper;
import com.daltanor.data.mapper.RealmV2EqLabelItemMapper;
import com.daltanor.data.mapper.RealmV2EqLabelMapper;
import com.daltanor.data.mapper.RealmV2EqualizerListItemMapper;
import com.daltanor.data.mapper.RealmV2EqualizerListMapper;
import com.daltanor.data.mapper.RoomKnownDeviceMapper;
import com.daltanor.data.network.RegionalUrlProvider;
import com.daltanor.device.manager.impl.OpusDeviceManagerFactory;
import com.daltanor.device.manager.impl.OpusDeviceManagerFactory_MembersInjector;
import com.daltanor.di.NetworkModule_ProvideWorldTimeServiceFactory;
import com.daltanor.domain.repository.disk.CloudDeviceCategoryDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.CloudUnsupportedDeviceListDiskCache;
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache;
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache;
import com.daltanor.domain.repository.disk.CloudWhiteListDiskCache;
import com.daltanor.domain.repository.disk.CustomEqualizerListDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.memory.AppUpdateManifestMemCache;
import com.daltanor.domain.repository.memory.LaylaManifestMemCache;
import com.daltanor.domain.repository.memory.UnixTimeMemCache;
import java.util.Set;
import android.content.Context;
import com.daltanor.audio.datasource.PairedDeviceRepositoryImpl;
import com.daltanor.audio.di.AppModule_ProvideApiKeyManagerFactory;
import com.daltanor.audio.di.AppModule_ProvideClassicMacAddressFactory;
import com.daltanor.audio.di.AppModule_ProvideCoroutineScopesFactory;
import com.daltanor.audio.di.AppModule_ProvideFeedbackHelperFactory;
import com.daltanor.audio.di.AppModule_ProvideFileUtilsFactory;
import com.daltanor.audio.di.AppModule_ProvideLaylaPairingHelperFactory;
import com.daltanor.audio.di.AppModule_ProvideNetworkUtilsFactory;
import com.daltanor.audio.di.AppModule_ProvidePairingHelperFactory;
import com.daltanor.audio.di.AppModule_ProvideRazerV4ProtocolUtilsFactory;
import com.daltanor.audio.di.AppModule_ProvideUtilitiesFactory;
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;
import com.daltanor.bluetooth.data.datasource.common.scan.LaylaScanRepositoryImpl_Factory;
import com.daltanor.bluetooth.data.datasource.common.scan.ScanRepositoryImpl_Factory;
import com.daltanor.bluetooth.data.mapper.LaylaSupportedBleDeviceMapper;
import com.daltanor.bluetooth.domain.repository.ScanRepository;
import com.daltanor.bluetooth.utils.BleAddressUtils;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.common.data.repository.BluetoothStateRepositoryImpl;
import com.daltanor.common.data.repository.GPSLocationStateRepositoryImpl;
import com.daltanor.common.data.repository.navigation.NavigatorRepositoryImpl;
import com.daltanor.common.domain.repository.AppDispatcher;
import com.daltanor.common.domain.repository.AppDispatcherImpl;
import com.daltanor.common.utils.ColorUtils;
import com.daltanor.common.utils.FileReader;
import com.daltanor.common.utils.FileUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SystemUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.common.utils.TimberUtils;
import com.daltanor.common.utils.ZipUtils;
import com.daltanor.data.datasource.disk.AppEnvironmentDiskCacheImpl;
import com.daltanor.data.datasource.disk.ChromaColorListDiskCacheImpl;
import com.daltanor.data.datasource.disk.ChromaConfigDiskCacheImpl;
import com.daltanor.data.datasource.disk.CloudDeviceCategoryDiskCacheImpl;
import com.daltanor.data.datasource.disk.CloudDeviceDiskCacheImpl;
import com.daltanor.data.datasource.disk.CloudUnsupportedDeviceListDiskCacheImpl;
import com.daltanor.data.datasource.disk.CloudV2EqualizerLabelDiskCacheImpl;
import com.daltanor.data.datasource.disk.CloudV2EqualizerListDiskCacheImpl;
import com.daltanor.data.datasource.disk.CloudWhiteListDiskCacheImpl;
import com.daltanor.data.datasource.disk.CurrentChromaEffectDiskCacheImpl;
import com.daltanor.data.datasource.disk.CustomEqualizerListDiskCacheImpl;
import com.daltanor.data.datasource.disk.FirmwareManifestDiskCacheImpl;
import com.daltanor.data.datasource.disk.KnownDevicesDiskCacheImpl;
import com.daltanor.data.datasource.disk.KnownDevicesSettingsDiskCacheImpl;
import com.daltanor.data.datasource.disk.UnixTimeDiskCacheImpl;
import com.daltanor.data.datasource.firmware.FirmwareDownloaderRepositoryImpl;
import com.daltanor.data.datasource.memory.AppUIStateMemCacheImpl;
import com.daltanor.data.datasource.memory.AppUpdateManifestMemCacheImpl;
import com.daltanor.data.datasource.memory.LaylaManifestMemCacheImpl;
import com.daltanor.data.entity.realm.RealmManager;
import com.daltanor.data.mapper.AudioWiseVersionMapper;
import com.daltanor.data.network.RetryInterceptor;
import com.daltanor.data.room.AudioAppDatabase;
import com.daltanor.data.room.dao.JsonCacheDao;
import com.daltanor.data.room.dao.KnownDeviceDao;
import com.daltanor.data.room.migration.RealmToRoomMigration;
import com.daltanor.data.util.ImageDownloader;
import com.daltanor.device.di.DeviceManagerModule_ProvideExtraConfigProviderFactoryFactory;
import com.daltanor.device.di.DeviceManagerModule_ProvidesDeviceManagerFactoryFactory;
import com.daltanor.device.manager.chroma.ChromaModeHelper;
import com.daltanor.device.manager.impl.BarracudaDeviceManagerFactory_Factory;
import com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory_Factory;
import com.daltanor.device.manager.impl.DeviceManagerFactory;
import com.daltanor.device.manager.impl.HammerheadDeviceManagerFactory_Factory;
import com.daltanor.device.manager.impl.KairaDeviceManagerFactory_Factory;
import com.daltanor.device.manager.impl.KrakenDeviceManagerFactory_Factory;
import com.daltanor.device.manager.impl.LaylaDeviceManagerFactory_Factory;
import com.daltanor.device.manager.impl.LeviathanDeviceManagerFactory_Factory;
import com.daltanor.device.manager.impl.OpusDeviceManagerFactory_Factory;
import com.daltanor.device.manager.layla.remap.cache.LaylaRemapDiskCacheImpl;
import com.daltanor.device.utils.AnalyticsHelperImpl;
import com.daltanor.di.AppConfigurationModule_ProvideAppConfigurationRepositoryFactory;
import com.daltanor.di.AppConfigurationRepository;
import com.daltanor.di.CloudRepositoryModule_ProvideCloudRepositoryFactory;
import com.daltanor.di.NetworkModule_ProvideAppEnvironmentFactory;
import com.daltanor.di.NetworkModule_ProvideAppEnvironmentNameFactory;
import com.daltanor.di.NetworkModule_ProvideAppEnvironmentPathFactory;
import com.daltanor.di.NetworkModule_ProvideAppUpdateServiceFactory;
import com.daltanor.di.NetworkModule_ProvideCFUJsonUrlFactory;
import com.daltanor.di.NetworkModule_ProvideCfuManagerFactory;
import com.daltanor.di.NetworkModule_ProvideCloudWhiteListServiceFactory;
import com.daltanor.di.NetworkModule_ProvideCommonPathFactory;
import com.daltanor.di.NetworkModule_ProvideConverterFactoryFactory;
import com.daltanor.di.NetworkModule_ProvideFirmwareManifestServiceFactory;
import com.daltanor.di.NetworkModule_ProvideImageLoaderFactory;
import com.daltanor.di.NetworkModule_ProvideJsonFactory;
import com.daltanor.di.NetworkModule_ProvideLaylaManifestServiceFactory;
import com.daltanor.di.NetworkModule_ProvideOkHttpClientBuilderFactory;
import com.daltanor.di.NetworkModule_ProvideOkHttpClientFactory;
import com.daltanor.di.NetworkModule_ProvideRazerAnalyticsKeyFactory;
import com.daltanor.di.NetworkModule_ProvideRazerAnalyticsStreamNameFactory;
import com.daltanor.di.NetworkModule_ProvideRazerAnalyticsURLFactory;
import com.daltanor.di.NetworkModule_ProvideRetrofitBuilderFactory;
import com.daltanor.di.NetworkModule_ProvideV2EqualizerServiceFactory;
import com.daltanor.di.RoomModule_ProvideAudioAppDatabaseFactory;
import com.daltanor.di.RoomModule_ProvideJsonCacheDaoFactory;
import com.daltanor.di.RoomModule_ProvideKnownDeviceDaoFactory;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;
import com.daltanor.stt.SpeechRecognitionManager;
import com.daltanor.stt.TextToSpeechManager;
import com.daltanor.stt.api.AudioCommandService;
import com.daltanor.stt.repository.AudioCommandRepository;
import android.app.Service;
import com.daltanor.audio.di.AppModule_ProvidePackageInfoFactory;
import com.daltanor.di.NetworkModule_ProvideAudioCommandServiceFactory;
import com.daltanor.di.NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory;
import com.daltanor.stt.security.ApiKeyManager;
import java.util.Map;
import com.daltanor.audio.ui.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.SpeechRecognitionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.common.PermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.common.error.ErrorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.about.AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.chroma.ChromaRGBViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.AncOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.AudioModeOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.LightingOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.MicMuteOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.connected.OnBoardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMicViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.dfu.DfuViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.edit.RenameDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.EqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.fittest.FitTestViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.info.InfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.list.ProductListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.pair.PairViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.pairguide.PairGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.remap.RemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.remote.RemoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.scan.list.ScanListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.setting.SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.tutorial.TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.product.webview.WebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.splash.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.tester.TesterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.daltanor.audio.ui.MainViewModel;
import com.daltanor.audio.ui.SpeechRecognitionViewModel;
import com.daltanor.audio.ui.common.PermissionViewModel;
import com.daltanor.audio.ui.common.error.ErrorViewModel;
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel;
import com.daltanor.audio.ui.handler.UIHandler;
import com.daltanor.audio.ui.product.about.AboutViewModel;
import com.daltanor.audio.ui.product.chroma.ChromaRGBViewModel;
import com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.AncOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.AudioModeOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.LightingOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.MicMuteOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel;
import com.daltanor.audio.ui.product.connected.OnBoardViewModel;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryViewModel;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraViewModel;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMicViewModel;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerViewModel;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel;
import com.daltanor.audio.ui.product.dfu.DfuViewModel;
import com.daltanor.audio.ui.product.edit.RenameDeviceViewModel;
import com.daltanor.audio.ui.product.equalizer.EqualizerViewModel;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel;
import com.daltanor.audio.ui.product.equalizer.v2.mapper.V2EqUIDataMapper;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel;
import com.daltanor.audio.ui.product.fittest.FitTestViewModel;
import com.daltanor.audio.ui.product.info.InfoViewModel;
import com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedItemMapper;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapStateMapper;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel;
import com.daltanor.audio.ui.product.list.ProductListViewModel;
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel;
import com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheetViewModel;
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel;
import com.daltanor.audio.ui.product.pair.PairViewModel;
import com.daltanor.audio.ui.product.pairguide.PairGuideViewModel;
import com.daltanor.audio.ui.product.remap.RemapGestureItemMapper;
import com.daltanor.audio.ui.product.remap.RemapViewModel;
import com.daltanor.audio.ui.product.remote.RemoteViewModel;
import com.daltanor.audio.ui.product.scan.list.ScanListViewModel;
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel;
import com.daltanor.audio.ui.product.setting.SettingViewModel;
import com.daltanor.audio.ui.product.tutorial.TutorialViewModel;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel;
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel;
import com.daltanor.audio.ui.product.webview.WebViewViewModel;
import com.daltanor.audio.ui.splash.SplashViewModel;
import com.daltanor.audio.ui.tester.TesterViewModel;
import com.daltanor.data.mapper.RealmChromaColorListMapper;
import android.app.Activity;
import com.daltanor.audio.ui.MainActivity;
import com.daltanor.audio.ui.MainActivity_MembersInjector;
import com.daltanor.audio.ui.product.chroma.ChromaRGBActivity;
import com.daltanor.audio.ui.product.chroma.ChromaRGBActivity_MembersInjector;
import com.daltanor.audio.ui.splash.SplashActivity;
import com.daltanor.audio.ui.splash.SplashActivity_MembersInjector;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.audio.ui.MainViewModel_HiltModules;
import com.daltanor.audio.ui.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.SpeechRecognitionViewModel_HiltModules;
import com.daltanor.audio.ui.SpeechRecognitionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.common.PermissionViewModel_HiltModules;
import com.daltanor.audio.ui.common.PermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.common.error.ErrorViewModel_HiltModules;
import com.daltanor.audio.ui.common.error.ErrorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel_HiltModules;
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.about.AboutViewModel_HiltModules;
import com.daltanor.audio.ui.product.about.AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.chroma.ChromaRGBViewModel_HiltModules;
import com.daltanor.audio.ui.product.chroma.ChromaRGBViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.AncOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.AncOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.AudioModeOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.AudioModeOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.HsAudioOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.LightingOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.LightingOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.MicMuteOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.MicMuteOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel_HiltModules;
import com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.connected.OnBoardViewModel_HiltModules;
import com.daltanor.audio.ui.product.connected.OnBoardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel_HiltModules;
import com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel_HiltModules;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel_HiltModules;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel_HiltModules;
import com.daltanor.audio.ui.product.dashboard.DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryViewModel_HiltModules;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraViewModel_HiltModules;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMicViewModel_HiltModules;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMicViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerViewModel_HiltModules;
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel_HiltModules;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.dfu.DfuViewModel_HiltModules;
import com.daltanor.audio.ui.product.dfu.DfuViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.edit.RenameDeviceViewModel_HiltModules;
import com.daltanor.audio.ui.product.edit.RenameDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.EqualizerViewModel_HiltModules;
import com.daltanor.audio.ui.product.equalizer.EqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel_HiltModules;
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel_HiltModules;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel_HiltModules;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel_HiltModules;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel_HiltModules;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.fittest.FitTestViewModel_HiltModules;
import com.daltanor.audio.ui.product.fittest.FitTestViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.info.InfoViewModel_HiltModules;
import com.daltanor.audio.ui.product.info.InfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel_HiltModules;
import com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel_HiltModules;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel_HiltModules;
import com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel_HiltModules;
import com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel_HiltModules;
import com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.list.ProductListViewModel_HiltModules;
import com.daltanor.audio.ui.product.list.ProductListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel_HiltModules;
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel_HiltModules;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheetViewModel_HiltModules;
import com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel_HiltModules;
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.pair.PairViewModel_HiltModules;
import com.daltanor.audio.ui.product.pair.PairViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.pairguide.PairGuideViewModel_HiltModules;
import com.daltanor.audio.ui.product.pairguide.PairGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.remap.RemapViewModel_HiltModules;
import com.daltanor.audio.ui.product.remap.RemapViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.remote.RemoteViewModel_HiltModules;
import com.daltanor.audio.ui.product.remote.RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.scan.list.ScanListViewModel_HiltModules;
import com.daltanor.audio.ui.product.scan.list.ScanListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel_HiltModules;
import com.daltanor.audio.ui.product.scan.scan.ScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.setting.SettingViewModel_HiltModules;
import com.daltanor.audio.ui.product.setting.SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.tutorial.TutorialViewModel_HiltModules;
import com.daltanor.audio.ui.product.tutorial.TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel_HiltModules;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel_HiltModules;
import com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.product.webview.WebViewViewModel_HiltModules;
import com.daltanor.audio.ui.product.webview.WebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.splash.SplashViewModel_HiltModules;
import com.daltanor.audio.ui.splash.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.daltanor.audio.ui.tester.TesterViewModel_HiltModules;
import com.daltanor.audio.ui.tester.TesterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import coil.ImageLoader;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Collections;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import androidx.fragment.app.Fragment;

// Generated component that wires up the application's singleton dependencies.
public final class DaggerAudioApp_HiltComponents_SingletonC {
  /**
   * The outer class has no instances; callers start from builder(), and the root component comes
   * out of Builder.build() as a SingletonCImpl.
   */
  private DaggerAudioApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call, so two callers never share module choices. Nothing is
   * checked until build() runs, which is where a missing context module is reported.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances for the root component. Four of the five stored modules fall back to
   * a no-argument instance when unset, while the application context module has no fallback and
   * must be set before build(). The cache configuration setter only checks its argument and keeps
   * nothing.
   */
  public static final class Builder {
    private AppConfigurationModule appConfigurationModule;

    private AppModule appModule;

    /**
     * The one module build() will not default. Provider id 1 turns it into the application Context
     * that a large share of the bindings below read, from SharedPreferencesUtils to the Room
     * database and the speech managers.
     */
    private ApplicationContextModule applicationContextModule;

    private DeviceManagerModule deviceManagerModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Objects.requireNonNull throws NullPointerException at this call, so a null argument fails
     * here instead of reaching build(), where a null field would be silently replaced by a default
     * instance. Returning this allows chained setter calls.
     */
    public Builder appConfigurationModule(AppConfigurationModule appConfigurationModule) {
      this.appConfigurationModule = Objects.requireNonNull(appConfigurationModule);
      return this;
    }

    /**
     * Same null rule as the other setters. The AppModule stored here is the instance whose provide
     * methods are called for the app version, system utilities, pairing helpers, file utilities,
     * network state, package info and the other AppModule-backed ids.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }

    /**
     * Must be called before build(). The stored module is the only source of the Context handed
     * out by provider id 1, and that branch rejects a null context from it.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    /**
     * Defaults the optional modules, checks the required one, then constructs the root. The
     * builder keeps its fields after returning, so calling build() twice yields two separate roots
     * with separate caches that nonetheless share the same module objects.
     */
    public AudioApp_HiltComponents.SingletonC build() {
      if (appConfigurationModule == null) {
        this.appConfigurationModule = new AppConfigurationModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when no context module was
      // set. The defaults assigned just above are already written into this builder by then, so a
      // later retry after setting the context keeps them.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (deviceManagerModule == null) {
        this.deviceManagerModule = new DeviceManagerModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Argument order here (configuration, app, context, device manager, network) is fixed by
      // SingletonCImpl's constructor and differs from the order the setters appear in; the
      // parameters are all distinct types, so a swap would not compile.
      return new SingletonCImpl(appConfigurationModule, appModule, applicationContextModule, deviceManagerModule, networkModule);
    }

    // The module is not used by this component; only the null check remains.
    public Builder cacheConfigurationModule(CacheConfigurationModule cacheConfigurationModule) {
      Objects.requireNonNull(cacheConfigurationModule);
      return this;
    }

    /**
     * Replaces the default DeviceManagerModule. Its methods back provider id 21, the
     * DeviceManagerFactory, and id 65, the extra-config provider factory.
     */
    public Builder deviceManagerModule(DeviceManagerModule deviceManagerModule) {
      this.deviceManagerModule = Objects.requireNonNull(deviceManagerModule);
      return this;
    }

    /**
     * Replaces the default NetworkModule, which backs the image loader, JSON instance, OkHttp and
     * Retrofit builders, cloud services, environment strings, CFU manager and the retry count
     * returned for id 43.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Objects.requireNonNull(networkModule);
      return this;
    }
}

  /**
   * Root component. It owns every application-wide provider and exposes the mapper factories and
   * member injectors that its SwitchingProvider branches call back into. Child components receive
   * this object and read its provider fields directly, so a binding cached here is shared by all
   * of them for the life of the root.
   */
  public static final class SingletonCImpl extends AudioApp_HiltComponents.SingletonC {
    /**
     * Provider fields are package-private and not final because they are assigned inside the
     * initialize methods rather than in the constructor body, which Java does not allow for final
     * fields. Each field stays null until its initialize method has run.
     */
    Provider analyticsHelperImplProvider;
    Provider appDispatcherImplProvider;
    Provider appEnvironmentDiskCacheImplProvider;
    Provider appUIStateMemCacheImplProvider;
    Provider appUpdateManifestMemCacheImplProvider;
    Provider audioCommandRepositoryProvider;
    Provider audioWiseVersionMapperProvider;
    Provider barracudaDeviceManagerFactoryProvider;
    Provider bindsAppDispatcherProvider;
    Provider bindsBluetoothLaylaScanRepositoryProvider;
    Provider bindsBluetoothScanRepositoryProvider;
    Provider bindsBluetoothStateRepositoryProvider;
    Provider bindsLocationStateRepositoryProvider;
    Provider bindsNavigatorProvider;
    Provider blackSharkDeviceManagerFactoryProvider;
    Provider bleAnalyticsLoggerProvider;
    Provider bluetoothStateRepositoryImplProvider;
    Provider cRCUtilsProvider;
    Provider chromaColorListDiskCacheImplProvider;
    Provider chromaConfigDiskCacheImplProvider;
    Provider chromaModeHelperProvider;
    Provider cloudDeviceCategoryDiskCacheImplProvider;
    Provider cloudDeviceDiskCacheImplProvider;
    Provider cloudUnsupportedDeviceListDiskCacheImplProvider;
    Provider cloudV2EqualizerLabelDiskCacheImplProvider;
    Provider cloudV2EqualizerListDiskCacheImplProvider;
    Provider cloudWhiteListDiskCacheImplProvider;
    Provider colorUtilsProvider;
    Provider commonCacheParamsProvider;
    Provider commonParamsProvider;
    Provider commonRepositoryParamsProvider;
    Provider commonUtilsParamsProvider;
    Provider currentChromaEffectDiskCacheImplProvider;
    Provider customEqualizerListDiskCacheImplProvider;
    Provider dateHelperProvider;
    Provider fileReaderProvider;
    Provider firmwareDownloaderRepositoryImplProvider;
    Provider firmwareManifestDiskCacheImplProvider;
    Provider gPSLocationStateRepositoryImplProvider;
    Provider hammerheadDeviceManagerFactoryProvider;
    Provider imageDownloaderProvider;
    Provider kairaDeviceManagerFactoryProvider;
    Provider knownDevicesDiskCacheImplProvider;
    Provider knownDevicesSettingsDiskCacheImplProvider;
    Provider krakenDeviceManagerFactoryProvider;
    Provider laylaDeviceManagerFactoryProvider;
    Provider laylaManifestMemCacheImplProvider;
    Provider laylaRemapDiskCacheImplProvider;
    Provider laylaScanRepositoryImplProvider;
    Provider leviathanDeviceManagerFactoryProvider;
    Provider localeUtilsProvider;
    Provider navigatorRepositoryImplProvider;
    Provider opusDeviceManagerFactoryProvider;
    Provider pairedDeviceRepositoryImplProvider;
    Provider provideApiKeyManagerProvider;
    Provider provideApiNumRetriesProvider;
    Provider provideAppConfigurationRepositoryProvider;
    Provider provideAppEnvironmentCacheProvider;
    Provider provideAppEnvironmentNameProvider;
    Provider provideAppEnvironmentPathProvider;
    Provider provideAppEnvironmentProvider;
    Provider provideAppUIStateMemCacheProvider;
    Provider provideAppUpdateManifestCacheProvider;
    Provider provideAppUpdateServiceProvider;
    Provider provideAppVersionProvider;
    Provider provideAudioAppDatabaseProvider;
    Provider provideAudioCommandServiceProvider;
    Provider provideCFUJsonUrlProvider;
    Provider provideCfuManagerProvider;
    Provider provideChromaColorListDiskCacheProvider;
    Provider provideChromaConfigDiskCacheProvider;
    Provider provideClassicMacAddressProvider;
    Provider provideCloudDeviceCategoryDiskCacheProvider;
    Provider provideCloudDeviceDiskCacheProvider;
    Provider provideCloudRepositoryProvider;
    Provider provideCloudUnknownDeviceDiskCacheProvider;
    Provider provideCloudV2EqualizerLabelDiskCacheProvider;
    Provider provideCloudV2EqualizerListDiskCacheProvider;
    Provider provideCloudWhiteListCacheProvider;
    Provider provideCloudWhiteListServiceProvider;
    Provider provideCommonPathProvider;
    /**
     * Left unwrapped, so every get() reruns case 1 and asks ApplicationContextModule for the
     * context again. DoubleCheck.lazy handles built over it cache that result separately for each
     * holder.
     */
    Provider provideContextProvider;
    Provider provideConverterFactoryProvider;
    Provider provideCoroutineScopesProvider;
    Provider provideCurrentChromaEffectDiskCacheProvider;
    Provider provideCustomEqualizerListDiskCacheProvider;
    Provider provideExtraConfigProviderFactoryProvider;
    Provider provideFeedbackHelperProvider;
    Provider provideFileUtilsProvider;
    Provider provideFirmwareDownloaderProvider;
    Provider provideFirmwareManifestDiskCacheProvider;
    Provider provideFirmwareManifestServiceProvider;
    Provider provideImageLoaderProvider;
    Provider provideJsonCacheDaoProvider;
    Provider provideJsonProvider;
    Provider provideKnownDeviceDaoProvider;
    Provider provideKnownDevicesSettingsDiskCacheProvider;
    Provider provideKnownRazerDeviceDiskCacheProvider;
    Provider provideLaylaManifestCacheProvider;
    Provider provideLaylaManifestServiceProvider;
    Provider provideLaylaPairingHelperProvider;
    Provider provideLaylaRemapDiskCacheProvider;
    Provider provideNetworkUtilsProvider;
    Provider provideOkHttpClientBuilderProvider;
    Provider provideOkHttpClientProvider;
    Provider providePackageInfoProvider;
    Provider providePairedDeviceRepositoryProvider;
    Provider providePairingHelperProvider;
    /**
     * Holds a DelegateFactory rather than a SwitchingProvider. Until initialize5 calls
     * setDelegate, a get() on it throws IllegalStateException; afterwards it forwards to the
     * caching wrapper around id 20, AnalyticsHelperImpl.
     */
    Provider provideRazerAnalyticsHelperProvider;
    Provider provideRazerAnalyticsKeyProvider;
    Provider provideRazerAnalyticsStreamNameProvider;
    Provider provideRazerAnalyticsURLProvider;
    Provider provideRazerV4ProtocolUtilsProvider;
    Provider provideRetrofitBuilderProvider;
    Provider provideRetrofitBuilderWithAPIKeyProvider;
    Provider provideUnixTimeCacheProvider;
    Provider provideUtilitiesProvider;
    Provider provideV2EqualizerServiceProvider;
    /**
     * Caching wrapper around id 21. Because it caches, all view models, CommonParams and
     * AnalyticsHelperImpl that read it receive one DeviceManagerFactory per root component, along
     * with the lazy per-device factory handles that object holds.
     */
    Provider providesDeviceManagerFactoryProvider;
    Provider realmManagerProvider;
    Provider realmToRoomMigrationProvider;
    Provider regionalUrlProvider;
    Provider retryInterceptorProvider;
    Provider scanRepositoryImplProvider;
    Provider sharedPreferencesUtilsProvider;
    Provider speechRecognitionManagerProvider;
    Provider textToSpeechManagerProvider;
    Provider textUtilsProvider;
    Provider timberUtilsProvider;
    Provider unixTimeDiskCacheImplProvider;
    Provider zipUtilsProvider;

    /**
     * Handed to every SwitchingProvider so a branch reads sibling provider fields and module
     * fields when it runs rather than capturing them when created. That deferral is why the
     * initialize methods can assign fields in any order, apart from the two places where an
     * existing field is passed as an argument.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Module fields are read by SwitchingProvider branches at get() time; for example case 26
     * passes networkModule to the JSON factory and case 43 calls it directly for the retry count.
     */
    private final NetworkModule networkModule;

    private final ApplicationContextModule applicationContextModule;

    private final AppConfigurationModule appConfigurationModule;

    private final AppModule appModule;

    private final DeviceManagerModule deviceManagerModule;

    public SingletonCImpl(AppConfigurationModule appConfigurationModuleParam,
        AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
        DeviceManagerModule deviceManagerModuleParam, NetworkModule networkModuleParam) {
      // Stored first. No get() runs during construction, so these fields only need to be set
      // before the first binding is requested after the constructor returns.
      this.networkModule = networkModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.appConfigurationModule = appConfigurationModuleParam;
      this.appModule = appModuleParam;
      this.deviceManagerModule = deviceManagerModuleParam;
      // The initialize methods must run in this order. initialize3 wraps
      // laylaManifestMemCacheImplProvider, which initialize2 assigns. Swapping them would pass
      // null to DoubleCheck.scoped.
      initialize(appConfigurationModuleParam, appModuleParam, applicationContextModuleParam, deviceManagerModuleParam, networkModuleParam);
      initialize2(appConfigurationModuleParam, appModuleParam, applicationContextModuleParam, deviceManagerModuleParam, networkModuleParam);
      initialize3(appConfigurationModuleParam, appModuleParam, applicationContextModuleParam, deviceManagerModuleParam, networkModuleParam);
      initialize4(appConfigurationModuleParam, appModuleParam, applicationContextModuleParam, deviceManagerModuleParam, networkModuleParam);
      initialize5(appConfigurationModuleParam, appModuleParam, applicationContextModuleParam, deviceManagerModuleParam, networkModuleParam);
      initialize6(appConfigurationModuleParam, appModuleParam, applicationContextModuleParam, deviceManagerModuleParam, networkModuleParam);
    }

    /**
     * Creates providers but calls no get(), so nothing is built here. No line in this method
     * passes an already assigned field as an argument, so its lines could be reordered without
     * effect. The ids still follow dependency order, for instance 5 (disk cache) before 4
     * (configuration repository) before 3 (environment string).
     */
    private void initialize(AppConfigurationModule appConfigurationModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam, DeviceManagerModule deviceManagerModuleParam,
        NetworkModule networkModuleParam) {
      // Unscoped: each get() reruns case 1. Eager readers such as case 6, which builds
      // SharedPreferencesUtils, therefore repeat the module call each time they are built.
      provideContextProvider = new SwitchingProvider<>(singletonCImpl, 1);
      // Some bindings are wrapped with DoubleCheck.scoped and some, such as this context
      // provider, are not. Moving a binding between the two forms changes which wrapper callers
      // receive.
      provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      // TimberUtils (2) is unscoped, but injectAudioApp2 wraps it in DoubleCheck.lazy, so the
      // application object keeps a single instance once it first reads the field.
      timberUtilsProvider = new SwitchingProvider<>(singletonCImpl, 2);
      // Unscoped, so case 6 runs on every get(). The disk caches built in cases 5, 34, 47, 48, 76
      // and 94 are each cached, and each holds its own SharedPreferencesUtils instance;
      // DataRepositoryImpl receives yet another.
      sharedPreferencesUtilsProvider = new SwitchingProvider<>(singletonCImpl, 6);
      // The chained assignment keeps the raw provider for id 5 in
      // appEnvironmentDiskCacheImplProvider and stores its caching wrapper in
      // provideAppEnvironmentCacheProvider. Case 4 and the device factories read the wrapper, so
      // they all see one AppEnvironmentDiskCacheImpl.
      provideAppEnvironmentCacheProvider = DoubleCheck.provider(appEnvironmentDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 5));
      // Resolving id 4 calls AppConfigurationModule with the cached disk cache. Being cached
      // itself, the resulting AppConfigurationRepository is the single source from which ids 3,
      // 54, 55 and 56 derive their strings.
      provideAppConfigurationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      provideAppEnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      // Ids 7, 8 and 9 each pass the cached environment string to a different NetworkModule
      // method, and each result is cached on its own; the application object holds lazy handles to
      // all three.
      provideRazerAnalyticsURLProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      provideRazerAnalyticsKeyProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      provideRazerAnalyticsStreamNameProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      // SystemUtils (12) is cached; BleAnalyticsLogger (11), both pairing helpers (58, 82), the
      // GPS repository (89), MainViewModel and CommonUtilsParams all share the one instance.
      provideUtilitiesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      // Cached, so the Bluetooth state repository (10) and both scan repositories (84, 88) hold
      // the same BleAnalyticsLogger.
      bleAnalyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      // The first get() builds BluetoothStateRepositoryImpl from the context and the shared
      // logger; later reads, including the application's lazy field and CommonRepositoryParams,
      // reuse that object.
      bindsBluetoothStateRepositoryProvider = DoubleCheck.provider(bluetoothStateRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 10));
      // CoroutineScopes (13) is cached, so the device factories, firmware downloader (28), CFU
      // manager (73), image downloader (92), both pairing helpers and CommonParams run on one
      // shared set of scopes.
      provideCoroutineScopesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      // ApiKeyManager (14) is cached and read both by the application, through a lazy handle, and
      // by id 101, so the key manager the app holds is the one built into the API-key Retrofit
      // builder.
      provideApiKeyManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      // DateHelper (17) is cached; RealmManager (16) and DataRepositoryImpl share it.
      dateHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      realmManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      // The Room database (19) is cached, so both DAOs, the known-device DAO (18) and the JSON
      // cache DAO (24), come from one AudioAppDatabase instance.
      provideAudioAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
      provideKnownDeviceDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      // RealmToRoomMigration (15) pulls the context, RealmManager (16) and the known-device DAO
      // (18); building it on first get() therefore also builds DateHelper (17) and the database
      // (19).
      realmToRoomMigrationProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      // JsonCacheDao (24) is cached, and the cloud, chroma, Layla remap and other JSON-backed disk
      // caches all read this single DAO.
      provideJsonCacheDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
      // LocaleUtils (25) is unscoped. Eager readers such as productListJsonMapper(),
      // roomKnownDeviceMapper() and case 20 get a new instance per call, while each lazy handle
      // keeps one of its own.
      localeUtilsProvider = new SwitchingProvider<>(singletonCImpl, 25);
      // One Json instance is cached and shared by the converter factory (37), the CFU manager
      // (73), DataRepositoryImpl and the disk caches built in cases 23, 34, 47, 49 to 53, 67, 68
      // and 83.
      provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 26));
    }

    /**
     * Second batch of provider creation; like the first it calls no get(). The network chain and
     * the cloud services are set up here, while the Layla manifest wrapper is deferred to the next
     * method.
     */
    private void initialize2(AppConfigurationModule appConfigurationModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam, DeviceManagerModule deviceManagerModuleParam,
        NetworkModule networkModuleParam) {
      // The cloud device disk cache (23) is cached. Device factories, BleDeviceMapper,
      // RoomKnownDeviceMapper, the scan and paired-device repositories, AnalyticsHelperImpl and
      // several view models read this one instance.
      provideCloudDeviceDiskCacheProvider = DoubleCheck.provider(cloudDeviceDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 23));
      // The known-device cache (22) is cached. Building it also builds the cloud device cache (23)
      // and the known-device DAO (18), and creates a fresh RoomKnownDeviceMapper and
      // ProductListJsonMapper for it.
      provideKnownRazerDeviceDiskCacheProvider = DoubleCheck.provider(knownDevicesDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 22));
      // RetryInterceptor (31) and RegionalUrlProvider (32) are both cached, so the OkHttp builder
      // (30), DataRepositoryImpl and SplashViewModel see the same RegionalUrlProvider.
      retryInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 31));
      regionalUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 32));
      // At run time 29 asks 30, which asks 31 and 32. The client (29) is then cached and reused by
      // the firmware downloader (28), both Retrofit builders (36, 101) and the CFU manager (73).
      provideOkHttpClientBuilderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 30));
      provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 29));
      // FirmwareDownloaderRepositoryImpl (28) is built from the shared OkHttpClient and
      // CoroutineScopes; the device factories that download firmware hold lazy handles to this
      // cached object.
      provideFirmwareDownloaderProvider = DoubleCheck.provider(firmwareDownloaderRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 28));
      // The network-state binding (33) comes from AppModule with the context and is cached; device
      // factories, DataRepositoryImpl, V2EqMainViewModel and SplashViewModel read it.
      provideNetworkUtilsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 33));
      // The firmware manifest cache (34) is built from SharedPreferencesUtils and Json and is
      // cached.
      provideFirmwareManifestDiskCacheProvider = DoubleCheck.provider(firmwareManifestDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 34));
      // The converter factory (37) wraps the shared Json and is itself cached, so both Retrofit
      // builders (36 and 101) use the same converter.
      provideConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 37));
      // A single Retrofit.Builder (36) is cached and handed to services 38 to 42 and to
      // worldTimeService(); every one of those consumers receives this same builder object.
      provideRetrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 36));
      // Each cloud service from 38 to 42 is cached separately. Ids 38 to 41 combine the shared
      // builder with the environment string, while 42 uses the builder alone.
      provideCloudWhiteListServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 38));
      provideAppUpdateServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 39));
      provideLaylaManifestServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 40));
      provideFirmwareManifestServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 41));
      provideV2EqualizerServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 42));
      // Case 43 boxes the retry count with Integer.valueOf. Caching means the NetworkModule method
      // runs once, and DataRepositoryImpl casts the stored Integer back.
      provideApiNumRetriesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 43));
      // Same pattern for the app version (44), read from AppModule once and then reused.
      provideAppVersionProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 44));
      // AppUpdateManifestMemCacheImpl (45) is cached here, so DataRepositoryImpl and
      // SplashViewModel share one in-memory app-update manifest.
      provideAppUpdateManifestCacheProvider = DoubleCheck.provider(appUpdateManifestMemCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 45));
      laylaManifestMemCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 46);
    }

    private void initialize3(AppConfigurationModule appConfigurationModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam, DeviceManagerModule deviceManagerModuleParam,
        NetworkModule networkModuleParam) {
      // Every reader of the Layla manifest goes through this wrapper: DataRepositoryImpl, case 84,
      // the Layla device factory and LaylaSupportedDeviceListViewModel. They therefore all share
      // one LaylaManifestMemCacheImpl.
      provideLaylaManifestCacheProvider = DoubleCheck.provider(laylaManifestMemCacheImplProvider);
      // The custom equalizer cache (47) takes a fresh customEqualizerListMapper() when first
      // built, along with SharedPreferencesUtils and Json.
      provideCustomEqualizerListDiskCacheProvider = DoubleCheck.provider(customEqualizerListDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 47));
      // The Unix time cache (48) is backed by SharedPreferencesUtils and cached after its first
      // build.
      provideUnixTimeCacheProvider = DoubleCheck.provider(unixTimeDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 48));
      // The whitelist (49) and unsupported-device (50) caches both read the shared JSON DAO and
      // Json; the unsupported-device cache is also read by the paired-device repository.
      provideCloudWhiteListCacheProvider = DoubleCheck.provider(cloudWhiteListDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 49));
      provideCloudUnknownDeviceDiskCacheProvider = DoubleCheck.provider(cloudUnsupportedDeviceListDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 50));
      provideCloudDeviceCategoryDiskCacheProvider = DoubleCheck.provider(cloudDeviceCategoryDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 51));
      // The V2 equalizer list and label caches (52, 53) each take a fresh Realm mapper on first
      // build and are then shared by DataRepositoryImpl, three device factories and
      // CommonCacheParams.
      provideCloudV2EqualizerListDiskCacheProvider = DoubleCheck.provider(cloudV2EqualizerListDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 52));
      provideCloudV2EqualizerLabelDiskCacheProvider = DoubleCheck.provider(cloudV2EqualizerLabelDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 53));
      // Ids 54, 55 and 56 derive the environment name, environment path and common path from the
      // cached configuration repository (4); the common path (56) is also an input to the CFU URL
      // (74).
      provideAppEnvironmentNameProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 54));
      provideAppEnvironmentPathProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 55));
      provideCommonPathProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 56));
      // Id 35 keeps DataRepositoryImpl single: dataRepositoryImpl() builds a new object on each
      // call, and in the shown code this cached provider is its only caller.
      provideCloudRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 35));
      // FileReader (57) is unscoped; each device factory's lazy handle builds its own on first
      // use.
      fileReaderProvider = new SwitchingProvider<>(singletonCImpl, 57);
      // The pairing helper (58) is unscoped, so each eager get(), as in cases 88 and 90, and each
      // lazy handle's first use runs the AppModule method again.
      providePairingHelperProvider = new SwitchingProvider<>(singletonCImpl, 58);
      // FileUtils (60) is cached, and ZipUtils (59), though unscoped itself, is always built
      // around this shared instance.
      provideFileUtilsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 60));
      zipUtilsProvider = new SwitchingProvider<>(singletonCImpl, 59);
      // TextUtils (61) is unscoped and takes the context; ActivityCImpl.textUtils(),
      // ChromaModeHelper and the UI mappers each get their own instance.
      textUtilsProvider = new SwitchingProvider<>(singletonCImpl, 61);
      // CRCUtils (62) is unscoped; each device factory's lazy handle builds one.
      cRCUtilsProvider = new SwitchingProvider<>(singletonCImpl, 62);
    }

    /**
     * Third batch: the navigator, the per-device factory providers, chroma caches and CFU
     * bindings, plus the placeholder for the analytics helper that initialize5 completes.
     */
    private void initialize4(AppConfigurationModule module, AppModule module1, ApplicationContextModule moduleHolder,
        DeviceManagerModule module2, NetworkModule module3) {
      // The same SwitchingProvider instance (id 63) goes into navigatorRepositoryImplProvider
      // unwrapped and into bindsNavigatorProvider wrapped by DoubleCheck.singleton. Consumers of
      // the two fields therefore go through different wrappers around one source.
      bindsNavigatorProvider = DoubleCheck.provider(navigatorRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 63));
      // Classic MAC utilities (64) come from AppModule and are cached, shared by every per-device
      // factory except Layla and Leviathan, which take none.
      provideClassicMacAddressProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 64));
      // Delegate is assigned in initialize5 to break the dependency cycle
      provideRazerAnalyticsHelperProvider = new DelegateFactory();
      // The extra-config provider factory (65) is cached and shared by all eight per-device
      // factories and by CommonParams.
      provideExtraConfigProviderFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 65));
      // Per-device factory providers such as opus, hammerhead, leviathan, kaira, kraken,
      // blackShark, barracuda and layla are plain SwitchingProviders, not passed through
      // DoubleCheck.singleton. Only providesDeviceManagerFactoryProvider (id 21) gets that
      // wrapper.
      opusDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 27);
      // The chroma config (67) and colour list (68) caches are cached here; ChromaRGBViewModel
      // also reads the colour list cache.
      provideChromaConfigDiskCacheProvider = DoubleCheck.provider(chromaConfigDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl,
          67));
      provideChromaColorListDiskCacheProvider = DoubleCheck.provider(chromaColorListDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl,
          68));
      // ChromaModeHelper (69) is unscoped and builds its own TextUtils each time it is built.
      chromaModeHelperProvider = new SwitchingProvider<>(singletonCImpl, 69);
      // V4 protocol utilities (70) are cached; the Barracuda, BlackShark, Hammerhead and Kraken
      // factories read them.
      provideRazerV4ProtocolUtilsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 70));
      colorUtilsProvider = new SwitchingProvider<>(singletonCImpl, 71);
      // AudioWiseVersionMapper (72) is unscoped, so each factory's lazy handle builds its own.
      audioWiseVersionMapperProvider = new SwitchingProvider<>(singletonCImpl, 72);
      // The CFU URL (74) is cached and combines the environment string with the common path. The
      // CFU manager (73) reads it together with the context, scopes, Json and the shared
      // OkHttpClient.
      provideCFUJsonUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 74));
      provideCfuManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 73));
      // Hammerhead's factory (66) is bare; case 21 wraps it in DoubleCheck.lazy, which is what
      // limits it to one instance per DeviceManagerFactory.
      hammerheadDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 66);
      // The current chroma effect cache (76) is built from SharedPreferencesUtils and cached.
      provideCurrentChromaEffectDiskCacheProvider = DoubleCheck.provider(currentChromaEffectDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl,
          76));
      // Leviathan (75), Kaira (77), Kraken (78), BlackShark (79) and Barracuda (80) follow the
      // same bare pattern as Hammerhead; in the shown code only case 21 reads these fields.
      leviathanDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 75);
      kairaDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 77);
      krakenDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 78);
      blackSharkDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 79);
      barracudaDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 80);
      // The Layla pairing helper (82) is unscoped; the Layla factory holds one instance through
      // its lazy handle.
      provideLaylaPairingHelperProvider = new SwitchingProvider<>(singletonCImpl, 82);
    }

    /**
     * Completes the graph: Layla-specific caches, the device manager factory, the analytics helper
     * delegate and the shared view-model parameter bundles.
     */
    private void initialize5(AppConfigurationModule module, AppModule module1, ApplicationContextModule moduleHolder,
        DeviceManagerModule module2, NetworkModule module3) {
      // The Layla remap cache (83) reads the JSON DAO and Json and is cached.
      provideLaylaRemapDiskCacheProvider = DoubleCheck.provider(laylaRemapDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl,
          83));
      // LaylaScanRepositoryImpl (84) is cached, so the Layla device factory sees the one scan
      // repository, built with the Layla manifest cache it also shares.
      bindsBluetoothLaylaScanRepositoryProvider = DoubleCheck.provider(laylaScanRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl,
          84));
      // Layla's factory (81) is bare, like the other per-device factories.
      laylaDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 81);
      // Id 21 is handed the known-device cache and eight per-device factories as lazy handles
      // only, so no per-device factory is constructed by this binding's own call.
      providesDeviceManagerFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
      // Id 20 is wired only here, after the device manager factory (id 21) and every per-device
      // factory it may reach. The raw SwitchingProvider stays in analyticsHelperImplProvider,
      // while the delegate created in initialize4 receives the scoped wrapper built from it.
      // setDelegate throws IllegalStateException if the delegate was already set, that is if
      // initialize5 ran twice on the same instance.
      DelegateFactory.setDelegate(provideRazerAnalyticsHelperProvider, DoubleCheck.provider(analyticsHelperImplProvider = new SwitchingProvider<>(singletonCImpl, 20)));
      // CommonParams (85) bundles lazy handles to the device manager factory, extra config, scopes
      // and analytics helper. Being cached, it is one bundle shared by every view model and the
      // feedback helper that take it.
      commonParamsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 85));
      // CommonUtilsParams (86) bundles lazy locale, text, system and shared-preferences utilities.
      // Since the bundle is cached, its single handles give all view models using it the same
      // utility instances once resolved, even for the unscoped ones.
      commonUtilsParamsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 86));
      // ScanRepositoryImpl (88) is cached; both CommonRepositoryParams and the paired-device
      // repository (90) read this instance.
      bindsBluetoothScanRepositoryProvider = DoubleCheck.provider(scanRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 88));
      // The GPS location state repository (89) is built from the context and SystemUtils and
      // cached.
      bindsLocationStateRepositoryProvider = DoubleCheck.provider(gPSLocationStateRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 89));
      // AppDispatcherImpl (91) is cached; the paired-device repository reads it.
      bindsAppDispatcherProvider = DoubleCheck.provider(appDispatcherImplProvider = new SwitchingProvider<>(singletonCImpl, 91));
      // ImageDownloader (92) is unscoped: the eager get() in case 90 and each lazy handle in
      // ScanListViewModel build a new one around the shared ImageLoader.
      imageDownloaderProvider = new SwitchingProvider<>(singletonCImpl, 92);
      // The paired-device repository (90) pulls the dispatcher, two cloud caches, a pairing
      // helper, the scan repository, the known-device cache and a new ImageDownloader when first
      // built.
      providePairedDeviceRepositoryProvider = DoubleCheck.provider(pairedDeviceRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 90));
      // CommonRepositoryParams (87) holds lazy handles to the scan, Bluetooth state, location
      // state and paired-device repositories.
      commonRepositoryParamsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 87));
      provideKnownDevicesSettingsDiskCacheProvider = DoubleCheck.provider(knownDevicesSettingsDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 94));
      provideAppUIStateMemCacheProvider = DoubleCheck.provider(appUIStateMemCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 95));
      // CommonCacheParams (93) holds eight lazy cache handles, including the known-device settings
      // cache (94) and the UI state cache (95) created just above.
      commonCacheParamsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 93));
    }

    /**
     * Last batch: the feedback helper and speech bindings, plus the package info binding used by
     * SplashViewModel.
     */
    private void initialize6(AppConfigurationModule module, AppModule module1, ApplicationContextModule moduleHolder,
        DeviceManagerModule module2, NetworkModule module3) {
      // The feedback helper (96) reads the cached CommonParams, so it holds the same bundle the
      // view models do.
      provideFeedbackHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 96));
      speechRecognitionManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 97));
      textToSpeechManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 98));
      // At run time 99 asks 100, which asks 101. Id 101 combines the shared OkHttpClient,
      // ApiKeyManager (14) and converter (37) into a second Retrofit builder, separate from id 36.
      provideRetrofitBuilderWithAPIKeyProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 101));
      provideAudioCommandServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 100));
      audioCommandRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 99));
      // Package info (102) is cached after one AppModule call with the context.
      providePackageInfoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 102));
    }

    /**
     * Every AudioApp field receives a DoubleCheck.lazy wrapper around the current provider field
     * rather than an instance. Each provider field must therefore already be assigned when this
     * runs, since a field left null is what gets wrapped.
     */
    private AudioApp injectAudioApp2(AudioApp app) {
      AudioApp_MembersInjector.injectImageLoader(app, DoubleCheck.lazy(provideImageLoaderProvider));
      AudioApp_MembersInjector.injectTimberUtils(app, DoubleCheck.lazy(timberUtilsProvider));
      AudioApp_MembersInjector.injectEnvironment(app, DoubleCheck.lazy(provideAppEnvironmentProvider));
      AudioApp_MembersInjector.injectRazerAnalyticsURL(app, DoubleCheck.lazy(provideRazerAnalyticsURLProvider));
      AudioApp_MembersInjector.injectRazerAnalyticsKey(app, DoubleCheck.lazy(provideRazerAnalyticsKeyProvider));
      AudioApp_MembersInjector.injectRazerAnalyticsStreamName(app, DoubleCheck.lazy(provideRazerAnalyticsStreamNameProvider));
      AudioApp_MembersInjector.injectBluetoothStateRepository(app, DoubleCheck.lazy(bindsBluetoothStateRepositoryProvider));
      AudioApp_MembersInjector.injectCoroutineScopes(app, DoubleCheck.lazy(provideCoroutineScopesProvider));
      AudioApp_MembersInjector.injectApiKeyManager(app, DoubleCheck.lazy(provideApiKeyManagerProvider));
      // The migration is held lazily too, so nothing in its chain (context, RealmManager,
      // known-device DAO, database) is built until the application first reads this field.
      AudioApp_MembersInjector.injectRealmToRoomMigration(app, DoubleCheck.lazy(realmToRoomMigrationProvider));
      return app;
    }

    /**
     * Member injection for the factory built in case 80. Each field receives a lazy handle: for
     * cached providers it shares the root's instance, and for bare ones (context, file reader,
     * pairing helper, text, zip, CRC, chroma mode, colour and version mapper) it holds an instance
     * private to this factory once first read.
     */
    private BarracudaDeviceManagerFactory injectBarracudaDeviceManagerFactory(BarracudaDeviceManagerFactory factory) {
      BarracudaDeviceManagerFactory_MembersInjector.injectContext(factory, DoubleCheck.lazy(provideContextProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(factory,
          DoubleCheck.lazy(provideCloudDeviceDiskCacheProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(factory,
          DoubleCheck.lazy(provideFirmwareDownloaderProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(factory,
          DoubleCheck.lazy(provideNetworkUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(factory,
          DoubleCheck.lazy(provideFirmwareManifestDiskCacheProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectDataRepository(factory,
          DoubleCheck.lazy(provideCloudRepositoryProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(factory,
          DoubleCheck.lazy(sharedPreferencesUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(factory,
          DoubleCheck.lazy(provideCfuManagerProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectFileReader(factory, DoubleCheck.lazy(fileReaderProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectPairingHelper(factory,
          DoubleCheck.lazy(providePairingHelperProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectTextUtils(factory, DoubleCheck.lazy(textUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectFileUtils(factory, DoubleCheck.lazy(provideFileUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectZipUtils(factory, DoubleCheck.lazy(zipUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectCrcUtils(factory, DoubleCheck.lazy(cRCUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(factory,
          DoubleCheck.lazy(provideChromaConfigDiskCacheProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(factory,
          DoubleCheck.lazy(provideChromaColorListDiskCacheProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectChromaModeHelper(factory,
          DoubleCheck.lazy(chromaModeHelperProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectColorUtils(factory, DoubleCheck.lazy(colorUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(factory,
          DoubleCheck.lazy(audioWiseVersionMapperProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectNavigatorRepository(factory,
          DoubleCheck.lazy(bindsNavigatorProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(factory,
          DoubleCheck.lazy(provideKnownRazerDeviceDiskCacheProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectClassicMacUtils(factory,
          DoubleCheck.lazy(provideClassicMacAddressProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(factory,
          DoubleCheck.lazy(provideRazerV4ProtocolUtilsProvider));
      // The analytics handle wraps the DelegateFactory. The cycle between AnalyticsHelperImpl and
      // DeviceManagerFactory does not recurse because neither side calls get() on the other while
      // being built; first use here routes through the delegate to id 20.
      BarracudaDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(factory,
          DoubleCheck.lazy(provideRazerAnalyticsHelperProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectCoroutineScopes(factory,
          DoubleCheck.lazy(provideCoroutineScopesProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(factory,
          DoubleCheck.lazy(provideExtraConfigProviderFactoryProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(factory,
          DoubleCheck.lazy(provideAppEnvironmentCacheProvider));
      return factory;
    }

    /**
     * Member injection for the factory built in case 79. Unlike Barracuda it takes locale
     * utilities and both V2 equalizer caches, and it receives no chroma caches or helpers.
     */
    private BlackSharkDeviceManagerFactory injectBlackSharkDeviceManagerFactory(BlackSharkDeviceManagerFactory factory) {
      BlackSharkDeviceManagerFactory_MembersInjector.injectContext(factory, DoubleCheck.lazy(provideContextProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(factory,
          DoubleCheck.lazy(provideCloudDeviceDiskCacheProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(factory,
          DoubleCheck.lazy(provideFirmwareDownloaderProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(factory,
          DoubleCheck.lazy(provideNetworkUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(factory,
          DoubleCheck.lazy(provideFirmwareManifestDiskCacheProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectDataRepository(factory,
          DoubleCheck.lazy(provideCloudRepositoryProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(factory,
          DoubleCheck.lazy(sharedPreferencesUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectFileReader(factory, DoubleCheck.lazy(fileReaderProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectPairingHelper(factory,
          DoubleCheck.lazy(providePairingHelperProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(factory,
          DoubleCheck.lazy(provideCfuManagerProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectTextUtils(factory, DoubleCheck.lazy(textUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectLocaleUtils(factory, DoubleCheck.lazy(localeUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectFileUtils(factory, DoubleCheck.lazy(provideFileUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectZipUtils(factory, DoubleCheck.lazy(zipUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectCrcUtils(factory, DoubleCheck.lazy(cRCUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(factory,
          DoubleCheck.lazy(audioWiseVersionMapperProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectNavigatorRepository(factory,
          DoubleCheck.lazy(bindsNavigatorProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(factory,
          DoubleCheck.lazy(provideKnownRazerDeviceDiskCacheProvider));
      // Both V2 equalizer caches are cached in the root, so BlackShark, Hammerhead and Kraken read
      // the same instances that DataRepositoryImpl also receives.
      BlackSharkDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerListDiskCache(factory,
          DoubleCheck.lazy(provideCloudV2EqualizerListDiskCacheProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerLabelDiskCache(factory,
          DoubleCheck.lazy(provideCloudV2EqualizerLabelDiskCacheProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectClassicMacUtils(factory,
          DoubleCheck.lazy(provideClassicMacAddressProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(factory,
          DoubleCheck.lazy(provideRazerV4ProtocolUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(factory,
          DoubleCheck.lazy(provideRazerAnalyticsHelperProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectCoroutineScopes(factory,
          DoubleCheck.lazy(provideCoroutineScopesProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(factory,
          DoubleCheck.lazy(provideExtraConfigProviderFactoryProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(factory,
          DoubleCheck.lazy(provideAppEnvironmentCacheProvider));
      return factory;
    }

    /**
     * Member injection for case 66. Hammerhead's set combines chroma, V2 equalizer, V4 protocol,
     * CFU and locale dependencies, and each call stores a lazy handle rather than a built object.
     */
    private HammerheadDeviceManagerFactory injectHammerheadDeviceManagerFactory(
        HammerheadDeviceManagerFactory instance) {
      // Provider.resolve is called at injection time, so each field receives whatever
      // its provider returns at that moment. Whether that is a shared or a fresh instance depends
      // on how the provider is scoped, not on this method.
      HammerheadDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(provideContextProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(provideCloudDeviceDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(provideFirmwareDownloaderProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DoubleCheck.lazy(provideNetworkUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(provideFirmwareManifestDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(provideCloudRepositoryProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(providePairingHelperProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DoubleCheck.lazy(provideChromaConfigDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DoubleCheck.lazy(provideChromaColorListDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(instance, DoubleCheck.lazy(provideRazerV4ProtocolUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DoubleCheck.lazy(provideFileUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DoubleCheck.lazy(cRCUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(bindsNavigatorProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(provideKnownRazerDeviceDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerListDiskCache(instance, DoubleCheck.lazy(provideCloudV2EqualizerListDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerLabelDiskCache(instance, DoubleCheck.lazy(provideCloudV2EqualizerLabelDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DoubleCheck.lazy(provideCfuManagerProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DoubleCheck.lazy(provideClassicMacAddressProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(provideRazerAnalyticsHelperProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(provideAppEnvironmentCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DoubleCheck.lazy(localeUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(provideCoroutineScopesProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(provideExtraConfigProviderFactoryProvider));
      return instance;
    }

    /**
     * Member injection for case 77. Kaira takes chroma and CFU dependencies but no V2 equalizer
     * caches, V4 protocol utilities or locale utilities.
     */
    private KairaDeviceManagerFactory injectKairaDeviceManagerFactory(
        KairaDeviceManagerFactory instance) {
      KairaDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(provideContextProvider));
      KairaDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(provideCloudDeviceDiskCacheProvider));
      KairaDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(provideFirmwareDownloaderProvider));
      KairaDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DoubleCheck.lazy(provideNetworkUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(provideCloudRepositoryProvider));
      KairaDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
      KairaDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(providePairingHelperProvider));
      KairaDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DoubleCheck.lazy(provideFileUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DoubleCheck.lazy(cRCUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(bindsNavigatorProvider));
      KairaDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(provideKnownRazerDeviceDiskCacheProvider));
      KairaDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DoubleCheck.lazy(provideClassicMacAddressProvider));
      KairaDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(provideRazerAnalyticsHelperProvider));
      KairaDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(provideCoroutineScopesProvider));
      KairaDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(provideExtraConfigProviderFactoryProvider));
      KairaDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(provideAppEnvironmentCacheProvider));
      KairaDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(provideFirmwareManifestDiskCacheProvider));
      KairaDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DoubleCheck.lazy(provideChromaConfigDiskCacheProvider));
      KairaDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DoubleCheck.lazy(provideChromaColorListDiskCacheProvider));
      KairaDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
      KairaDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DoubleCheck.lazy(provideCfuManagerProvider));
      KairaDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
      return instance;
    }

    /**
     * Member injection for case 78. Kraken receives the same thirty dependencies as Hammerhead in
     * a different call order; each call stores one lazy handle, so the order builds nothing
     * earlier or later.
     */
    private KrakenDeviceManagerFactory injectKrakenDeviceManagerFactory(
        KrakenDeviceManagerFactory instance) {
      KrakenDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(provideContextProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(provideCloudDeviceDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(provideFirmwareDownloaderProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DoubleCheck.lazy(provideNetworkUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(provideFirmwareManifestDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(provideCloudRepositoryProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(providePairingHelperProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DoubleCheck.lazy(provideChromaConfigDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DoubleCheck.lazy(provideChromaColorListDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DoubleCheck.lazy(provideFileUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DoubleCheck.lazy(cRCUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DoubleCheck.lazy(provideCfuManagerProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(instance, DoubleCheck.lazy(provideRazerV4ProtocolUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(bindsNavigatorProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(provideKnownRazerDeviceDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerListDiskCache(instance, DoubleCheck.lazy(provideCloudV2EqualizerListDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerLabelDiskCache(instance, DoubleCheck.lazy(provideCloudV2EqualizerLabelDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DoubleCheck.lazy(provideClassicMacAddressProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(provideRazerAnalyticsHelperProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DoubleCheck.lazy(localeUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(provideCoroutineScopesProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(provideAppEnvironmentCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(provideExtraConfigProviderFactoryProvider));
      return instance;
    }

    /**
     * Member injection for case 81. Layla uses its own pairing helper (82) and the Layla manifest,
     * remap and scan bindings, and takes no analytics helper, firmware or chroma dependencies.
     */
    private LaylaDeviceManagerFactory injectLaylaDeviceManagerFactory(
        LaylaDeviceManagerFactory instance) {
      LaylaDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(provideContextProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(provideCloudDeviceDiskCacheProvider));
      // In the shown code this is the only consumer of the Layla pairing helper provider; the
      // other factories take the general pairing helper (58).
      LaylaDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(provideLaylaPairingHelperProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(bindsNavigatorProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectLaylaManifestMemCache(instance, DoubleCheck.lazy(provideLaylaManifestCacheProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectLaylaRemapDiskCache(instance, DoubleCheck.lazy(provideLaylaRemapDiskCacheProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(provideCloudRepositoryProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DoubleCheck.lazy(localeUtilsProvider));
      // The scan repository handle is over the cached id 84, so this factory and any other reader
      // of that binding share one LaylaScanRepositoryImpl.
      LaylaDeviceManagerFactory_MembersInjector.injectLaylaScanRepository(instance, DoubleCheck.lazy(bindsBluetoothLaylaScanRepositoryProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DoubleCheck.lazy(provideCfuManagerProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(provideCoroutineScopesProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(provideExtraConfigProviderFactoryProvider));
      return instance;
    }

    /**
     * Injects the base-class logger into a Layla scan repository. Unlike the factory injectors,
     * this resolves the cached logger at once, so the repository holds the same BleAnalyticsLogger
     * the Bluetooth state repository uses.
     */
    private LaylaScanRepositoryImpl injectLaylaScanRepositoryImpl(LaylaScanRepositoryImpl instance) {
      // This call skips Provider.resolve. It calls get() on the provider directly and
      // casts the result to BleAnalyticsLogger, so a provider returning any other type throws
      // ClassCastException here, at injection.
      BaseScanRepositoryImpl_MembersInjector.injectBleAnalyticsLogger(instance, (BleAnalyticsLogger) bleAnalyticsLoggerProvider.get());
      return instance;
    }

    /**
     * Member injection for case 75. Leviathan is the only per-device factory given the current
     * chroma effect cache, and it takes no firmware, network, data repository or pairing
     * dependencies.
     */
    private LeviathanDeviceManagerFactory injectLeviathanDeviceManagerFactory(
        LeviathanDeviceManagerFactory instance) {
      LeviathanDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(provideContextProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(provideCloudDeviceDiskCacheProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(provideKnownRazerDeviceDiskCacheProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DoubleCheck.lazy(provideChromaConfigDiskCacheProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DoubleCheck.lazy(provideChromaColorListDiskCacheProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(bindsNavigatorProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DoubleCheck.lazy(provideCfuManagerProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectCurrentChromaEffectDiskCache(instance, DoubleCheck.lazy(provideCurrentChromaEffectDiskCacheProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(provideRazerAnalyticsHelperProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(provideCoroutineScopesProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(provideExtraConfigProviderFactoryProvider));
      return instance;
    }

    /**
     * Member injection for case 27. Opus takes no chroma, CFU, V4 protocol, V2 equalizer or
     * version-mapper dependencies.
     */
    private OpusDeviceManagerFactory injectOpusDeviceManagerFactory(
        OpusDeviceManagerFactory instance) {
      // Each dependency is handed over wrapped in DoubleCheck.lazy, so nothing is resolved while
      // the factory is injected; the provider's get() runs on first use of the field. Moving to a
      // direct get() here would build every graph (cloud caches, firmware downloader, analytics)
      // as soon as the factory is created.
      OpusDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(provideContextProvider));
      OpusDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(provideCloudDeviceDiskCacheProvider));
      OpusDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(provideFirmwareDownloaderProvider));
      OpusDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DoubleCheck.lazy(provideNetworkUtilsProvider));
      OpusDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCacheProvider(instance, DoubleCheck.lazy(provideFirmwareManifestDiskCacheProvider));
      OpusDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(provideCloudRepositoryProvider));
      OpusDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
      OpusDeviceManagerFactory_MembersInjector.injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
      OpusDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(providePairingHelperProvider));
      OpusDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
      OpusDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
      OpusDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DoubleCheck.lazy(provideFileUtilsProvider));
      OpusDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DoubleCheck.lazy(cRCUtilsProvider));
      OpusDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(bindsNavigatorProvider));
      OpusDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(provideKnownRazerDeviceDiskCacheProvider));
      OpusDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DoubleCheck.lazy(provideClassicMacAddressProvider));
      OpusDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(provideRazerAnalyticsHelperProvider));
      OpusDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(provideCoroutineScopesProvider));
      OpusDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(provideExtraConfigProviderFactoryProvider));
      OpusDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(provideAppEnvironmentCacheProvider));
      return instance;
    }

    /**
     * Same eager logger injection as for the Layla repository, applied to the repository built in
     * case 88; the cast holds because id 11 returns a BleAnalyticsLogger.
     */
    private ScanRepositoryImpl injectScanRepositoryImpl(ScanRepositoryImpl instance) {
      BaseScanRepositoryImpl_MembersInjector.injectBleAnalyticsLogger(instance,
          (BleAnalyticsLogger) bleAnalyticsLoggerProvider.get());
      return instance;
    }

    // Static entry points that run member injection on a given component instance.
    public static KrakenDeviceManagerFactory accessInjectKrakenDeviceManagerFactory(
        SingletonCImpl impl, KrakenDeviceManagerFactory factory) {
      // Runs Kraken's member injection on a caller-supplied instance through the given root, so
      // the instance gets lazy handles tied to that root's caches.
      return impl.injectKrakenDeviceManagerFactory(factory);
    }

    public static LaylaDeviceManagerFactory accessInjectLaylaDeviceManagerFactory(
        SingletonCImpl impl, LaylaDeviceManagerFactory factory) {
      // Runs Layla's member injection through the given root; the handles it stores point at that
      // root's Layla manifest, remap and scan bindings.
      return impl.injectLaylaDeviceManagerFactory(factory);
    }

    public static LaylaScanRepositoryImpl accessInjectLaylaScanRepositoryImpl(
        SingletonCImpl impl, LaylaScanRepositoryImpl repository) {
      // Gives a caller-built Layla scan repository the given root's cached logger, resolved
      // immediately.
      return impl.injectLaylaScanRepositoryImpl(repository);
    }

    public static LeviathanDeviceManagerFactory accessInjectLeviathanDeviceManagerFactory(
        SingletonCImpl impl, LeviathanDeviceManagerFactory factory) {
      // Runs Leviathan's member injection through the given root.
      return impl.injectLeviathanDeviceManagerFactory(factory);
    }

    public static OpusDeviceManagerFactory accessInjectOpusDeviceManagerFactory(
        SingletonCImpl impl, OpusDeviceManagerFactory factory) {
      // Runs Opus's member injection through the given root.
      return impl.injectOpusDeviceManagerFactory(factory);
    }

    public static ScanRepositoryImpl accessInjectScanRepositoryImpl(
        SingletonCImpl impl, ScanRepositoryImpl repository) {
      // Gives a caller-built scan repository the given root's cached logger, resolved immediately.
      return impl.injectScanRepositoryImpl(repository);
    }

    public BleDeviceMapper bleDeviceMapper() {
      // Builds a new mapper on each call around the cached cloud device cache. Case 88 calls it
      // once per scan repository it builds, which with id 88 cached is once per root.
      return new BleDeviceMapper((CloudDeviceDiskCache) provideCloudDeviceDiskCacheProvider.get());
    }

    public CustomEqualizerListMapper customEqualizerListMapper() {
      // New mapper per call, each wrapping a new JSON device mapper; case 47 calls it once when
      // the cached custom equalizer cache is built.
      return new CustomEqualizerListMapper(jsonCustomEqualizerDeviceMapper());
    }

    public DataRepositoryImpl dataRepositoryImpl() {
      // Constructs DataRepositoryImpl with an eager get() on every provider argument, so the first
      // call builds the network stack, five cloud services, a world time service and the listed
      // caches. Arguments are positional; two Integer values and several String values sit side by
      // side, so a swap compiles but passes the wrong value.
      return new DataRepositoryImpl((NetworkStateRepository) provideNetworkUtilsProvider.get(),
          worldTimeService(), (RazerCloudService) provideCloudWhiteListServiceProvider.get(),
          (AppUpdateService) provideAppUpdateServiceProvider.get(),
          (LaylaManifestService) provideLaylaManifestServiceProvider.get(),
          (FirmwareManifestService) provideFirmwareManifestServiceProvider.get(),
          (V2EqualizerManifestService) provideV2EqualizerServiceProvider.get(), jsonCloudWhiteListMapper(),
          jsonCloudUnsupportedDeviceListMapper(), jsonDeviceMapper(), jsonCategoryListMapper(),
          new JsonAppUpdateMapper(), jsonV2EqualizerListMapper(), jsonV2EqLabelMapper(),
          (Integer) provideApiNumRetriesProvider.get(), (Integer) provideAppVersionProvider.get(),
          (AppUpdateManifestMemCache) provideAppUpdateManifestCacheProvider.get(),
          (LaylaManifestMemCache) provideLaylaManifestCacheProvider.get(),
          (CustomEqualizerListDiskCache) provideCustomEqualizerListDiskCacheProvider.get(),
          (UnixTimeMemCache) provideUnixTimeCacheProvider.get(),
          (FirmwareManifestDiskCache) provideFirmwareManifestDiskCacheProvider.get(),
          (CloudWhiteListDiskCache) provideCloudWhiteListCacheProvider.get(),
          (CloudUnsupportedDeviceListDiskCache) provideCloudUnknownDeviceDiskCacheProvider.get(),
          (CloudDeviceDiskCache) provideCloudDeviceDiskCacheProvider.get(),
          (CloudDeviceCategoryDiskCache) provideCloudDeviceCategoryDiskCacheProvider.get(),
          (CloudV2EqualizerListDiskCache) provideCloudV2EqualizerListDiskCacheProvider.get(),
          (CloudV2EqualizerLabelDiskCache) provideCloudV2EqualizerLabelDiskCacheProvider.get(),
          (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(),
          (DateHelper) dateHelperProvider.get(), (CoroutineScopes) provideCoroutineScopesProvider.get(),
          (Json) provideJsonProvider.get(), (RegionalUrlProvider) regionalUrlProvider.get(),
          (String) provideAppEnvironmentNameProvider.get(), (String) provideAppEnvironmentPathProvider.get(),
          (String) provideCommonPathProvider.get());
    }

    /**
     * Returns an empty set on each call; nothing in this component adds a value to this flag set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * Entry point the application calls to fill its fields; it forwards to injectAudioApp2, which
     * stores lazy handles only.
     */
    @Override
    public void injectAudioApp(AudioApp app) {
      injectAudioApp2(app);
    }

    public JsonCategoryListMapper jsonCategoryListMapper() {
      // Mapper chain built anew per call: a JsonCategoryListMapper around a JsonCategoryMapper
      // around a JsonStringDataMapper.
      return new JsonCategoryListMapper(jsonCategoryMapper());
    }

    public JsonCategoryMapper jsonCategoryMapper() {
      return new JsonCategoryMapper(new JsonStringDataMapper());
    }

    public JsonCloudUnsupportedDeviceListMapper jsonCloudUnsupportedDeviceListMapper() {
      return new JsonCloudUnsupportedDeviceListMapper(new JsonUnsupportedDeviceListMapper());
    }

    public JsonCloudWhiteListMapper jsonCloudWhiteListMapper() {
      return new JsonCloudWhiteListMapper(new JsonDeviceListMapper());
    }

    public JsonCopyrightMapper jsonCopyrightMapper() {
      // Reads the cached environment string; jsonImageMapper() and jsonExtraUrlsMapper() take the
      // same value.
      return new JsonCopyrightMapper((String) provideAppEnvironmentProvider.get());
    }

    public JsonCustomEqualizerDeviceMapper jsonCustomEqualizerDeviceMapper() {
      return new JsonCustomEqualizerDeviceMapper(new JsonCustomEqualizerMapper());
    }

    public JsonDeviceMapper jsonDeviceMapper() {
      return new JsonDeviceMapper(jsonImageMapper(), jsonExtraUrlsMapper(), new JsonStringDataMapper(),
          new JsonScanParamMapper(), new JsonFirmwareMapper(), jsonCopyrightMapper());
    }

    public JsonExtraUrlsMapper jsonExtraUrlsMapper() {
      return new JsonExtraUrlsMapper((String) provideAppEnvironmentProvider.get());
    }

    public JsonImageMapper jsonImageMapper() {
      return new JsonImageMapper((String) provideAppEnvironmentProvider.get());
    }

    public JsonV2EqLabelItemMapper jsonV2EqLabelItemMapper() {
      return new JsonV2EqLabelItemMapper(new JsonV2EqLabelNameMapper());
    }

    public JsonV2EqLabelMapper jsonV2EqLabelMapper() {
      return new JsonV2EqLabelMapper(jsonV2EqLabelItemMapper());
    }

    public JsonV2EqualizerListItemMapper jsonV2EqualizerListItemMapper() {
      return new JsonV2EqualizerListItemMapper(new JsonV2EqualizerListIteNameMapper(),
          new JsonV2EqualizerListLabelMapper());
    }

    /**
     * Two-level chain: the list mapper over an item mapper whose name and label mappers are built
     * fresh on each call.
     */
    public JsonV2EqualizerListMapper jsonV2EqualizerListMapper() {
      return new JsonV2EqualizerListMapper(jsonV2EqualizerListItemMapper());
    }

    public ProductListJsonMapper productListJsonMapper() {
      // Reads LocaleUtils eagerly; that binding is unscoped, so each ProductListJsonMapper has its
      // own LocaleUtils.
      return new ProductListJsonMapper((LocaleUtils) localeUtilsProvider.get());
    }

    public RealmCategoryMapper realmCategoryMapper() {
      return new RealmCategoryMapper(new RealmStringDataMapper());
    }

    public RealmDeviceMapper realmDeviceMapper() {
      // Six Realm sub-mappers, all created new; this method reads no provider, so calling it
      // builds nothing else in the graph.
      return new RealmDeviceMapper(new RealmImageMapper(), new RealmExtraUrlsMapper(),
          new RealmStringDataMapper(), new RealmScanParamMapper(), new RealmFirmwareMapper(),
          new RealmCopyrightMapper());
    }

    public RealmV2EqLabelMapper realmV2EqLabelMapper() {
      return new RealmV2EqLabelMapper(new RealmV2EqLabelItemMapper());
    }

    public RealmV2EqualizerListMapper realmV2EqualizerListMapper() {
      return new RealmV2EqualizerListMapper(new RealmV2EqualizerListItemMapper());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder on each call; the 0 only selects the public constructor. That builder still
      // needs a SavedStateHandleHolder before build().
      return new ActivityRetainedCBuilder(singletonCImpl, 0);
    }

    public RoomKnownDeviceMapper roomKnownDeviceMapper() {
      // Reads the cached cloud device cache and a new LocaleUtils; case 22 calls it once when the
      // known-device cache is first built.
      return new RoomKnownDeviceMapper((CloudDeviceDiskCache) provideCloudDeviceDiskCacheProvider.get(),
          (LocaleUtils) localeUtilsProvider.get());
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new service builder on each call; its build() throws unless a Service was set.
      return new ServiceCBuilder(singletonCImpl, 0);
    }

    public WorldTimeService worldTimeService() {
      // Not cached: each call asks NetworkModule for a new service, always from the same cached
      // Retrofit.Builder. In the shown code dataRepositoryImpl() is its caller.
      return NetworkModule_ProvideWorldTimeServiceFactory.provideWorldTimeService(networkModule,
          (Retrofit.Builder) provideRetrofitBuilderProvider.get());
    }

    /**
     * One class serves every root binding, and the id picks the branch in get(). Results are cast
     * unchecked to T, so a field given the wrong id fails with ClassCastException where the caller
     * casts the value, not here.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Set once at construction. Valid values here run from 0 to 102; any other value ends in
       * AssertionError.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Handles ids 0 to 99. Each branch reads other bindings through singletonCImpl fields at
       * call time, so a branch reached before the constructor finished would meet null fields.
       */
      private T get0() {
        switch (id) {
          case 0:
          // The image loader is built from the context and cached by its wrapper; ImageDownloader
          // and ActivityCImpl.imageLoader() read it.
          return (T) NetworkModule_ProvideImageLoaderFactory.provideImageLoader(singletonCImpl.networkModule, (Context) singletonCImpl.provideContextProvider.get());

          case 1: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            // checkNotNullFromComponent throws NullPointerException if the module returns no
            // context, so a null never enters the graph.
            Preconditions.checkNotNullFromComponent(context);
            return (T) context;
          }

          case 2: // com.daltanor.common.utils.TimberUtils
          return (T) new TimberUtils();

          case 3: // kotlin.String
          // Chain on first use: 3 asks 4, 4 asks 5, 5 asks 6, and 6 asks 1. The cached links are
          // built once, while 6 and 1 rerun whenever their readers are built.
          return (T) NetworkModule_ProvideAppEnvironmentFactory.provideAppEnvironment(singletonCImpl.networkModule, (AppConfigurationRepository) singletonCImpl.provideAppConfigurationRepositoryProvider.get());

          case 4:
          return (T) AppConfigurationModule_ProvideAppConfigurationRepositoryFactory.provideAppConfigurationRepository(singletonCImpl.appConfigurationModule, (AppEnvironmentDiskCache) singletonCImpl.provideAppEnvironmentCacheProvider.get());

          case 5: // com.daltanor.data.datasource.disk.AppEnvironmentDiskCacheImpl
          return (T) new AppEnvironmentDiskCacheImpl((SharedPreferencesUtils) singletonCImpl.sharedPreferencesUtilsProvider.get());

          case 6:
          return (T) new SharedPreferencesUtils((Context) singletonCImpl.provideContextProvider.get());

          case 7:
          return (T) NetworkModule_ProvideRazerAnalyticsURLFactory.provideRazerAnalyticsURL(singletonCImpl.networkModule, (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 8:
          return (T) NetworkModule_ProvideRazerAnalyticsKeyFactory.provideRazerAnalyticsKey(singletonCImpl.networkModule, (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 9:
          return (T) NetworkModule_ProvideRazerAnalyticsStreamNameFactory.provideRazerAnalyticsStreamName(singletonCImpl.networkModule, (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 10: // com.daltanor.common.data.repository.BluetoothStateRepositoryImpl
          // Both arguments are resolved eagerly, so building this repository also builds the
          // logger (11) and, through it, SystemUtils (12).
          return (T) new BluetoothStateRepositoryImpl((Context) singletonCImpl.provideContextProvider.get(), (BleAnalyticsLogger) singletonCImpl.bleAnalyticsLoggerProvider.get());

          case 11:
          return (T) new BleAnalyticsLogger((SystemUtils) singletonCImpl.provideUtilitiesProvider.get());

          case 12: // com.daltanor.common.utils.SystemUtils
          return (T) AppModule_ProvideUtilitiesFactory.provideUtilities(singletonCImpl.appModule, (Context) singletonCImpl.provideContextProvider.get());

          case 13: // com.daltanor.common.di.CoroutineScopes
          return (T) AppModule_ProvideCoroutineScopesFactory.provideCoroutineScopes(singletonCImpl.appModule);

          case 14:
          return (T) AppModule_ProvideApiKeyManagerFactory.provideApiKeyManager(singletonCImpl.appModule);

          case 15: // com.daltanor.data.room.migration.RealmToRoomMigration
          // Resolving all three arguments builds DateHelper, RealmManager, the database and the
          // known-device DAO before the migration object exists.
          return (T) new RealmToRoomMigration((Context) singletonCImpl.provideContextProvider.get(), (RealmManager) singletonCImpl.realmManagerProvider.get(), (KnownDeviceDao) singletonCImpl.provideKnownDeviceDaoProvider.get());

          case 16:
          return (T) new RealmManager((DateHelper) singletonCImpl.dateHelperProvider.get());

          case 17: // com.daltanor.common.utils.DateHelper
          return (T) new DateHelper();

          case 18: // com.daltanor.data.room.dao.KnownDeviceDao
          return (T) RoomModule_ProvideKnownDeviceDaoFactory.provideKnownDeviceDao((AudioAppDatabase) singletonCImpl.provideAudioAppDatabaseProvider.get());

          case 19:
          return (T) RoomModule_ProvideAudioAppDatabaseFactory.provideAudioAppDatabase((Context) singletonCImpl.provideContextProvider.get());

          case 20: // com.daltanor.device.utils.AnalyticsHelperImpl
          // Resolves the device manager factory eagerly. This does not recurse, because id 21
          // holds only lazy handles to the per-device factories whose injectors lead back to this
          // binding.
          return (T) new AnalyticsHelperImpl((DeviceManagerFactory) singletonCImpl.providesDeviceManagerFactoryProvider.get(), (CloudDeviceDiskCache) singletonCImpl.provideCloudDeviceDiskCacheProvider.get(), (KnownDevicesDiskCache) singletonCImpl.provideKnownRazerDeviceDiskCacheProvider.get(), (LocaleUtils) singletonCImpl.localeUtilsProvider.get());

          case 21:
          // Every argument after the module is a lazy handle. The per-device providers are bare,
          // so each handle made here caches its own factory, and the cached wrapper on id 21 keeps
          // these handles alive for the life of the root.
          return (T) DeviceManagerModule_ProvidesDeviceManagerFactoryFactory.providesDeviceManagerFactory(singletonCImpl.deviceManagerModule, DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.opusDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.hammerheadDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.leviathanDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.kairaDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.krakenDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.blackSharkDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.barracudaDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.laylaDeviceManagerFactoryProvider));

          case 22: // com.daltanor.data.datasource.disk.KnownDevicesDiskCacheImpl
          // Two arguments are fresh mappers from helper methods; the DAO and the cloud cache come
          // from cached providers.
          return (T) new KnownDevicesDiskCacheImpl((KnownDeviceDao) singletonCImpl.provideKnownDeviceDaoProvider.get(), singletonCImpl.roomKnownDeviceMapper(), (CloudDeviceDiskCache) singletonCImpl.provideCloudDeviceDiskCacheProvider.get(), singletonCImpl.productListJsonMapper());

          case 23: // com.daltanor.data.datasource.disk.CloudDeviceDiskCacheImpl
          // Builds the cloud device cache from the JSON DAO, a fresh Realm device mapper, a fresh
          // product-list mapper and the shared Json.
          return (T) new CloudDeviceDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), singletonCImpl.realmDeviceMapper(), singletonCImpl.productListJsonMapper(), (Json) singletonCImpl.provideJsonProvider.get());

          case 24: // com.daltanor.data.room.dao.JsonCacheDao
          return (T) RoomModule_ProvideJsonCacheDaoFactory.provideJsonCacheDao((AudioAppDatabase) singletonCImpl.provideAudioAppDatabaseProvider.get());

          case 25: // com.daltanor.common.utils.LocaleUtils
          return (T) new LocaleUtils();

          case 26:
          return (T) NetworkModule_ProvideJsonFactory.provideJson(singletonCImpl.networkModule);

          case 27:
          // Creates an empty Opus factory and fills it through the root's member injector before
          // returning it; ids 66, 75 and 77 to 81 follow the same pattern.
          return (T) singletonCImpl.injectOpusDeviceManagerFactory(OpusDeviceManagerFactory_Factory.newInstance());

          case 28: // com.daltanor.data.datasource.firmware.FirmwareDownloaderRepositoryImpl
          // The firmware downloader takes the cached OkHttpClient and scopes; resolving the client
          // here builds 30, 31 and 32 if they are not yet cached.
          return (T) new FirmwareDownloaderRepositoryImpl((OkHttpClient) singletonCImpl.provideOkHttpClientProvider.get(), (CoroutineScopes) singletonCImpl.provideCoroutineScopesProvider.get());

          case 29: // okhttp3.OkHttpClient
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.networkModule, (OkHttpClient.Builder) singletonCImpl.provideOkHttpClientBuilderProvider.get());

          case 30:
          // The OkHttp builder is assembled from the retry interceptor and the regional URL
          // provider; id 29 then turns the cached builder into the client.
          return (T) NetworkModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(singletonCImpl.networkModule, (RetryInterceptor) singletonCImpl.retryInterceptorProvider.get(), (RegionalUrlProvider) singletonCImpl.regionalUrlProvider.get());

          case 31: // com.daltanor.data.network.RetryInterceptor
          return (T) new RetryInterceptor();

          case 32: // com.daltanor.data.network.RegionalUrlProvider
          return (T) new RegionalUrlProvider((Context) singletonCImpl.provideContextProvider.get());

          case 33:
          return (T) AppModule_ProvideNetworkUtilsFactory.provideNetworkUtils(singletonCImpl.appModule, (Context) singletonCImpl.provideContextProvider.get());

          case 34: // com.daltanor.data.datasource.disk.FirmwareManifestDiskCacheImpl
          return (T) new FirmwareManifestDiskCacheImpl((SharedPreferencesUtils) singletonCImpl.sharedPreferencesUtilsProvider.get(), (Json) singletonCImpl.provideJsonProvider.get());

          case 35:
          // Passes a new DataRepositoryImpl into the module; caching at id 35 keeps that to one
          // per root.
          return (T) CloudRepositoryModule_ProvideCloudRepositoryFactory.provideCloudRepository(singletonCImpl.dataRepositoryImpl());

          case 36:
          return (T) NetworkModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(singletonCImpl.networkModule, (OkHttpClient) singletonCImpl.provideOkHttpClientProvider.get(), (Converter.Factory) singletonCImpl.provideConverterFactoryProvider.get());

          case 37: // retrofit2.Converter.Factory
          return (T) NetworkModule_ProvideConverterFactoryFactory.provideConverterFactory(singletonCImpl.networkModule, (Json) singletonCImpl.provideJsonProvider.get());

          case 38:
          return (T) NetworkModule_ProvideCloudWhiteListServiceFactory.provideCloudWhiteListService(singletonCImpl.networkModule, (Retrofit.Builder) singletonCImpl.provideRetrofitBuilderProvider.get(), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 39:
          return (T) NetworkModule_ProvideAppUpdateServiceFactory.provideAppUpdateService(singletonCImpl.networkModule, (Retrofit.Builder) singletonCImpl.provideRetrofitBuilderProvider.get(), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 40:
          return (T) NetworkModule_ProvideLaylaManifestServiceFactory.provideLaylaManifestService(singletonCImpl.networkModule, (Retrofit.Builder) singletonCImpl.provideRetrofitBuilderProvider.get(), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 41:
          return (T) NetworkModule_ProvideFirmwareManifestServiceFactory.provideFirmwareManifestService(singletonCImpl.networkModule, (Retrofit.Builder) singletonCImpl.provideRetrofitBuilderProvider.get(), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 42:
          return (T) NetworkModule_ProvideV2EqualizerServiceFactory.provideV2EqualizerService(singletonCImpl.networkModule, (Retrofit.Builder) singletonCImpl.provideRetrofitBuilderProvider.get());

          case 43: // kotlin.Int
          // The retry count is boxed here and unboxed by callers through an Integer cast.
          return (T) Integer.valueOf(singletonCImpl.networkModule.provideApiNumRetries());

          case 44: // kotlin.Int
          return (T) Integer.valueOf(singletonCImpl.appModule.provideAppVersion());

          case 45: // com.daltanor.data.datasource.memory.AppUpdateManifestMemCacheImpl
          return (T) new AppUpdateManifestMemCacheImpl();

          case 46: // com.daltanor.data.datasource.memory.LaylaManifestMemCacheImpl
          // A bare no-argument construction; sharing comes entirely from the wrapper initialize3
          // puts around it.
          return (T) new LaylaManifestMemCacheImpl();

          case 47: // com.daltanor.data.datasource.disk.CustomEqualizerListDiskCacheImpl
          return (T) new CustomEqualizerListDiskCacheImpl((SharedPreferencesUtils) singletonCImpl.sharedPreferencesUtilsProvider.get(), (Json) singletonCImpl.provideJsonProvider.get(), singletonCImpl.customEqualizerListMapper());

          case 48: // com.daltanor.data.datasource.disk.UnixTimeDiskCacheImpl
          return (T) new UnixTimeDiskCacheImpl((SharedPreferencesUtils) singletonCImpl.sharedPreferencesUtilsProvider.get());

          case 49: // com.daltanor.data.datasource.disk.CloudWhiteListDiskCacheImpl
          return (T) new CloudWhiteListDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), (Json) singletonCImpl.provideJsonProvider.get());

          case 50: // com.daltanor.data.datasource.disk.CloudUnsupportedDeviceListDiskCacheImpl
          return (T) new CloudUnsupportedDeviceListDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), (Json) singletonCImpl.provideJsonProvider.get());

          case 51: // com.daltanor.data.datasource.disk.CloudDeviceCategoryDiskCacheImpl
          return (T) new CloudDeviceCategoryDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), singletonCImpl.realmCategoryMapper(), (Json) singletonCImpl.provideJsonProvider.get());

          case 52: // com.daltanor.data.datasource.disk.CloudV2EqualizerListDiskCacheImpl
          return (T) new CloudV2EqualizerListDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), singletonCImpl.realmV2EqualizerListMapper(), (Json) singletonCImpl.provideJsonProvider.get());

          case 53: // com.daltanor.data.datasource.disk.CloudV2EqualizerLabelDiskCacheImpl
          return (T) new CloudV2EqualizerLabelDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), singletonCImpl.realmV2EqLabelMapper(), (Json) singletonCImpl.provideJsonProvider.get());

          case 54:
          return (T) NetworkModule_ProvideAppEnvironmentNameFactory.provideAppEnvironmentName(singletonCImpl.networkModule, (AppConfigurationRepository) singletonCImpl.provideAppConfigurationRepositoryProvider.get());

          case 55:
          return (T) NetworkModule_ProvideAppEnvironmentPathFactory.provideAppEnvironmentPath(singletonCImpl.networkModule, (AppConfigurationRepository) singletonCImpl.provideAppConfigurationRepositoryProvider.get());

          case 56: // kotlin.String
          return (T) NetworkModule_ProvideCommonPathFactory.provideCommonPath(singletonCImpl.networkModule, (AppConfigurationRepository) singletonCImpl.provideAppConfigurationRepositoryProvider.get());

          case 57:
          return (T) new FileReader();

          case 58: // com.daltanor.common.utils.PairingHelper
          // Builds a pairing helper from the context, cached scopes and cached SystemUtils; this
          // branch has no cache of its own.
          return (T) AppModule_ProvidePairingHelperFactory.providePairingHelper(singletonCImpl.appModule, (Context) singletonCImpl.provideContextProvider.get(), (CoroutineScopes) singletonCImpl.provideCoroutineScopesProvider.get(), (SystemUtils) singletonCImpl.provideUtilitiesProvider.get());

          case 59: // com.daltanor.common.utils.ZipUtils
          return (T) new ZipUtils((FileUtils) singletonCImpl.provideFileUtilsProvider.get());

          case 60: // com.daltanor.common.utils.FileUtils
          return (T) AppModule_ProvideFileUtilsFactory.provideFileUtils(singletonCImpl.appModule);

          case 61: // com.daltanor.common.utils.TextUtils
          return (T) new TextUtils((Context) singletonCImpl.provideContextProvider.get());

          case 62: // com.daltanor.bluetooth.utils.CRCUtils
          return (T) new CRCUtils();

          case 63: // com.daltanor.common.data.repository.navigation.NavigatorRepositoryImpl
          return (T) new NavigatorRepositoryImpl();

          case 64:
          return (T) AppModule_ProvideClassicMacAddressFactory.provideClassicMacAddress(singletonCImpl.appModule);

          case 65:
          return (T) DeviceManagerModule_ProvideExtraConfigProviderFactoryFactory.provideExtraConfigProviderFactory(singletonCImpl.deviceManagerModule);

          case 66:
          return (T) singletonCImpl.injectHammerheadDeviceManagerFactory(HammerheadDeviceManagerFactory_Factory.newInstance());

          case 67: // com.daltanor.data.datasource.disk.ChromaConfigDiskCacheImpl
          return (T) new ChromaConfigDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), (Json) singletonCImpl.provideJsonProvider.get());

          case 68: // com.daltanor.data.datasource.disk.ChromaColorListDiskCacheImpl
          return (T) new ChromaColorListDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), (Json) singletonCImpl.provideJsonProvider.get());

          case 69: // com.daltanor.device.manager.chroma.ChromaModeHelper
          return (T) new ChromaModeHelper((TextUtils) singletonCImpl.textUtilsProvider.get());

          case 70:
          return (T) AppModule_ProvideRazerV4ProtocolUtilsFactory.provideRazerV4ProtocolUtils(singletonCImpl.appModule);

          case 71: // com.daltanor.common.utils.ColorUtils
          return (T) new ColorUtils();

          case 72: // com.daltanor.data.mapper.AudioWiseVersionMapper
          return (T) new AudioWiseVersionMapper();

          case 73:
          return (T) NetworkModule_ProvideCfuManagerFactory.provideCfuManager(singletonCImpl.networkModule, (Context) singletonCImpl.provideContextProvider.get(), (CoroutineScopes) singletonCImpl.provideCoroutineScopesProvider.get(), (String) singletonCImpl.provideCFUJsonUrlProvider.get(), (Json) singletonCImpl.provideJsonProvider.get(), (OkHttpClient) singletonCImpl.provideOkHttpClientProvider.get());

          case 74: // kotlin.String
          return (T) NetworkModule_ProvideCFUJsonUrlFactory.provideCFUJsonUrl(singletonCImpl.networkModule, (String) singletonCImpl.provideAppEnvironmentProvider.get(), (String) singletonCImpl.provideCommonPathProvider.get());

          case 75:
          return (T) singletonCImpl.injectLeviathanDeviceManagerFactory(LeviathanDeviceManagerFactory_Factory.newInstance());

          case 76: // com.daltanor.data.datasource.disk.CurrentChromaEffectDiskCacheImpl
          return (T) new CurrentChromaEffectDiskCacheImpl((SharedPreferencesUtils) singletonCImpl.sharedPreferencesUtilsProvider.get());

          case 77:
          return (T) singletonCImpl.injectKairaDeviceManagerFactory(KairaDeviceManagerFactory_Factory.newInstance());

          case 78:
          return (T) singletonCImpl.injectKrakenDeviceManagerFactory(KrakenDeviceManagerFactory_Factory.newInstance());

          case 79:
          return (T) singletonCImpl.injectBlackSharkDeviceManagerFactory(BlackSharkDeviceManagerFactory_Factory.newInstance());

          case 80:
          return (T) singletonCImpl.injectBarracudaDeviceManagerFactory(BarracudaDeviceManagerFactory_Factory.newInstance());

          case 81:
          return (T) singletonCImpl.injectLaylaDeviceManagerFactory(LaylaDeviceManagerFactory_Factory.newInstance());

          case 82:
          return (T) AppModule_ProvideLaylaPairingHelperFactory.provideLaylaPairingHelper(singletonCImpl.appModule, (Context) singletonCImpl.provideContextProvider.get(), (CoroutineScopes) singletonCImpl.provideCoroutineScopesProvider.get(), (SystemUtils) singletonCImpl.provideUtilitiesProvider.get());

          case 83: // com.daltanor.device.manager.layla.remap.cache.LaylaRemapDiskCacheImpl
          return (T) new LaylaRemapDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), (Json) singletonCImpl.provideJsonProvider.get());

          case 84:
          // Builds the repository with a new LaylaSupportedBleDeviceMapper and the shared manifest
          // cache, then injects the logger through injectLaylaScanRepositoryImpl before returning.
          return (T) singletonCImpl.injectLaylaScanRepositoryImpl(LaylaScanRepositoryImpl_Factory.newInstance((Context) singletonCImpl.provideContextProvider.get(), new LaylaSupportedBleDeviceMapper(), (LaylaManifestMemCache) singletonCImpl.provideLaylaManifestCacheProvider.get()));

          case 85: // com.daltanor.audio.ui.common.viewmodel.CommonParams
          // Every member of the bundle is lazy, so creating CommonParams constructs none of the
          // four bindings; the analytics handle wraps the delegate.
          return (T) new CommonParams(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideExtraConfigProviderFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideCoroutineScopesProvider), DoubleCheck.lazy(singletonCImpl.provideRazerAnalyticsHelperProvider));

          case 86: // com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
          return (T) new CommonUtilsParams(DoubleCheck.lazy(singletonCImpl.localeUtilsProvider), DoubleCheck.lazy(singletonCImpl.textUtilsProvider), DoubleCheck.lazy(singletonCImpl.provideUtilitiesProvider), DoubleCheck.lazy(singletonCImpl.sharedPreferencesUtilsProvider));

          case 87: // com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
          return (T) new CommonRepositoryParams(DoubleCheck.lazy(singletonCImpl.bindsBluetoothScanRepositoryProvider), DoubleCheck.lazy(singletonCImpl.bindsBluetoothStateRepositoryProvider), DoubleCheck.lazy(singletonCImpl.bindsLocationStateRepositoryProvider), DoubleCheck.lazy(singletonCImpl.providePairedDeviceRepositoryProvider));

          case 88:
          // Eagerly resolves seven arguments; a new BleAddressUtils and a new bleDeviceMapper()
          // are created per build, and the logger is injected afterwards.
          return (T) singletonCImpl.injectScanRepositoryImpl(ScanRepositoryImpl_Factory.newInstance((Context) singletonCImpl.provideContextProvider.get(), singletonCImpl.bleDeviceMapper(), (CloudDeviceDiskCache) singletonCImpl.provideCloudDeviceDiskCacheProvider.get(), new BleAddressUtils(), (LocaleUtils) singletonCImpl.localeUtilsProvider.get(), (TextUtils) singletonCImpl.textUtilsProvider.get(), (PairingHelper) singletonCImpl.providePairingHelperProvider.get()));

          case 89: // com.daltanor.common.data.repository.GPSLocationStateRepositoryImpl
          return (T) new GPSLocationStateRepositoryImpl((Context) singletonCImpl.provideContextProvider.get(), (SystemUtils) singletonCImpl.provideUtilitiesProvider.get());

          case 90: // com.daltanor.audio.datasource.PairedDeviceRepositoryImpl
          // Resolving the scan repository here builds id 88 if nothing has yet, so the first
          // paired-device build may also construct the scan repository and its mapper.
          return (T) new PairedDeviceRepositoryImpl((AppDispatcher) singletonCImpl.bindsAppDispatcherProvider.get(), (CloudDeviceDiskCache) singletonCImpl.provideCloudDeviceDiskCacheProvider.get(), (CloudUnsupportedDeviceListDiskCache) singletonCImpl.provideCloudUnknownDeviceDiskCacheProvider.get(), (PairingHelper) singletonCImpl.providePairingHelperProvider.get(), (ScanRepository) singletonCImpl.bindsBluetoothScanRepositoryProvider.get(), (KnownDevicesDiskCache) singletonCImpl.provideKnownRazerDeviceDiskCacheProvider.get(), (ImageDownloader) singletonCImpl.imageDownloaderProvider.get());

          case 91: // com.daltanor.common.domain.repository.AppDispatcherImpl
          return (T) new AppDispatcherImpl();

          case 92: // com.daltanor.data.util.ImageDownloader
          // The image downloader combines the context, the cached ImageLoader, the environment
          // string and the shared scopes.
          return (T) new ImageDownloader((Context) singletonCImpl.provideContextProvider.get(), (ImageLoader) singletonCImpl.provideImageLoaderProvider.get(), (String) singletonCImpl.provideAppEnvironmentProvider.get(), (CoroutineScopes) singletonCImpl.provideCoroutineScopesProvider.get());

          case 93: // com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
          // Holds eight lazy handles over cached cache providers, so the bundle shares each cache
          // with the rest of the graph.
          return (T) new CommonCacheParams(DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.provideKnownDevicesSettingsDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.provideCloudDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.provideCloudDeviceCategoryDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.provideAppUIStateMemCacheProvider), DoubleCheck.lazy(singletonCImpl.provideCustomEqualizerListDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.provideCloudV2EqualizerListDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.provideCloudV2EqualizerLabelDiskCacheProvider));

          case 94: // com.daltanor.data.datasource.disk.KnownDevicesSettingsDiskCacheImpl
          return (T) new KnownDevicesSettingsDiskCacheImpl((SharedPreferencesUtils) singletonCImpl.sharedPreferencesUtilsProvider.get());

          case 95: // com.daltanor.data.datasource.memory.AppUIStateMemCacheImpl
          return (T) new AppUIStateMemCacheImpl();

          case 96:
          // Reads CommonParams eagerly; if it is not yet cached this builds it, which still
          // constructs none of its lazily held members.
          return (T) AppModule_ProvideFeedbackHelperFactory.provideFeedbackHelper(singletonCImpl.appModule, (Context) singletonCImpl.provideContextProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get());

          case 97: // com.daltanor.stt.SpeechRecognitionManager
          return (T) new SpeechRecognitionManager((Context) singletonCImpl.provideContextProvider.get());

          case 98: // com.daltanor.stt.TextToSpeechManager
          return (T) new TextToSpeechManager((Context) singletonCImpl.provideContextProvider.get());

          case 99: // com.daltanor.stt.repository.AudioCommandRepository
          // Resolves the audio command service (100), which in turn builds the API-key Retrofit
          // builder (101) on first use.
          return (T) new AudioCommandRepository((AudioCommandService) singletonCImpl.provideAudioCommandServiceProvider.get());

          // Reached for ids outside 0 to 99 in this method; the exception carries the id.
          default: throw new AssertionError(id);
        }
      }

      /**
       * Handles ids 100 to 102 for get().
       */
      private T get1() {
        int id = this.id;
        switch (id) {
          case 100:
          return (T) NetworkModule_ProvideAudioCommandServiceFactory.provideAudioCommandService(singletonCImpl.networkModule, (Retrofit.Builder) singletonCImpl.provideRetrofitBuilderWithAPIKeyProvider.get(), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 101:
          return (T) NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory.provideRetrofitBuilderWithAPIKey(singletonCImpl.networkModule, (OkHttpClient) singletonCImpl.provideOkHttpClientProvider.get(), (ApiKeyManager) singletonCImpl.provideApiKeyManagerProvider.get(), (Converter.Factory) singletonCImpl.provideConverterFactoryProvider.get());

          case 102:
          return (T) AppModule_ProvidePackageInfoFactory.providePackageInfo(singletonCImpl.appModule, (Context) singletonCImpl.provideContextProvider.get());

          // An id in the hundreds group above 102 ends here.
          default: throw new AssertionError(id);
        }
      }

      // Ids are grouped by hundreds, each group resolved by its own method.
      @Override
      public T get() {
        // Worked example: id 101 gives 101 / 100 = 1, so get1 runs; id 57 gives group 0 and get0.
        // Integer division truncates toward zero, so a negative id such as -5 also lands in group
        // 0 and fails in get0's default branch; ids of 200 or more fail right here.
        int id = this.id;
        int group = id / 100;
        if (group != 0) {
          if (group != 1) {
            throw new AssertionError(id);
          }
          return get1();
        }
        return get0();
      }
}
}

  /**
   * Service component with no bindings of its own; it keeps the root reference, and the Service
   * passed in is not stored.
   */
  public static final class ServiceCImpl extends AudioApp_HiltComponents.ServiceC {
    private final ServiceCImpl serviceCImpl = this;

    private final SingletonCImpl singletonCImpl;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
}

  /**
   * Component kept across configuration changes of one activity. Its one binding is the retained
   * lifecycle; activity and view-model components receive this object so they reach both it and
   * the root.
   */
  public static final class ActivityRetainedCImpl extends AudioApp_HiltComponents.ActivityRetainedC {
    Provider provideActivityRetainedLifecycleProvider;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final SingletonCImpl singletonCImpl;

    /**
     * Built by ActivityRetainedCBuilder, whose build() rejects a missing holder.
     */
    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // scoped() caches the first result, so this component hands out one RetainedLifecycleImpl
      // for its whole life instead of a new one per call.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on each call, tied to this retained component; it needs an Activity before
      // build().
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl, 0);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached RetainedLifecycleImpl, cast to the lifecycle interface.
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-id provider: id 0 yields a new RetainedLifecycleImpl, and any other id throws
     * AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        int id = this.id;
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) new RetainedLifecycleImpl();
      }
}
}

  /**
   * View-model component. Its providers are bare SwitchingProviders, so each get() constructs a
   * new view model or helper. Helper mappers are reached only through lazy handles held by view
   * models.
   */
  public static final class ViewModelCImpl extends AudioApp_HiltComponents.ViewModelC {
    Provider aboutViewModelProvider;

    Provider addDeviceViewModelProvider;

    Provider aiMicOptionViewModelProvider;

    Provider ancOptionViewModelProvider;

    Provider audioModeOptionViewModelProvider;

    Provider cSFeedbackFormViewModelProvider;

    Provider cSFeedbackListViewModelProvider;

    Provider cSFeedbackProductViewModelProvider;

    Provider chromaRGBViewModelProvider;

    Provider customEqualizerSheetViewModelProvider;

    Provider dashboardViewModelProvider;

    Provider dfuViewModelProvider;

    Provider equalizerViewModelProvider;

    Provider errorViewModelProvider;

    Provider fitTestViewModelProvider;

    Provider heroBatteryViewModelProvider;

    Provider heroCameraViewModelProvider;

    Provider heroMicViewModelProvider;

    Provider heroPowerViewModelProvider;

    Provider hsAudioOptionViewModelProvider;

    Provider infoViewModelProvider;

    Provider inputSourceOptionViewModelProvider;

    Provider knownDevicesViewModelProvider;

    Provider laylaDashboardViewModelProvider;

    Provider laylaLinkedDevicesViewModelProvider;

    Provider laylaLinkedItemMapperProvider;

    Provider laylaRemapStateMapperProvider;

    Provider laylaRemapViewModelProvider;

    Provider laylaSupportedDeviceListViewModelProvider;

    Provider lightingOptionViewModelProvider;

    Provider mainViewModelProvider;

    Provider micCustomEqualizerViewModelProvider;

    Provider micEqualizerViewModelProvider;

    Provider micMuteOptionViewModelProvider;

    Provider micSidetoneOptionViewModelProvider;

    Provider onBoardViewModelProvider;

    Provider outputSourceOptionViewModelProvider;

    Provider pairGuideViewModelProvider;

    Provider pairViewModelProvider;

    Provider permissionPrimerViewModelProvider;

    Provider permissionViewModelProvider;

    Provider productListViewModelProvider;

    Provider quickConnectOptionViewModelProvider;

    Provider quickSettingOptionViewModelProvider;

    Provider realmChromaColorListMapperProvider;

    Provider remapGestureItemMapperProvider;

    Provider remapViewModelProvider;

    Provider remoteViewModelProvider;

    Provider renameDeviceViewModelProvider;

    Provider rollerRoleOptionViewModelProvider;

    Provider scanListViewModelProvider;

    Provider scanViewModelProvider;

    Provider settingViewModelProvider;

    Provider speechRecognitionViewModelProvider;

    Provider splashViewModelProvider;

    Provider testerViewModelProvider;

    Provider tutorialViewModelProvider;

    Provider uIHandlerProvider;

    Provider v2EqCustomiseSheetViewModelProvider;

    Provider v2EqEditViewModelProvider;

    Provider v2EqMainViewModelProvider;

    Provider v2EqReorderViewModelProvider;

    Provider v2EqUIDataMapperProvider;

    Provider v2MicEqCustomiseSheetViewModelProvider;

    Provider v2MicEqViewModelProvider;

    Provider v2TutorialViewModelProvider;

    Provider voicePromptViewModelProvider;

    Provider webViewViewModelProvider;

    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle stateHandleParam,
        ViewModelLifecycle threadAwareParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // None of the three initialize methods passes an already assigned field, so they only need
      // to finish before the first get(); the handle and lifecycle reach them but are not kept in
      // fields.
      initialize(stateHandleParam, threadAwareParam);
      initialize2(stateHandleParam, threadAwareParam);
      initialize3(stateHandleParam, threadAwareParam);

    }

    private void initialize(final SavedStateHandle stateHandleParam,
        final ViewModelLifecycle threadAwareParam) {
      // UIHandler (1) is a helper, not a view model; AboutViewModel reads it through a lazy
      // handle, and it has no entry in the view-model map.
      this.uIHandlerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addDeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.aiMicOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.ancOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.audioModeOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.cSFeedbackFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.cSFeedbackListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.cSFeedbackProductViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      // Helper ids sit just before the view models that use them (10 before 9 here), though since
      // lookups happen at get() time the order has no effect.
      this.realmChromaColorListMapperProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.chromaRGBViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.customEqualizerSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.dfuViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.equalizerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.errorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.fitTestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.heroBatteryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.heroCameraViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.heroMicViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.heroPowerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.hsAudioOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.infoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.inputSourceOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.knownDevicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    private void initialize2(final SavedStateHandle stateHandleParam,
        final ViewModelLifecycle threadAwareParam) {
      this.laylaDashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.laylaLinkedItemMapperProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.laylaLinkedDevicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.laylaRemapStateMapperProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.laylaRemapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.laylaSupportedDeviceListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.lightingOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.micCustomEqualizerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.micEqualizerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.micMuteOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.micSidetoneOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.onBoardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.outputSourceOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.pairGuideViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.pairViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.permissionPrimerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.permissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.productListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.quickConnectOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.quickSettingOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.remapGestureItemMapperProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.remapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.remoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.renameDeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
    }

    private void initialize3(final SavedStateHandle stateHandleParam,
        final ViewModelLifecycle threadAwareParam) {
      this.rollerRoleOptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.scanListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.scanViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.speechRecognitionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.testerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.tutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      // V2EqUIDataMapper (59) is taken as a lazy handle by view models 58, 60, 61 and 62; the
      // provider is bare, so each view model gets its own mapper.
      this.v2EqUIDataMapperProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
      this.v2EqCustomiseSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.v2EqEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.v2EqMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.v2EqReorderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.v2MicEqCustomiseSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 63);
      this.v2MicEqViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 64);
      this.v2TutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 65);
      this.voicePromptViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 66);
      this.webViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 67);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map on each call; no view model here is built through assisted injection.
      return Collections.emptyMap();
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Builds the String-keyed map anew on each call and wraps it so lookups by Class are matched
      // through the class name.
      Map<String, javax.inject.Provider<ViewModel>> byName = hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder();
      return LazyClassKeyMap.of(byName);
    }

    // Maps each view model's lazy class key name to its provider.
    public Map<String, javax.inject.Provider<ViewModel>> hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder() {
      // The literal 62 must equal the number of put calls below (one per provider field, 201
      // through 262). When a view model is added or removed, this value, the capacity on the next
      // line and the put list all have to change together.
      // Sized to the exact entry count, so the builder starts at its final capacity and gets one
      // slot per view model.
      MapBuilder<String, javax.inject.Provider<ViewModel>> mapBuilder = MapBuilder.newMapBuilder(62);
      mapBuilder.put(AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, aboutViewModelProvider);
      mapBuilder.put(AddDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, addDeviceViewModelProvider);
      mapBuilder.put(AiMicOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, aiMicOptionViewModelProvider);
      mapBuilder.put(AncOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ancOptionViewModelProvider);
      mapBuilder.put(AudioModeOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, audioModeOptionViewModelProvider);
      mapBuilder.put(CSFeedbackFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cSFeedbackFormViewModelProvider);
      mapBuilder.put(CSFeedbackListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cSFeedbackListViewModelProvider);
      mapBuilder.put(CSFeedbackProductViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cSFeedbackProductViewModelProvider);
      mapBuilder.put(ChromaRGBViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, chromaRGBViewModelProvider);
      mapBuilder.put(CustomEqualizerSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, customEqualizerSheetViewModelProvider);
      mapBuilder.put(DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, dashboardViewModelProvider);
      mapBuilder.put(DfuViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, dfuViewModelProvider);
      mapBuilder.put(EqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, equalizerViewModelProvider);
      mapBuilder.put(ErrorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, errorViewModelProvider);
      mapBuilder.put(FitTestViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, fitTestViewModelProvider);
      mapBuilder.put(HeroBatteryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, heroBatteryViewModelProvider);
      mapBuilder.put(HeroCameraViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, heroCameraViewModelProvider);
      mapBuilder.put(HeroMicViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, heroMicViewModelProvider);
      mapBuilder.put(HeroPowerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, heroPowerViewModelProvider);
      mapBuilder.put(HsAudioOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, hsAudioOptionViewModelProvider);
      mapBuilder.put(InfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, infoViewModelProvider);
      mapBuilder.put(InputSourceOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, inputSourceOptionViewModelProvider);
      mapBuilder.put(KnownDevicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, knownDevicesViewModelProvider);
      mapBuilder.put(LaylaDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, laylaDashboardViewModelProvider);
      mapBuilder.put(LaylaLinkedDevicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, laylaLinkedDevicesViewModelProvider);
      mapBuilder.put(LaylaRemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, laylaRemapViewModelProvider);
      mapBuilder.put(LaylaSupportedDeviceListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, laylaSupportedDeviceListViewModelProvider);
      mapBuilder.put(LightingOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, lightingOptionViewModelProvider);
      mapBuilder.put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mainViewModelProvider);
      mapBuilder.put(MicCustomEqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, micCustomEqualizerViewModelProvider);
      mapBuilder.put(MicEqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, micEqualizerViewModelProvider);
      mapBuilder.put(MicMuteOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, micMuteOptionViewModelProvider);
      mapBuilder.put(MicSidetoneOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, micSidetoneOptionViewModelProvider);
      mapBuilder.put(OnBoardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, onBoardViewModelProvider);
      mapBuilder.put(OutputSourceOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, outputSourceOptionViewModelProvider);
      mapBuilder.put(PairGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, pairGuideViewModelProvider);
      mapBuilder.put(PairViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, pairViewModelProvider);
      mapBuilder.put(PermissionPrimerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, permissionPrimerViewModelProvider);
      mapBuilder.put(PermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, permissionViewModelProvider);
      mapBuilder.put(ProductListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, productListViewModelProvider);
      mapBuilder.put(QuickConnectOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, quickConnectOptionViewModelProvider);
      mapBuilder.put(QuickSettingOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, quickSettingOptionViewModelProvider);
      mapBuilder.put(RemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, remapViewModelProvider);
      mapBuilder.put(RemoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, remoteViewModelProvider);
      mapBuilder.put(RenameDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, renameDeviceViewModelProvider);
      mapBuilder.put(RollerRoleOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, rollerRoleOptionViewModelProvider);
      mapBuilder.put(ScanListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, scanListViewModelProvider);
      mapBuilder.put(ScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, scanViewModelProvider);
      mapBuilder.put(SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingViewModelProvider);
      mapBuilder.put(SpeechRecognitionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, speechRecognitionViewModelProvider);
      mapBuilder.put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, splashViewModelProvider);
      mapBuilder.put(TesterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, testerViewModelProvider);
      mapBuilder.put(TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, tutorialViewModelProvider);
      mapBuilder.put(V2EqCustomiseSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2EqCustomiseSheetViewModelProvider);
      mapBuilder.put(V2EqEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2EqEditViewModelProvider);
      mapBuilder.put(V2EqMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2EqMainViewModelProvider);
      mapBuilder.put(V2EqReorderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2EqReorderViewModelProvider);
      mapBuilder.put(V2MicEqCustomiseSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2MicEqCustomiseSheetViewModelProvider);
      mapBuilder.put(V2MicEqViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2MicEqViewModelProvider);
      mapBuilder.put(V2TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, v2TutorialViewModelProvider);
      mapBuilder.put(VoicePromptViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, voicePromptViewModelProvider);
      mapBuilder.put(WebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, webViewViewModelProvider);
      // Insertion order is kept. A key repeated in the puts above would replace the earlier
      // provider, so each view model must appear exactly once; the 68 ids minus 6 helpers give the
      // 62 entries.
      return mapBuilder.build();
    }

    // Builds the view model or helper bound to the given id on each request.
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Each branch builds a new object on every call. Lazy handles defer construction;
          // arguments fetched with get() are cached bundles shared by every view model that
          // receives them.
          case 0: // com.daltanor.audio.ui.product.about.AboutViewModel 
          return (T) new AboutViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider), DoubleCheck.lazy(singletonCImpl.provideAppEnvironmentCacheProvider), DoubleCheck.lazy(viewModelCImpl.uIHandlerProvider), DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideCloudDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.realmManagerProvider), DoubleCheck.lazy(singletonCImpl.provideKnownDeviceDaoProvider), DoubleCheck.lazy(singletonCImpl.textUtilsProvider), DoubleCheck.lazy(singletonCImpl.sharedPreferencesUtilsProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.provideRazerAnalyticsHelperProvider));

          case 1: // com.daltanor.audio.ui.handler.UIHandler 
          return (T) new UIHandler();

          case 2: // com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel 
          // Eagerly fetches four cached bundles; if one is not yet built, this view model triggers
          // its construction.
          return (T) new AddDeviceViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 3: // com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel 
          return (T) new AiMicOptionViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.textUtilsProvider));

          case 4: // com.daltanor.audio.ui.product.common.feature.AncOptionViewModel 
          return (T) new AncOptionViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideRazerAnalyticsHelperProvider));

          case 5: // com.daltanor.audio.ui.product.common.feature.AudioModeOptionViewModel 
          return (T) new AudioModeOptionViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 6: // com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel 
          // Constructor arguments are positional and the bundle order varies across view models
          // (compare case 11, which starts with CommonRepositoryParams); the casts only check
          // types, so the order must match each constructor.
          return (T) new CSFeedbackFormViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.provideFeedbackHelperProvider), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 7: // com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel 
          return (T) new CSFeedbackListViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 8: // com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel 
          return (T) new CSFeedbackProductViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 9: // com.daltanor.audio.ui.product.chroma.ChromaRGBViewModel 
          // The mapper handle is over this component's bare provider (10), so each
          // ChromaRGBViewModel gets its own RealmChromaColorListMapper.
          return (T) new ChromaRGBViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideCoroutineScopesProvider), DoubleCheck.lazy(singletonCImpl.provideChromaColorListDiskCacheProvider), DoubleCheck.lazy(viewModelCImpl.realmChromaColorListMapperProvider));

          case 10: // com.daltanor.data.mapper.RealmChromaColorListMapper 
          return (T) new RealmChromaColorListMapper();

          case 11: // com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel 
          return (T) new CustomEqualizerSheetViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 12: // com.daltanor.audio.ui.product.dashboard.DashboardViewModel 
          return (T) new DashboardViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 13: // com.daltanor.audio.ui.product.dfu.DfuViewModel 
          return (T) new DfuViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 14: // com.daltanor.audio.ui.product.equalizer.EqualizerViewModel 
          return (T) new EqualizerViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 15: // com.daltanor.audio.ui.common.error.ErrorViewModel 
          return (T) new ErrorViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 16: // com.daltanor.audio.ui.product.fittest.FitTestViewModel 
          return (T) new FitTestViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideRazerAnalyticsHelperProvider));

          case 17: // com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryViewModel 
          return (T) new HeroBatteryViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 18: // com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraViewModel 
          return (T) new HeroCameraViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 19: // com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMicViewModel 
          return (T) new HeroMicViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 20: // com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPowerViewModel 
          return (T) new HeroPowerViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider), DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 21: // com.daltanor.audio.ui.product.common.feature.HsAudioOptionViewModel 
          return (T) new HsAudioOptionViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 22: // com.daltanor.audio.ui.product.info.InfoViewModel 
          return (T) new InfoViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 23: // com.daltanor.audio.ui.product.common.feature.InputSourceOptionViewModel 
          // Resolves TextUtils eagerly rather than through a lazy handle, so each
          // InputSourceOptionViewModel is built with a new TextUtils.
          return (T) new InputSourceOptionViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), (TextUtils) singletonCImpl.textUtilsProvider.get());

          case 24: // com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel 
          return (T) new KnownDevicesViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.providePairedDeviceRepositoryProvider), DoubleCheck.lazy(singletonCImpl.providePairingHelperProvider), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 25: // com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel 
          return (T) new LaylaDashboardViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 26: // com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel 
          return (T) new LaylaLinkedDevicesViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(viewModelCImpl.laylaLinkedItemMapperProvider), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 27: // com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedItemMapper 
          return (T) new LaylaLinkedItemMapper((TextUtils) singletonCImpl.textUtilsProvider.get(), (LocaleUtils) singletonCImpl.localeUtilsProvider.get());

          case 28: // com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel 
          return (T) new LaylaRemapViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(viewModelCImpl.laylaRemapStateMapperProvider), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 29: // com.daltanor.audio.ui.product.layla.remap.LaylaRemapStateMapper 
          return (T) new LaylaRemapStateMapper((TextUtils) singletonCImpl.textUtilsProvider.get(), (LocaleUtils) singletonCImpl.localeUtilsProvider.get());

          case 30: // com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel 
          // Reads the shared Layla manifest cache lazily, the same cached instance the Layla scan
          // repository was built with.
          return (T) new LaylaSupportedDeviceListViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.provideLaylaManifestCacheProvider), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 31: // com.daltanor.audio.ui.product.common.feature.LightingOptionViewModel 
          return (T) new LightingOptionViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.textUtilsProvider));

          case 32: // com.daltanor.audio.ui.MainViewModel 
          // MainViewModel takes lazy handles only, so constructing it builds none of its
          // dependencies.
          return (T) new MainViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.providePairedDeviceRepositoryProvider), DoubleCheck.lazy(singletonCImpl.providePairingHelperProvider), DoubleCheck.lazy(singletonCImpl.provideUtilitiesProvider));

          case 33: // com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel 
          return (T) new MicCustomEqualizerViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 34: // com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel 
          return (T) new MicEqualizerViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 35: // com.daltanor.audio.ui.product.common.feature.MicMuteOptionViewModel 
          return (T) new MicMuteOptionViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider));

          case 36: // com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel 
          return (T) new MicSidetoneOptionViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider));

          case 37: // com.daltanor.audio.ui.product.connected.OnBoardViewModel 
          return (T) new OnBoardViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider), DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.provideCloudDeviceDiskCacheProvider), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.localeUtilsProvider), DoubleCheck.lazy(singletonCImpl.textUtilsProvider));

          case 38: // com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel 
          return (T) new OutputSourceOptionViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 39: // com.daltanor.audio.ui.product.pairguide.PairGuideViewModel 
          return (T) new PairGuideViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 40: // com.daltanor.audio.ui.product.pair.PairViewModel 
          return (T) new PairViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 41: // com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel 
          return (T) new PermissionPrimerViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 42: // com.daltanor.audio.ui.common.PermissionViewModel 
          return (T) new PermissionViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 43: // com.daltanor.audio.ui.product.list.ProductListViewModel 
          return (T) new ProductListViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider), DoubleCheck.lazy(singletonCImpl.provideCloudDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.provideCloudDeviceCategoryDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.provideAppUIStateMemCacheProvider), DoubleCheck.lazy(singletonCImpl.localeUtilsProvider), DoubleCheck.lazy(singletonCImpl.textUtilsProvider));

          case 44: // com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel 
          return (T) new QuickConnectOptionViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideRazerAnalyticsHelperProvider));

          case 45: // com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel 
          return (T) new QuickSettingOptionViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider));

          case 46: // com.daltanor.audio.ui.product.remap.RemapViewModel 
          return (T) new RemapViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider), DoubleCheck.lazy(viewModelCImpl.remapGestureItemMapperProvider), DoubleCheck.lazy(singletonCImpl.provideCloudDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.textUtilsProvider));

          case 47: // com.daltanor.audio.ui.product.remap.RemapGestureItemMapper 
          return (T) new RemapGestureItemMapper((TextUtils) singletonCImpl.textUtilsProvider.get());

          case 48: // com.daltanor.audio.ui.product.remote.RemoteViewModel 
          return (T) new RemoteViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 49: // com.daltanor.audio.ui.product.edit.RenameDeviceViewModel 
          return (T) new RenameDeviceViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider), DoubleCheck.lazy(singletonCImpl.provideCloudDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.localeUtilsProvider));

          case 50: // com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel 
          return (T) new RollerRoleOptionViewModel(DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider));

          case 51: // com.daltanor.audio.ui.product.scan.list.ScanListViewModel 
          return (T) new ScanListViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.imageDownloaderProvider), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 52: // com.daltanor.audio.ui.product.scan.scan.ScanViewModel 
          return (T) new ScanViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 53: // com.daltanor.audio.ui.product.setting.SettingViewModel 
          return (T) new SettingViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.providePairingHelperProvider), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 54: // com.daltanor.audio.ui.SpeechRecognitionViewModel 
          // The three speech handles point at cached root providers, so all instances share one
          // recognizer, one text-to-speech manager and one command repository once resolved.
          return (T) new SpeechRecognitionViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.speechRecognitionManagerProvider), DoubleCheck.lazy(singletonCImpl.textToSpeechManagerProvider), DoubleCheck.lazy(singletonCImpl.audioCommandRepositoryProvider));

          case 55: // com.daltanor.audio.ui.splash.SplashViewModel 
          // The only view model here that reads the cloud repository (35); resolving that handle
          // builds DataRepositoryImpl and its whole network and cache graph.
          return (T) new SplashViewModel(DoubleCheck.lazy(singletonCImpl.provideCloudRepositoryProvider), DoubleCheck.lazy(singletonCImpl.provideAppUpdateManifestCacheProvider), DoubleCheck.lazy(singletonCImpl.providePackageInfoProvider), DoubleCheck.lazy(singletonCImpl.provideNetworkUtilsProvider), DoubleCheck.lazy(singletonCImpl.sharedPreferencesUtilsProvider), DoubleCheck.lazy(singletonCImpl.regionalUrlProvider));

          case 56: // com.daltanor.audio.ui.tester.TesterViewModel 
          return (T) new TesterViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonCacheParams) singletonCImpl.commonCacheParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 57: // com.daltanor.audio.ui.product.tutorial.TutorialViewModel 
          return (T) new TutorialViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider), DoubleCheck.lazy(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(singletonCImpl.textUtilsProvider), DoubleCheck.lazy(singletonCImpl.provideRazerAnalyticsHelperProvider), DoubleCheck.lazy(singletonCImpl.provideCoroutineScopesProvider));

          case 58: // com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel 
          return (T) new V2EqCustomiseSheetViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(viewModelCImpl.v2EqUIDataMapperProvider), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 59: // com.daltanor.audio.ui.product.equalizer.v2.mapper.V2EqUIDataMapper 
          return (T) new V2EqUIDataMapper();

          case 60: // com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel 
          return (T) new V2EqEditViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider), DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(viewModelCImpl.v2EqUIDataMapperProvider), DoubleCheck.lazy(singletonCImpl.textUtilsProvider));

          case 61: // com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel 
          return (T) new V2EqMainViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider), DoubleCheck.lazy(singletonCImpl.provideNetworkUtilsProvider), DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(viewModelCImpl.v2EqUIDataMapperProvider), DoubleCheck.lazy(singletonCImpl.textUtilsProvider));

          case 62: // com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel 
          return (T) new V2EqReorderViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider), DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider), DoubleCheck.lazy(viewModelCImpl.v2EqUIDataMapperProvider), DoubleCheck.lazy(singletonCImpl.textUtilsProvider));

          case 63: // com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheetViewModel 
          return (T) new V2MicEqCustomiseSheetViewModel((CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 64: // com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel 
          return (T) new V2MicEqViewModel((CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), (CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 65: // com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel 
          return (T) new V2TutorialViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider), DoubleCheck.lazy(singletonCImpl.providesDeviceManagerFactoryProvider));

          case 66: // com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel 
          return (T) new VoicePromptViewModel((CommonUtilsParams) singletonCImpl.commonUtilsParamsProvider.get(), (CommonRepositoryParams) singletonCImpl.commonRepositoryParamsProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get(), DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          case 67: // com.daltanor.audio.ui.product.webview.WebViewViewModel 
          return (T) new WebViewViewModel(DoubleCheck.lazy(singletonCImpl.bindsNavigatorProvider));

          // Ids outside 0 to 67 end here.
          default: throw new AssertionError(id);
        }
      }
}
}

  /**
   * Activity component. It keeps no activity reference; its methods hand out root bindings and
   * builders for the view-model, fragment and view components below it.
   */
  public static final class ActivityCImpl extends AudioApp_HiltComponents.ActivityC {
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectChromaRGBActivity(ChromaRGBActivity chromaRGBActivity) {
      injectChromaRGBActivity2(chromaRGBActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Builds a new key map on each call and exposes it by Class through LazyClassKeyMap.
      Map<String, Boolean> byName = keySetMapOfClassOfAndBooleanBuilder();
      return LazyClassKeyMap.of(byName);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns a new ViewModelCBuilder tied to this activity's retained component, so
      // view models created through it share that parent.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, 0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs a fresh key map with a fresh view-model builder; FragmentCImpl delegates here, so
      // fragments of this activity use the same key set.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new fragment builder per call, carrying this activity component as the fragment's
      // parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
    }

    @Override
    public AnalyticsHelper analyticsHelper() {
      // Resolves the analytics delegate; the root ran initialize5 before returning from its
      // constructor, so the delegate is set by the time an activity component exists.
      return (AnalyticsHelper) singletonCImpl.provideRazerAnalyticsHelperProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
      // Returns the cached image loader, the same one ImageDownloader uses.
      return (ImageLoader) singletonCImpl.provideImageLoaderProvider.get();
    }

    private ChromaRGBActivity injectChromaRGBActivity2(ChromaRGBActivity instance) {
      // Resolved eagerly: ColorUtils is unscoped, so each injected ChromaRGBActivity receives a
      // new instance, while the scopes and analytics helper are the shared cached ones.
      ChromaRGBActivity_MembersInjector.injectColorUtils(instance, (ColorUtils) singletonCImpl.colorUtilsProvider.get());
      ChromaRGBActivity_MembersInjector.injectCoroutineScopes(instance, (CoroutineScopes) singletonCImpl.provideCoroutineScopesProvider.get());
      ChromaRGBActivity_MembersInjector.injectAnalyticsHelper(instance, (AnalyticsHelper) singletonCImpl.provideRazerAnalyticsHelperProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // The navigator comes from the cached wrapper, so the activity shares the one
      // NavigatorRepositoryImpl that view models read through their lazy handles.
      MainActivity_MembersInjector.injectNavigatorRepository(instance, (NavigatorRepository) singletonCImpl.bindsNavigatorProvider.get());
      return instance;
    }

    // Splash dependencies are injected lazily, wrapped around their providers
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      // Wrapping in Provider.lazy defers each provider's get() until the activity first
      // reads the dependency, not at injection time.
      SplashActivity_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(singletonCImpl.textUtilsProvider));
      // This handle wraps the delegate rather than a caching wrapper, so the handle adds its own
      // single-value cache in front of it.
      SplashActivity_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(singletonCImpl.provideRazerAnalyticsHelperProvider));
      return instance;
    }
    // Maps each view model's lazy class key to its Hilt key-module flag.
    public Map<String, Boolean> keySetMapOfClassOfAndBooleanBuilder() {
      // 62 must equal the number of put calls below, which runs from About to WebView with 62
      // entries. Adding or removing a view model means changing this number, the builder capacity
      // and the put list together.
      // The capacity matches the count checked just above. Keep both literals in step whenever the
      // list changes.
      MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(62);
      // Each value is whatever that view model's key module returns. The keys use the KeyModule
      // names, separate from the Binds names in the provider map, though both lists cover the same
      // 62 view models.
      builder.put(AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AboutViewModel_HiltModules.KeyModule.provide());
      builder.put(AddDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddDeviceViewModel_HiltModules.KeyModule.provide());
      builder.put(AiMicOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AiMicOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(AncOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AncOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(AudioModeOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AudioModeOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(CSFeedbackFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CSFeedbackFormViewModel_HiltModules.KeyModule.provide());
      builder.put(CSFeedbackListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CSFeedbackListViewModel_HiltModules.KeyModule.provide());
      builder.put(CSFeedbackProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CSFeedbackProductViewModel_HiltModules.KeyModule.provide());
      builder.put(ChromaRGBViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChromaRGBViewModel_HiltModules.KeyModule.provide());
      builder.put(CustomEqualizerSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CustomEqualizerSheetViewModel_HiltModules.KeyModule.provide());
      builder.put(DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DashboardViewModel_HiltModules.KeyModule.provide());
      builder.put(DfuViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DfuViewModel_HiltModules.KeyModule.provide());
      builder.put(EqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EqualizerViewModel_HiltModules.KeyModule.provide());
      builder.put(ErrorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ErrorViewModel_HiltModules.KeyModule.provide());
      builder.put(FitTestViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FitTestViewModel_HiltModules.KeyModule.provide());
      builder.put(HeroBatteryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HeroBatteryViewModel_HiltModules.KeyModule.provide());
      builder.put(HeroCameraViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HeroCameraViewModel_HiltModules.KeyModule.provide());
      builder.put(HeroMicViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HeroMicViewModel_HiltModules.KeyModule.provide());
      builder.put(HeroPowerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HeroPowerViewModel_HiltModules.KeyModule.provide());
      builder.put(HsAudioOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HsAudioOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(InfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InfoViewModel_HiltModules.KeyModule.provide());
      builder.put(InputSourceOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InputSourceOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(KnownDevicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, KnownDevicesViewModel_HiltModules.KeyModule.provide());
      builder.put(LaylaDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LaylaDashboardViewModel_HiltModules.KeyModule.provide());
      builder.put(LaylaLinkedDevicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LaylaLinkedDevicesViewModel_HiltModules.KeyModule.provide());
      builder.put(LaylaRemapViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LaylaRemapViewModel_HiltModules.KeyModule.provide());
      builder.put(LaylaSupportedDeviceListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LaylaSupportedDeviceListViewModel_HiltModules.KeyModule.provide());
      builder.put(LightingOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LightingOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide());
      builder.put(MicCustomEqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MicCustomEqualizerViewModel_HiltModules.KeyModule.provide());
      builder.put(MicEqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MicEqualizerViewModel_HiltModules.KeyModule.provide());
      builder.put(MicMuteOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MicMuteOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(MicSidetoneOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MicSidetoneOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(OnBoardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnBoardViewModel_HiltModules.KeyModule.provide());
      builder.put(OutputSourceOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OutputSourceOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(PairGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PairGuideViewModel_HiltModules.KeyModule.provide());
      builder.put(PairViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PairViewModel_HiltModules.KeyModule.provide());
      builder.put(PermissionPrimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PermissionPrimerViewModel_HiltModules.KeyModule.provide());
      builder.put(PermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PermissionViewModel_HiltModules.KeyModule.provide());
      builder.put(ProductListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProductListViewModel_HiltModules.KeyModule.provide());
      builder.put(QuickConnectOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuickConnectOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(QuickSettingOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, QuickSettingOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(RemapViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RemapViewModel_HiltModules.KeyModule.provide());
      builder.put(RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RemoteViewModel_HiltModules.KeyModule.provide());
      builder.put(RenameDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RenameDeviceViewModel_HiltModules.KeyModule.provide());
      builder.put(RollerRoleOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RollerRoleOptionViewModel_HiltModules.KeyModule.provide());
      builder.put(ScanListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ScanListViewModel_HiltModules.KeyModule.provide());
      builder.put(ScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ScanViewModel_HiltModules.KeyModule.provide());
      builder.put(SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingViewModel_HiltModules.KeyModule.provide());
      builder.put(SpeechRecognitionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SpeechRecognitionViewModel_HiltModules.KeyModule.provide());
      builder.put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide());
      builder.put(TesterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TesterViewModel_HiltModules.KeyModule.provide());
      builder.put(TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TutorialViewModel_HiltModules.KeyModule.provide());
      builder.put(V2EqCustomiseSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2EqCustomiseSheetViewModel_HiltModules.KeyModule.provide());
      builder.put(V2EqEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2EqEditViewModel_HiltModules.KeyModule.provide());
      builder.put(V2EqMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2EqMainViewModel_HiltModules.KeyModule.provide());
      builder.put(V2EqReorderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2EqReorderViewModel_HiltModules.KeyModule.provide());
      builder.put(V2MicEqCustomiseSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2MicEqCustomiseSheetViewModel_HiltModules.KeyModule.provide());
      builder.put(V2MicEqViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2MicEqViewModel_HiltModules.KeyModule.provide());
      builder.put(V2TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, V2TutorialViewModel_HiltModules.KeyModule.provide());
      builder.put(VoicePromptViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VoicePromptViewModel_HiltModules.KeyModule.provide());
      builder.put(WebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WebViewViewModel_HiltModules.KeyModule.provide());
      return builder.build();
    }

    @Override
    public TextUtils textUtils() {
      // TextUtils is unscoped, so each call returns a new instance built from the context.
      return (TextUtils) singletonCImpl.textUtilsProvider.get();
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // A new view builder per call; it needs a View before build().
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
    }
}

  /**
   * Builder for the retained component; the SavedStateHandleHolder is its one required input.
   */
  public static final class ActivityRetainedCBuilder implements AudioApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    // The int only tells this constructor apart from the private one.
    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl, int overloadMarker) {
      this(singletonCImpl);
    }

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AudioApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // getClass() on a null holder throws NullPointerException, rejecting null before it is
      // stored.
      savedStateHandleHolder.getClass();
      this.savedStateHandleHolder = savedStateHandleHolder;
      return this;
    }
}

  /**
   * Builder for the activity component; it carries the root and retained components and needs the
   * Activity.
   */
  public static final class ActivityCBuilder implements AudioApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    // The int only tells this constructor apart from the private one.
    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, int overloadMarker) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // getClass() throws NullPointerException on a null activity before it is stored.
      activity.getClass();
      this.activity = activity;
      return this;
    }

    @Override
    public AudioApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
}

  /**
   * Builder for the fragment component; it needs the Fragment and carries three parent components.
   */
  public static final class FragmentCBuilder implements AudioApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    // The int only tells this constructor apart from the private one.
    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        int overloadMarker) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public AudioApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // getClass() throws NullPointerException on a null fragment.
      fragment.getClass();
      this.fragment = fragment;
      return this;
    }
}

  /**
   * Builder for a view nested in a fragment; it carries four parent components and needs the View.
   */
  public static final class ViewWithFragmentCBuilder implements AudioApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    // The int only tells this constructor apart from the private one.
    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, int overloadMarker) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public AudioApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // getClass() throws NullPointerException on a null view.
      view.getClass();
      this.view = view;
      return this;
    }
}

  /**
   * Builder for a view attached directly to an activity.
   */
  public static final class ViewCBuilder implements AudioApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    // The int only tells this constructor apart from the private one.
    public ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        int overloadMarker) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public AudioApp_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    @Override
    public ViewCBuilder view(View view) {
      // getClass() throws NullPointerException on a null view.
      view.getClass();
      this.view = view;
      return this;
    }
}

  /**
   * Builder for the view-model component; both the saved-state handle and the lifecycle are
   * required.
   */
  public static final class ViewModelCBuilder implements AudioApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    // The int only tells this constructor apart from the private one.
    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, int overloadMarker) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public AudioApp_HiltComponents.ViewModelC build() {
      // The two checks run in order, so a builder missing both inputs reports the SavedStateHandle
      // first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // getClass() throws NullPointerException on a null handle.
      handle.getClass();
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelScope) {
      // getClass() throws NullPointerException on a null lifecycle.
      viewModelScope.getClass();
      this.viewModelLifecycle = viewModelScope;
      return this;
    }
}

  /**
   * Builder for the service component; it needs the Service.
   */
  public static final class ServiceCBuilder implements AudioApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    // The int only tells this constructor apart from the private one.
    public ServiceCBuilder(SingletonCImpl singletonCImpl, int overloadMarker) {
      this(singletonCImpl);
    }

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AudioApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // getClass() throws NullPointerException on a null service.
      service.getClass();
      this.service = service;
      return this;
    }
}

  /**
   * View component with no bindings; it only keeps its parent references.
   */
  public static final class ViewCImpl extends AudioApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
}

  /**
   * View-in-fragment component with no bindings; it only keeps its four parent references.
   */
  public static final class ViewWithFragmentCImpl extends AudioApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
}

  /**
   * Fragment component; it adds no bindings and defers view-model creation to its activity.
   */
  public static final class FragmentCImpl extends AudioApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the enclosing activity's factory, so a view model requested from a
      // fragment is built with the activity's key set and retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder per call, passing this fragment component down as the view's parent.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
    }
}
}


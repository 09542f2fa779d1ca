package com.daltanor.audio.app;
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
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.AppDispatcher;
import com.daltanor.common.domain.repository.AppDispatcherImpl;
import com.daltanor.common.utils.BleAnalyticsLogger;
import com.daltanor.common.utils.ColorUtils;
import com.daltanor.common.utils.DateHelper;
import com.daltanor.common.utils.FileReader;
import com.daltanor.common.utils.FileUtils;
import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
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
import com.daltanor.data.network.RegionalUrlProvider;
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
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.CloudUnsupportedDeviceListDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;
import com.daltanor.domain.repository.memory.LaylaManifestMemCache;
import com.daltanor.stt.SpeechRecognitionManager;
import com.daltanor.stt.TextToSpeechManager;
import com.daltanor.stt.api.AudioCommandService;
import com.daltanor.stt.repository.AudioCommandRepository;
import unnamed.ConverterFactory;
import unnamed.Modifier2;
import unnamed.HttpClientConfig;
import unnamed.DependencyProvider;
import unnamed.HttpClient;
import unnamed.NoShape;
import unnamed.Provider2;
import unnamed.RetrofitBuilder;
import unnamed.ClassNameRegistry;

/**
 * Dagger component for the application's singleton scope. Each field below holds the provider for
 * one binding, and the shared SwitchingProvider builds its value by numeric id.
 */
public final class DaggerAudioApp_HiltComponents_SingletonC {

  /**
   * Singleton-scope component. Bindings resolve each other through these provider fields, so one
   * binding's construction can pull in a chain of others the first time it is requested.
   */
  public static final class SingletonCImpl extends AudioApp_HiltComponents.SingletonC {
    /**
     * Provider fields are assigned after the component is created. Any SwitchingProvider case that
     * reads a field before it is assigned would fail with a null dereference, so every field must
     * be set before the first get() runs.
     */
    Provider2 barracudaDeviceManagerFactoryProvider;
    Provider2 bindsAppDispatcherProvider;
    Provider2 bindsBluetoothScanRepositoryProvider;
    Provider2 bindsBluetoothStateRepositoryProvider;
    Provider2 bindsLocationStateRepositoryProvider;
    Provider2 blackSharkDeviceManagerFactoryProvider;
    Provider2 bleAnalyticsLoggerProvider;
    Provider2 commonParamsProvider;
    Provider2 dateHelperProvider;
    Provider2 hammerheadDeviceManagerFactoryProvider;
    Provider2 imageDownloaderProvider;
    Provider2 kairaDeviceManagerFactoryProvider;
    Provider2 krakenDeviceManagerFactoryProvider;
    Provider2 laylaDeviceManagerFactoryProvider;
    Provider2 leviathanDeviceManagerFactoryProvider;
    Provider2 localeUtilsProvider;
    Provider2 opusDeviceManagerFactoryProvider;
    Provider2 provideAppConfigurationRepositoryProvider;
    Provider2 provideAppEnvironmentCacheProvider;
    Provider2 provideAppEnvironmentProvider;
    Provider2 provideAppUIStateMemCacheProvider;
    Provider2 provideAudioAppDatabaseProvider;
    Provider2 provideAudioCommandServiceProvider;
    Provider2 provideCFUJsonUrlProvider;
    Provider2 provideCloudDeviceCategoryDiskCacheProvider;
    Provider2 provideCloudDeviceDiskCacheProvider;
    Provider2 provideCloudUnknownDeviceDiskCacheProvider;
    Provider2 provideCloudV2EqualizerLabelDiskCacheProvider;
    Provider2 provideCloudV2EqualizerListDiskCacheProvider;
    Provider2 provideCommonPathProvider;
    Provider2 provideContextProvider;
    Provider2 provideConverterFactoryProvider;
    Provider2 provideCoroutineScopesProvider;
    Provider2 provideCustomEqualizerListDiskCacheProvider;
    Provider2 provideExtraConfigProviderFactoryProvider;
    Provider2 provideFileUtilsProvider;
    Provider2 provideImageLoaderProvider;
    Provider2 provideJsonCacheDaoProvider;
    Provider2 provideJsonProvider;
    Provider2 provideKnownDeviceDaoProvider;
    Provider2 provideKnownDevicesSettingsDiskCacheProvider;
    Provider2 provideKnownRazerDeviceDiskCacheProvider;
    Provider2 provideLaylaManifestCacheProvider;
    Provider2 provideOkHttpClientBuilderProvider;
    Provider2 provideOkHttpClientProvider;
    Provider2 providePairedDeviceRepositoryProvider;
    Provider2 providePairingHelperProvider;
    Provider2 provideRazerAnalyticsHelperProvider;
    Provider2 provideRetrofitBuilderProvider;
    Provider2 provideUtilitiesProvider;
    Provider2 providesDeviceManagerFactoryProvider;
    Provider2 realmManagerProvider;
    Provider2 regionalUrlProvider;
    Provider2 retryInterceptorProvider;
    Provider2 sharedPreferencesUtilsProvider;
    Provider2 textUtilsProvider;
    /**
     * Self-reference handed to each SwitchingProvider so that cases can reach sibling providers
     * and module accessors through the same component instance.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * One provider class serves every binding in this component. The id picks the binding, so a
     * provider field and its id must always point to the same case. A mismatch does not fail at
     * the switch. It fails later, at the caller's cast.
     */
    public static final class SwitchingProvider<T> implements Provider2 {
      /**
       * Component whose provider fields and modules every case reads its dependencies from.
       */
      private final SingletonCImpl singletonCImpl;

      /**
       * Binding selector. Valid values are 0 through 99. Any other value reaches the default
       * branch and throws AssertionError.
       */
      private final int id;

      /**
       * Builds the value for this provider's id. The (T) casts are unchecked, so a wrong id
       * produces a ClassCastException at the point of use, not here. Dependencies are resolved by
       * calling get() on other providers, which can recurse several levels deep on the first call.
       */
      private T get0() {
        switch (id) {
          case 0:
          // The image loader needs the application Context, so resolving this case also triggers
          // case 1.
          return (T) NetworkModule_ProvideImageLoaderFactory.provideImageLoader(SingletonCImpl.getNetworkModule(singletonCImpl), (Context) singletonCImpl.provideContextProvider.get());

          // Application Context taken from the application-context module. Nearly every
          // platform-facing binding below depends on this case.
          case 1: {
            Context context = SingletonCImpl.getApplicationContextModule(singletonCImpl).context;
            // Fails immediately if the module was built without a context. Otherwise a null would
            // surface later, inside whichever object first used it.
            NoShape.checkNotNull(context);
            return (T) context;
          }

          case 2: // com.daltanor.common.utils.TimberUtils
          return (T) new TimberUtils();

          // Environment string derived from the app configuration repository, which in turn reads
          // the environment disk cache (cases 4 and 5). The analytics, cloud service and
          // image-download bindings all take this value, so changing how it is chosen affects
          // every one of them.
          case 3: // kotlin.String
          return (T) NetworkModule_ProvideAppEnvironmentFactory.provideAppEnvironment(SingletonCImpl.getNetworkModule(singletonCImpl), (AppConfigurationRepository) singletonCImpl.provideAppConfigurationRepositoryProvider.get());

          case 4:
          // Depends on the environment disk cache, which depends on shared preferences, which
          // depends on the Context. Resolving this case therefore walks cases 5, 6 and 1.
          return (T) AppConfigurationModule_ProvideAppConfigurationRepositoryFactory.provideAppConfigurationRepository(SingletonCImpl.getAppConfigurationModule(singletonCImpl), (AppEnvironmentDiskCache) singletonCImpl.provideAppEnvironmentCacheProvider.get());

          case 5: // com.daltanor.data.datasource.disk.AppEnvironmentDiskCacheImpl
          return (T) new AppEnvironmentDiskCacheImpl((SharedPreferencesUtils) singletonCImpl.sharedPreferencesUtilsProvider.get());

          case 6:
          return (T) new SharedPreferencesUtils((Context) singletonCImpl.provideContextProvider.get());

          case 7:
          // Analytics URL, key and stream name (cases 7 to 9) are each derived from the same
          // environment string, so all three switch together when the environment changes.
          return (T) NetworkModule_ProvideRazerAnalyticsURLFactory.provideRazerAnalyticsURL(SingletonCImpl.getNetworkModule(singletonCImpl), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 8:
          return (T) NetworkModule_ProvideRazerAnalyticsKeyFactory.provideRazerAnalyticsKey(SingletonCImpl.getNetworkModule(singletonCImpl), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 9:
          return (T) NetworkModule_ProvideRazerAnalyticsStreamNameFactory.provideRazerAnalyticsStreamName(SingletonCImpl.getNetworkModule(singletonCImpl), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 10: // com.daltanor.common.data.repository.BluetoothStateRepositoryImpl
          // The Bluetooth state repository reports through the BLE analytics logger, which needs
          // SystemUtils (cases 11 and 12).
          return (T) new BluetoothStateRepositoryImpl((Context) singletonCImpl.provideContextProvider.get(), (BleAnalyticsLogger) singletonCImpl.bleAnalyticsLoggerProvider.get());

          case 11:
          return (T) new BleAnalyticsLogger((SystemUtils) singletonCImpl.provideUtilitiesProvider.get());

          case 12: // com.daltanor.common.utils.SystemUtils
          return (T) AppModule_ProvideUtilitiesFactory.provideUtilities(SingletonCImpl.getAppModule(singletonCImpl), (Context) singletonCImpl.provideContextProvider.get());

          case 13: // com.daltanor.common.di.CoroutineScopes
          return (T) AppModule_ProvideCoroutineScopesFactory.provideCoroutineScopes(SingletonCImpl.getAppModule(singletonCImpl));

          case 14:
          return (T) AppModule_ProvideApiKeyManagerFactory.provideApiKeyManager(SingletonCImpl.getAppModule(singletonCImpl));

          case 15: // com.daltanor.data.room.migration.RealmToRoomMigration
          // Migration reads through RealmManager and writes through the Room known-device DAO.
          // Both are resolved here, so constructing the migration also opens the Room database
          // (case 19).
          return (T) new RealmToRoomMigration((Context) singletonCImpl.provideContextProvider.get(), (RealmManager) singletonCImpl.realmManagerProvider.get(), (KnownDeviceDao) singletonCImpl.provideKnownDeviceDaoProvider.get());

          case 16:
          return (T) new RealmManager((DateHelper) singletonCImpl.dateHelperProvider.get());

          case 17: // com.daltanor.common.utils.DateHelper
          return (T) new DateHelper();

          case 18: // com.daltanor.data.room.dao.KnownDeviceDao
          // DAO obtained from the Room database binding. This case and case 24 share
          // provideAudioAppDatabaseProvider, so both DAOs come from whatever database instance
          // that provider returns.
          return (T) RoomModule_ProvideKnownDeviceDaoFactory.provideKnownDeviceDao((AudioAppDatabase) singletonCImpl.provideAudioAppDatabaseProvider.get());

          case 19:
          return (T) RoomModule_ProvideAudioAppDatabaseFactory.provideAudioAppDatabase((Context) singletonCImpl.provideContextProvider.get());

          case 20: // com.daltanor.device.utils.AnalyticsHelperImpl
          // Building the analytics helper pulls in the device-manager factory (case 21), which in
          // turn takes providers for every device family.
          return (T) new AnalyticsHelperImpl((DeviceManagerFactory) singletonCImpl.providesDeviceManagerFactoryProvider.get(), (CloudDeviceDiskCache) singletonCImpl.provideCloudDeviceDiskCacheProvider.get(), (KnownDevicesDiskCache) singletonCImpl.provideKnownRazerDeviceDiskCacheProvider.get(), (LocaleUtils) singletonCImpl.localeUtilsProvider.get());

          case 21:
          // Each device-family factory is passed as a provider instead of an instance. Only the
          // family that is actually requested gets constructed, and each family factory is built
          // when its provider's get() is first called. Adding a device family means adding both a
          // provider here and a case that builds it.
          return (T) DeviceManagerModule_ProvidesDeviceManagerFactoryFactory.providesDeviceManagerFactory(SingletonCImpl.getDeviceManagerModule(singletonCImpl), DependencyProvider.asProvider(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DependencyProvider.asProvider(singletonCImpl.opusDeviceManagerFactoryProvider), DependencyProvider.asProvider(singletonCImpl.hammerheadDeviceManagerFactoryProvider), DependencyProvider.asProvider(singletonCImpl.leviathanDeviceManagerFactoryProvider), DependencyProvider.asProvider(singletonCImpl.kairaDeviceManagerFactoryProvider), DependencyProvider.asProvider(singletonCImpl.krakenDeviceManagerFactoryProvider), DependencyProvider.asProvider(singletonCImpl.blackSharkDeviceManagerFactoryProvider), DependencyProvider.asProvider(singletonCImpl.barracudaDeviceManagerFactoryProvider), DependencyProvider.asProvider(singletonCImpl.laylaDeviceManagerFactoryProvider));

          case 22: // com.daltanor.data.datasource.disk.KnownDevicesDiskCacheImpl
          // Mapper arguments come from component methods, not from provider fields. They are
          // obtained each time this case runs.
          return (T) new KnownDevicesDiskCacheImpl((KnownDeviceDao) singletonCImpl.provideKnownDeviceDaoProvider.get(), singletonCImpl.roomKnownDeviceMapper(), (CloudDeviceDiskCache) singletonCImpl.provideCloudDeviceDiskCacheProvider.get(), singletonCImpl.productListJsonMapper());

          case 23: // com.daltanor.data.datasource.disk.CloudDeviceDiskCacheImpl
          // Cloud device cache stores JSON through the shared JSON cache DAO and serializes with
          // the JSON binding from case 26.
          return (T) new CloudDeviceDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), singletonCImpl.realmDeviceMapper(), singletonCImpl.productListJsonMapper(), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get());

          case 24: // com.daltanor.data.room.dao.JsonCacheDao
          return (T) RoomModule_ProvideJsonCacheDaoFactory.provideJsonCacheDao((AudioAppDatabase) singletonCImpl.provideAudioAppDatabaseProvider.get());

          case 25: // com.daltanor.common.utils.LocaleUtils
          return (T) new LocaleUtils();

          case 26:
          return (T) NetworkModule_ProvideJsonFactory.provideJson(SingletonCImpl.getNetworkModule(singletonCImpl));

          case 27:
          // The device-manager factory is created without arguments and then completed by member
          // injection. It must not be used before injectOpusFactory returns, because its injected
          // fields are still unset until then.
          return (T) SingletonCImpl.injectOpusFactory(singletonCImpl, OpusDeviceManagerFactory_Factory.newInstance());

          case 28: // com.daltanor.data.datasource.firmware.FirmwareDownloaderRepositoryImpl
          // Firmware downloads share the same HTTP client (case 29) as the cloud services and the
          // CFU manager.
          return (T) new FirmwareDownloaderRepositoryImpl((HttpClient) singletonCImpl.provideOkHttpClientProvider.get(), (CoroutineScopes) singletonCImpl.provideCoroutineScopesProvider.get());

          case 29: // unnamed.HttpClient
          // The HTTP client is built from the client configuration in case 30. That configuration
          // carries the retry interceptor and the regional URL provider, so every request made
          // through this client goes through both.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(SingletonCImpl.getNetworkModule(singletonCImpl), (HttpClientConfig) singletonCImpl.provideOkHttpClientBuilderProvider.get());

          case 30:
          return (T) NetworkModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(SingletonCImpl.getNetworkModule(singletonCImpl), (RetryInterceptor) singletonCImpl.retryInterceptorProvider.get(), (RegionalUrlProvider) singletonCImpl.regionalUrlProvider.get());

          case 31: // com.daltanor.data.network.RetryInterceptor
          return (T) new RetryInterceptor();

          case 32: // com.daltanor.data.network.RegionalUrlProvider
          return (T) new RegionalUrlProvider((Context) singletonCImpl.provideContextProvider.get());

          case 33:
          return (T) AppModule_ProvideNetworkUtilsFactory.provideNetworkUtils(SingletonCImpl.getAppModule(singletonCImpl), (Context) singletonCImpl.provideContextProvider.get());

          case 34: // com.daltanor.data.datasource.disk.FirmwareManifestDiskCacheImpl
          return (T) new FirmwareManifestDiskCacheImpl((SharedPreferencesUtils) singletonCImpl.sharedPreferencesUtilsProvider.get(), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get());

          case 35:
          // Cloud repository is built around the component's data repository. That repository is
          // created through a component method, not through a provider field.
          return (T) CloudRepositoryModule_ProvideCloudRepositoryFactory.provideCloudRepository(singletonCImpl.dataRepositoryImpl());

          case 36:
          // The Retrofit builder combines the shared HTTP client with a converter factory that
          // uses the JSON binding. All cloud services in cases 38 to 42 are created from it.
          return (T) NetworkModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(SingletonCImpl.getNetworkModule(singletonCImpl), (HttpClient) singletonCImpl.provideOkHttpClientProvider.get(), (ConverterFactory) singletonCImpl.provideConverterFactoryProvider.get());

          case 37: // unnamed.ConverterFactory
          return (T) NetworkModule_ProvideConverterFactoryFactory.provideConverterFactory(SingletonCImpl.getNetworkModule(singletonCImpl), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get());

          case 38:
          return (T) NetworkModule_ProvideCloudWhiteListServiceFactory.provideCloudWhiteListService(SingletonCImpl.getNetworkModule(singletonCImpl), (RetrofitBuilder) singletonCImpl.provideRetrofitBuilderProvider.get(), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 39:
          return (T) NetworkModule_ProvideAppUpdateServiceFactory.provideAppUpdateService(SingletonCImpl.getNetworkModule(singletonCImpl), (RetrofitBuilder) singletonCImpl.provideRetrofitBuilderProvider.get(), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 40:
          return (T) NetworkModule_ProvideLaylaManifestServiceFactory.provideLaylaManifestService(SingletonCImpl.getNetworkModule(singletonCImpl), (RetrofitBuilder) singletonCImpl.provideRetrofitBuilderProvider.get(), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 41:
          return (T) NetworkModule_ProvideFirmwareManifestServiceFactory.provideFirmwareManifestService(SingletonCImpl.getNetworkModule(singletonCImpl), (RetrofitBuilder) singletonCImpl.provideRetrofitBuilderProvider.get(), (String) singletonCImpl.provideAppEnvironmentProvider.get());

          case 42:
          // Unlike cases 38 to 41, the V2 equalizer service takes no environment string.
          return (T) NetworkModule_ProvideV2EqualizerServiceFactory.provideV2EqualizerService(SingletonCImpl.getNetworkModule(singletonCImpl), (RetrofitBuilder) singletonCImpl.provideRetrofitBuilderProvider.get());

          case 43: // kotlin.Int
          // Boxed retry count taken directly from the network module.
          return (T) Integer.valueOf(SingletonCImpl.getNetworkModule(singletonCImpl).provideApiNumRetries());

          case 44: // kotlin.Int
          // Boxed app version taken directly from the app module.
          return (T) Integer.valueOf(SingletonCImpl.getAppModule(singletonCImpl).provideAppVersion());

          case 45: // com.daltanor.data.datasource.memory.AppUpdateManifestMemCacheImpl
          return (T) new AppUpdateManifestMemCacheImpl();

          case 46: // com.daltanor.data.datasource.memory.LaylaManifestMemCacheImpl
          return (T) new LaylaManifestMemCacheImpl();

          case 47: // com.daltanor.data.datasource.disk.CustomEqualizerListDiskCacheImpl
          return (T) new CustomEqualizerListDiskCacheImpl((SharedPreferencesUtils) singletonCImpl.sharedPreferencesUtilsProvider.get(), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get(), singletonCImpl.customEqualizerListMapper());

          case 48: // com.daltanor.data.datasource.disk.UnixTimeDiskCacheImpl
          return (T) new UnixTimeDiskCacheImpl((SharedPreferencesUtils) singletonCImpl.sharedPreferencesUtilsProvider.get());

          case 49: // com.daltanor.data.datasource.disk.CloudWhiteListDiskCacheImpl
          // These JSON-backed caches (cases 49 to 53, 67, 68 and 83) share one JSON cache DAO and
          // one JSON serializer.
          return (T) new CloudWhiteListDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get());

          case 50: // com.daltanor.data.datasource.disk.CloudUnsupportedDeviceListDiskCacheImpl
          return (T) new CloudUnsupportedDeviceListDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get());

          case 51: // com.daltanor.data.datasource.disk.CloudDeviceCategoryDiskCacheImpl
          return (T) new CloudDeviceCategoryDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), singletonCImpl.realmCategoryMapper(), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get());

          case 52: // com.daltanor.data.datasource.disk.CloudV2EqualizerListDiskCacheImpl
          return (T) new CloudV2EqualizerListDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), singletonCImpl.realmV2EqualizerListMapper(), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get());

          case 53: // com.daltanor.data.datasource.disk.CloudV2EqualizerLabelDiskCacheImpl
          return (T) new CloudV2EqualizerLabelDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), singletonCImpl.realmV2EqLabelMapper(), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get());

          case 54:
          // Environment name, environment path and common path (cases 54 to 56) all read from the
          // same configuration repository as case 3.
          return (T) NetworkModule_ProvideAppEnvironmentNameFactory.provideAppEnvironmentName(SingletonCImpl.getNetworkModule(singletonCImpl), (AppConfigurationRepository) singletonCImpl.provideAppConfigurationRepositoryProvider.get());

          case 55:
          return (T) NetworkModule_ProvideAppEnvironmentPathFactory.provideAppEnvironmentPath(SingletonCImpl.getNetworkModule(singletonCImpl), (AppConfigurationRepository) singletonCImpl.provideAppConfigurationRepositoryProvider.get());

          case 56: // kotlin.String
          return (T) NetworkModule_ProvideCommonPathFactory.provideCommonPath(SingletonCImpl.getNetworkModule(singletonCImpl), (AppConfigurationRepository) singletonCImpl.provideAppConfigurationRepositoryProvider.get());

          case 57:
          return (T) new FileReader();

          case 58: // com.daltanor.common.utils.PairingHelper
          return (T) AppModule_ProvidePairingHelperFactory.providePairingHelper(SingletonCImpl.getAppModule(singletonCImpl), (Context) singletonCImpl.provideContextProvider.get(), (CoroutineScopes) singletonCImpl.provideCoroutineScopesProvider.get(), (SystemUtils) singletonCImpl.provideUtilitiesProvider.get());

          case 59: // com.daltanor.common.utils.ZipUtils
          return (T) new ZipUtils((FileUtils) singletonCImpl.provideFileUtilsProvider.get());

          case 60: // com.daltanor.common.utils.FileUtils
          return (T) AppModule_ProvideFileUtilsFactory.provideFileUtils(SingletonCImpl.getAppModule(singletonCImpl));

          case 61: // com.daltanor.common.utils.TextUtils
          return (T) new TextUtils((Context) singletonCImpl.provideContextProvider.get());

          case 62: // com.daltanor.bluetooth.utils.CRCUtils
          return (T) new CRCUtils();

          case 63: // com.daltanor.common.data.repository.navigation.NavigatorRepositoryImpl
          return (T) new NavigatorRepositoryImpl();

          case 64:
          return (T) AppModule_ProvideClassicMacAddressFactory.provideClassicMacAddress(SingletonCImpl.getAppModule(singletonCImpl));

          case 65:
          return (T) DeviceManagerModule_ProvideExtraConfigProviderFactoryFactory.provideExtraConfigProviderFactory(SingletonCImpl.getDeviceManagerModule(singletonCImpl));

          case 66:
          // Same construct-then-inject order as case 27. The instance is incomplete until
          // injectHammerheadFactory returns.
          return (T) SingletonCImpl.injectHammerheadFactory(singletonCImpl, HammerheadDeviceManagerFactory_Factory.newInstance());

          case 67: // com.daltanor.data.datasource.disk.ChromaConfigDiskCacheImpl
          return (T) new ChromaConfigDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get());

          case 68: // com.daltanor.data.datasource.disk.ChromaColorListDiskCacheImpl
          return (T) new ChromaColorListDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get());

          case 69: // com.daltanor.device.manager.chroma.ChromaModeHelper
          return (T) new ChromaModeHelper((TextUtils) singletonCImpl.textUtilsProvider.get());

          case 70:
          return (T) AppModule_ProvideRazerV4ProtocolUtilsFactory.provideRazerV4ProtocolUtils(SingletonCImpl.getAppModule(singletonCImpl));

          case 71: // com.daltanor.common.utils.ColorUtils
          return (T) new ColorUtils();

          case 72: // com.daltanor.data.mapper.AudioWiseVersionMapper
          return (T) new AudioWiseVersionMapper();

          case 73:
          // The CFU manager uses the CFU JSON URL from case 74. That URL is built from the
          // environment string and the common path, so it changes whenever either of them changes.
          return (T) NetworkModule_ProvideCfuManagerFactory.provideCfuManager(SingletonCImpl.getNetworkModule(singletonCImpl), (Context) singletonCImpl.provideContextProvider.get(), (CoroutineScopes) singletonCImpl.provideCoroutineScopesProvider.get(), (String) singletonCImpl.provideCFUJsonUrlProvider.get(), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get(), (HttpClient) singletonCImpl.provideOkHttpClientProvider.get());

          case 74: // kotlin.String
          return (T) NetworkModule_ProvideCFUJsonUrlFactory.provideCFUJsonUrl(SingletonCImpl.getNetworkModule(singletonCImpl), (String) singletonCImpl.provideAppEnvironmentProvider.get(), (String) singletonCImpl.provideCommonPathProvider.get());

          case 75:
          return (T) SingletonCImpl.injectLeviathanFactory(singletonCImpl, LeviathanDeviceManagerFactory_Factory.newInstance());

          case 76: // com.daltanor.data.datasource.disk.CurrentChromaEffectDiskCacheImpl
          return (T) new CurrentChromaEffectDiskCacheImpl((SharedPreferencesUtils) singletonCImpl.sharedPreferencesUtilsProvider.get());

          case 77:
          return (T) SingletonCImpl.injectKairaFactory(singletonCImpl, KairaDeviceManagerFactory_Factory.newInstance());

          case 78:
          return (T) SingletonCImpl.injectKrakenFactory(singletonCImpl, KrakenDeviceManagerFactory_Factory.newInstance());

          case 79:
          return (T) SingletonCImpl.injectBlackSharkFactory(singletonCImpl, BlackSharkDeviceManagerFactory_Factory.newInstance());

          case 80:
          return (T) SingletonCImpl.injectBarracudaFactory(singletonCImpl, BarracudaDeviceManagerFactory_Factory.newInstance());

          case 81:
          return (T) SingletonCImpl.injectLaylaFactory(singletonCImpl, LaylaDeviceManagerFactory_Factory.newInstance());

          case 82:
          return (T) AppModule_ProvideLaylaPairingHelperFactory.provideLaylaPairingHelper(SingletonCImpl.getAppModule(singletonCImpl), (Context) singletonCImpl.provideContextProvider.get(), (CoroutineScopes) singletonCImpl.provideCoroutineScopesProvider.get(), (SystemUtils) singletonCImpl.provideUtilitiesProvider.get());

          case 83: // com.daltanor.device.manager.layla.remap.cache.LaylaRemapDiskCacheImpl
          return (T) new LaylaRemapDiskCacheImpl((JsonCacheDao) singletonCImpl.provideJsonCacheDaoProvider.get(), (ClassNameRegistry) singletonCImpl.provideJsonProvider.get());

          case 84:
          // The LaylaSupportedBleDeviceMapper is created new on every run of this case, not
          // shared. The scan repository is finished by member injection before it is returned.
          return (T) SingletonCImpl.injectLaylaScanRepo(singletonCImpl, LaylaScanRepositoryImpl_Factory.newInstance((Context) singletonCImpl.provideContextProvider.get(), new LaylaSupportedBleDeviceMapper(), (LaylaManifestMemCache) singletonCImpl.provideLaylaManifestCacheProvider.get()));

          case 85: // com.daltanor.audio.ui.common.viewmodel.CommonParams
          // These parameter bundles (cases 85, 86, 87 and 93) hold providers instead of resolved
          // values. Building a bundle does not construct the dependencies it holds.
          return (T) new CommonParams(DependencyProvider.asProvider(singletonCImpl.providesDeviceManagerFactoryProvider), DependencyProvider.asProvider(singletonCImpl.provideExtraConfigProviderFactoryProvider), DependencyProvider.asProvider(singletonCImpl.provideCoroutineScopesProvider), DependencyProvider.asProvider(singletonCImpl.provideRazerAnalyticsHelperProvider));

          case 86: // com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
          return (T) new CommonUtilsParams(DependencyProvider.asProvider(singletonCImpl.localeUtilsProvider), DependencyProvider.asProvider(singletonCImpl.textUtilsProvider), DependencyProvider.asProvider(singletonCImpl.provideUtilitiesProvider), DependencyProvider.asProvider(singletonCImpl.sharedPreferencesUtilsProvider));

          case 87: // com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
          return (T) new CommonRepositoryParams(DependencyProvider.asProvider(singletonCImpl.bindsBluetoothScanRepositoryProvider), DependencyProvider.asProvider(singletonCImpl.bindsBluetoothStateRepositoryProvider), DependencyProvider.asProvider(singletonCImpl.bindsLocationStateRepositoryProvider), DependencyProvider.asProvider(singletonCImpl.providePairedDeviceRepositoryProvider));

          case 88:
          // BleAddressUtils is created new here, and the BLE device mapper comes from a component
          // method. Only the remaining arguments come from provider fields. The repository is
          // completed by injectScanRepo before use.
          return (T) SingletonCImpl.injectScanRepo(singletonCImpl, ScanRepositoryImpl_Factory.newInstance((Context) singletonCImpl.provideContextProvider.get(), singletonCImpl.bleDeviceMapper(), (CloudDeviceDiskCache) singletonCImpl.provideCloudDeviceDiskCacheProvider.get(), new BleAddressUtils(), (LocaleUtils) singletonCImpl.localeUtilsProvider.get(), (TextUtils) singletonCImpl.textUtilsProvider.get(), (PairingHelper) singletonCImpl.providePairingHelperProvider.get()));

          case 89: // com.daltanor.common.data.repository.GPSLocationStateRepositoryImpl
          return (T) new GPSLocationStateRepositoryImpl((Context) singletonCImpl.provideContextProvider.get(), (SystemUtils) singletonCImpl.provideUtilitiesProvider.get());

          case 90: // com.daltanor.audio.datasource.PairedDeviceRepositoryImpl
          // The paired-device repository takes the scan repository binding (case 88) and the
          // pairing helper. Resolving it for the first time can therefore build the whole scan
          // chain.
          return (T) new PairedDeviceRepositoryImpl((AppDispatcher) singletonCImpl.bindsAppDispatcherProvider.get(), (CloudDeviceDiskCache) singletonCImpl.provideCloudDeviceDiskCacheProvider.get(), (CloudUnsupportedDeviceListDiskCache) singletonCImpl.provideCloudUnknownDeviceDiskCacheProvider.get(), (PairingHelper) singletonCImpl.providePairingHelperProvider.get(), (ScanRepository) singletonCImpl.bindsBluetoothScanRepositoryProvider.get(), (KnownDevicesDiskCache) singletonCImpl.provideKnownRazerDeviceDiskCacheProvider.get(), (ImageDownloader) singletonCImpl.imageDownloaderProvider.get());

          case 91: // com.daltanor.common.domain.repository.AppDispatcherImpl
          return (T) new AppDispatcherImpl();

          case 92: // com.daltanor.data.util.ImageDownloader
          // The image downloader uses the image loader from case 0 together with the environment
          // string, so image sources follow the selected environment.
          return (T) new ImageDownloader((Context) singletonCImpl.provideContextProvider.get(), (Modifier2) singletonCImpl.provideImageLoaderProvider.get(), (String) singletonCImpl.provideAppEnvironmentProvider.get(), (CoroutineScopes) singletonCImpl.provideCoroutineScopesProvider.get());

          case 93: // com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
          return (T) new CommonCacheParams(DependencyProvider.asProvider(singletonCImpl.provideKnownRazerDeviceDiskCacheProvider), DependencyProvider.asProvider(singletonCImpl.provideKnownDevicesSettingsDiskCacheProvider), DependencyProvider.asProvider(singletonCImpl.provideCloudDeviceDiskCacheProvider), DependencyProvider.asProvider(singletonCImpl.provideCloudDeviceCategoryDiskCacheProvider), DependencyProvider.asProvider(singletonCImpl.provideAppUIStateMemCacheProvider), DependencyProvider.asProvider(singletonCImpl.provideCustomEqualizerListDiskCacheProvider), DependencyProvider.asProvider(singletonCImpl.provideCloudV2EqualizerListDiskCacheProvider), DependencyProvider.asProvider(singletonCImpl.provideCloudV2EqualizerLabelDiskCacheProvider));

          case 94: // com.daltanor.data.datasource.disk.KnownDevicesSettingsDiskCacheImpl
          return (T) new KnownDevicesSettingsDiskCacheImpl((SharedPreferencesUtils) singletonCImpl.sharedPreferencesUtilsProvider.get());

          case 95: // com.daltanor.data.datasource.memory.AppUIStateMemCacheImpl
          return (T) new AppUIStateMemCacheImpl();

          case 96:
          // The feedback helper takes a resolved CommonParams. That bundle holds only providers,
          // so this case does not construct the device-manager factory.
          return (T) AppModule_ProvideFeedbackHelperFactory.provideFeedbackHelper(SingletonCImpl.getAppModule(singletonCImpl), (Context) singletonCImpl.provideContextProvider.get(), (CommonParams) singletonCImpl.commonParamsProvider.get());

          case 97: // com.daltanor.stt.SpeechRecognitionManager
          return (T) new SpeechRecognitionManager((Context) singletonCImpl.provideContextProvider.get());

          case 98: // com.daltanor.stt.TextToSpeechManager
          return (T) new TextToSpeechManager((Context) singletonCImpl.provideContextProvider.get());

          case 99: // com.daltanor.stt.repository.AudioCommandRepository
          return (T) new AudioCommandRepository((AudioCommandService) singletonCImpl.provideAudioCommandServiceProvider.get());

          // Reached only when an id has no matching case. This means the provider wiring and the
          // switch cases are out of step.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

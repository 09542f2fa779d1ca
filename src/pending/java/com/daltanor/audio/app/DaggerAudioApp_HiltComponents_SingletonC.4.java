package com.daltanor.audio.app;

import com.daltanor.android.timeapi.WorldTimeService;
import com.daltanor.audio.cloudmanifest.cloud.RazerCloudService;
import com.daltanor.bluetooth.data.datasource.common.scan.BaseScanRepositoryImpl_MembersInjector;
import com.daltanor.bluetooth.data.datasource.common.scan.LaylaScanRepositoryImpl;
import com.daltanor.bluetooth.data.datasource.common.scan.ScanRepositoryImpl;
import com.daltanor.bluetooth.data.mapper.BleDeviceMapper;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NetworkStateRepository;
import com.daltanor.common.utils.BleAnalyticsLogger;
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
import com.daltanor.device.manager.impl.KrakenDeviceManagerFactory;
import com.daltanor.device.manager.impl.LaylaDeviceManagerFactory;
import com.daltanor.device.manager.impl.LeviathanDeviceManagerFactory;
import com.daltanor.device.manager.impl.OpusDeviceManagerFactory;
import com.daltanor.device.manager.impl.OpusDeviceManagerFactory_MembersInjector;
import com.daltanor.di.NetworkModule;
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
import unnamed.ActivityRetainedComponentBuilder;
import unnamed.ClassNameRegistry;
import unnamed.DependencyProvider;
import unnamed.EmptySetHolder;
import unnamed.LazyFactory;
import unnamed.RetrofitBuilder;
import unnamed.ServiceComponentBuilder;
import unnamed.SetSupport;

public final class DaggerAudioApp_HiltComponents_SingletonC {

  public static final class SingletonCImpl extends AudioApp_HiltComponents.SingletonC {
    DependencyProvider bindsNavigatorProvider;

    DependencyProvider bleAnalyticsLoggerProvider;

    DependencyProvider cRCUtilsProvider;

    DependencyProvider dateHelperProvider;

    DependencyProvider fileReaderProvider;

    DependencyProvider localeUtilsProvider;

    DependencyProvider provideApiNumRetriesProvider;

    DependencyProvider provideAppEnvironmentCacheProvider;

    DependencyProvider provideAppEnvironmentNameProvider;

    DependencyProvider provideAppEnvironmentPathProvider;

    DependencyProvider provideAppEnvironmentProvider;

    DependencyProvider provideAppUpdateManifestCacheProvider;

    DependencyProvider provideAppUpdateServiceProvider;

    DependencyProvider provideAppVersionProvider;

    DependencyProvider provideClassicMacAddressProvider;

    DependencyProvider provideCloudDeviceCategoryDiskCacheProvider;

    DependencyProvider provideCloudDeviceDiskCacheProvider;

    DependencyProvider provideCloudRepositoryProvider;

    DependencyProvider provideCloudUnknownDeviceDiskCacheProvider;

    DependencyProvider provideCloudV2EqualizerLabelDiskCacheProvider;

    DependencyProvider provideCloudV2EqualizerListDiskCacheProvider;

    DependencyProvider provideCloudWhiteListCacheProvider;

    DependencyProvider provideCloudWhiteListServiceProvider;

    DependencyProvider provideCommonPathProvider;

    DependencyProvider provideContextProvider;

    DependencyProvider provideCoroutineScopesProvider;

    DependencyProvider provideCustomEqualizerListDiskCacheProvider;

    DependencyProvider provideExtraConfigProviderFactoryProvider;

    DependencyProvider provideFileUtilsProvider;

    DependencyProvider provideFirmwareDownloaderProvider;

    DependencyProvider provideFirmwareManifestDiskCacheProvider;

    DependencyProvider provideFirmwareManifestServiceProvider;

    DependencyProvider provideJsonProvider;

    DependencyProvider provideKnownRazerDeviceDiskCacheProvider;

    DependencyProvider provideLaylaManifestCacheProvider;

    DependencyProvider provideLaylaManifestServiceProvider;

    DependencyProvider provideNetworkUtilsProvider;

    DependencyProvider providePairingHelperProvider;

    DependencyProvider provideRazerAnalyticsHelperProvider;

    DependencyProvider provideRetrofitBuilderProvider;

    DependencyProvider provideUnixTimeCacheProvider;

    DependencyProvider provideV2EqualizerServiceProvider;

    DependencyProvider regionalUrlProvider;

    DependencyProvider sharedPreferencesUtilsProvider;

    DependencyProvider textUtilsProvider;

    DependencyProvider zipUtilsProvider;

    /**
     * Self-reference handed to child builders and providers, so they all point back at this one
     * component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Kept for building the world time service on demand; it must be set before worldTimeService()
     * is first called.
     */
    private final NetworkModule networkModule;

    private OpusDeviceManagerFactory injectOpusDeviceManagerFactory(
        OpusDeviceManagerFactory instance) {
      // Each dependency is handed over wrapped in LazyFactory.lazy, so nothing is resolved while
      // the factory is injected; the provider's get() runs on first use of the field. Moving to a
      // direct get() here would build every graph (cloud caches, firmware downloader, analytics)
      // as soon as the factory is created.
      OpusDeviceManagerFactory_MembersInjector.injectContext(instance, LazyFactory.lazy(provideContextProvider));
      OpusDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, LazyFactory.lazy(provideCloudDeviceDiskCacheProvider));
      OpusDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, LazyFactory.lazy(provideFirmwareDownloaderProvider));
      OpusDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, LazyFactory.lazy(provideNetworkUtilsProvider));
      OpusDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCacheProvider(instance, LazyFactory.lazy(provideFirmwareManifestDiskCacheProvider));
      OpusDeviceManagerFactory_MembersInjector.injectDataRepository(instance, LazyFactory.lazy(provideCloudRepositoryProvider));
      OpusDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, LazyFactory.lazy(sharedPreferencesUtilsProvider));
      OpusDeviceManagerFactory_MembersInjector.injectFileReader(instance, LazyFactory.lazy(fileReaderProvider));
      OpusDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, LazyFactory.lazy(providePairingHelperProvider));
      OpusDeviceManagerFactory_MembersInjector.injectZipUtils(instance, LazyFactory.lazy(zipUtilsProvider));
      OpusDeviceManagerFactory_MembersInjector.injectTextUtils(instance, LazyFactory.lazy(textUtilsProvider));
      OpusDeviceManagerFactory_MembersInjector.injectFileUtils(instance, LazyFactory.lazy(provideFileUtilsProvider));
      OpusDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, LazyFactory.lazy(cRCUtilsProvider));
      OpusDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, LazyFactory.lazy(bindsNavigatorProvider));
      OpusDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, LazyFactory.lazy(provideKnownRazerDeviceDiskCacheProvider));
      OpusDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, LazyFactory.lazy(provideClassicMacAddressProvider));
      OpusDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, LazyFactory.lazy(provideRazerAnalyticsHelperProvider));
      OpusDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, LazyFactory.lazy(provideCoroutineScopesProvider));
      OpusDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, LazyFactory.lazy(provideExtraConfigProviderFactoryProvider));
      // The order of these calls follows the member list of the injector and has no dependency
      // between steps; each call only assigns one field on the instance.
      OpusDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, LazyFactory.lazy(provideAppEnvironmentCacheProvider));
      return instance;
    }

    private ScanRepositoryImpl injectScanRepositoryImpl(ScanRepositoryImpl instance) {
      // Unlike the Opus factory, the logger is resolved eagerly with get() at injection time, so
      // the provider must already be initialised before any ScanRepositoryImpl is injected.
      BaseScanRepositoryImpl_MembersInjector.injectBleAnalyticsLogger(instance,
          (BleAnalyticsLogger) bleAnalyticsLoggerProvider.get());
      return instance;
    }

    // Static entry points that run member injection on a given component instance.
    public static KrakenDeviceManagerFactory accessInjectKrakenDeviceManagerFactory(
        SingletonCImpl impl, KrakenDeviceManagerFactory factory) {
      return impl.injectKrakenDeviceManagerFactory(factory);
    }

    public static LaylaDeviceManagerFactory accessInjectLaylaDeviceManagerFactory(
        SingletonCImpl impl, LaylaDeviceManagerFactory factory) {
      return impl.injectLaylaDeviceManagerFactory(factory);
    }

    public static LaylaScanRepositoryImpl accessInjectLaylaScanRepositoryImpl(
        SingletonCImpl impl, LaylaScanRepositoryImpl repository) {
      return impl.injectLaylaScanRepositoryImpl(repository);
    }

    public static LeviathanDeviceManagerFactory accessInjectLeviathanDeviceManagerFactory(
        SingletonCImpl impl, LeviathanDeviceManagerFactory factory) {
      return impl.injectLeviathanDeviceManagerFactory(factory);
    }

    public static OpusDeviceManagerFactory accessInjectOpusDeviceManagerFactory(
        SingletonCImpl impl, OpusDeviceManagerFactory factory) {
      return impl.injectOpusDeviceManagerFactory(factory);
    }

    public static ScanRepositoryImpl accessInjectScanRepositoryImpl(
        SingletonCImpl impl, ScanRepositoryImpl repository) {
      return impl.injectScanRepositoryImpl(repository);
    }

    public BleDeviceMapper bleDeviceMapper() {
      // A new mapper is returned on every call; only the disk cache it wraps comes from a provider
      // and may be shared.
      return new BleDeviceMapper((CloudDeviceDiskCache) provideCloudDeviceDiskCacheProvider.get());
    }

    public CustomEqualizerListMapper customEqualizerListMapper() {
      return new CustomEqualizerListMapper(jsonCustomEqualizerDeviceMapper());
    }

    public DataRepositoryImpl dataRepositoryImpl() {
      // The argument order must match the DataRepositoryImpl constructor exactly; several
      // neighbours share a type (the three trailing Strings, the two Integers), so a swap would
      // still compile but pass environment name, environment path and common path to the wrong
      // parameters.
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
          (ClassNameRegistry) provideJsonProvider.get(), (RegionalUrlProvider) regionalUrlProvider.get(),
          (String) provideAppEnvironmentNameProvider.get(), (String) provideAppEnvironmentPathProvider.get(),
          (String) provideCommonPathProvider.get());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // The marker is read only to touch the set support holder; its value is unused and the
      // method always returns the shared empty set, so callers get no entries and must not add to
      // it.
      int setInit = SetSupport.initMarker;
      return EmptySetHolder.EMPTY;
    }

    @Override
    public void injectAudioApp(AudioApp app) {
      // Forwards to the private injection routine so the overridden entry point stays a single
      // call.
      injectAudioApp2(app);
    }

    public JsonCategoryListMapper jsonCategoryListMapper() {
      // Each call builds the whole mapper chain again (category list, category, string data), so
      // these factory methods hand out new objects and never reuse one.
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
      return new JsonCopyrightMapper((String) provideAppEnvironmentProvider.get());
    }

    public JsonCustomEqualizerDeviceMapper jsonCustomEqualizerDeviceMapper() {
      return new JsonCustomEqualizerDeviceMapper(new JsonCustomEqualizerMapper());
    }

    public JsonDeviceMapper jsonDeviceMapper() {
      // The device mapper composes six sub-mappers; three of them depend on the environment string
      // through the helper methods, the other three are stateless and built inline.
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

    public JsonV2EqualizerListMapper jsonV2EqualizerListMapper() {
      return new JsonV2EqualizerListMapper(jsonV2EqualizerListItemMapper());
    }

    public ProductListJsonMapper productListJsonMapper() {
      return new ProductListJsonMapper((LocaleUtils) localeUtilsProvider.get());
    }

    public RealmCategoryMapper realmCategoryMapper() {
      return new RealmCategoryMapper(new RealmStringDataMapper());
    }

    public RealmDeviceMapper realmDeviceMapper() {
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
      // The second argument is passed as 0 for the builder; the builder keeps a reference to this
      // component so child components resolve singletons from it.
      return new ActivityRetainedCBuilder(singletonCImpl, 0);
    }

    public RoomKnownDeviceMapper roomKnownDeviceMapper() {
      return new RoomKnownDeviceMapper((CloudDeviceDiskCache) provideCloudDeviceDiskCacheProvider.get(),
          (LocaleUtils) localeUtilsProvider.get());
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Built the same way as the retained component builder, sharing this component as parent.
      return new ServiceCBuilder(singletonCImpl, 0);
    }

    public WorldTimeService worldTimeService() {
      // Delegates to the network module's static factory with this component's module instance, so
      // the module passed at construction decides how the service is configured.
      return NetworkModule_ProvideWorldTimeServiceFactory.provideWorldTimeService(networkModule,
          (RetrofitBuilder) provideRetrofitBuilderProvider.get());
    }

    /**
     * Provider keyed by an integer id; each field above is backed by one of these with a distinct
     * id, and the id chooses which binding the provider creates. Two providers with the same id
     * would yield the same binding.
     */
    public static final class SwitchingProvider<T> implements DependencyProvider {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }
    }
  }
}

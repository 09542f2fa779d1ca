package com.daltanor.audio.app;

import com.daltanor.audio.di.AppModule;
import com.daltanor.audio.di.CacheConfigurationModule;
import com.daltanor.device.di.DeviceManagerModule;
import com.daltanor.di.AppConfigurationModule;
import com.daltanor.di.NetworkModule;
import java.util.Objects;
import unnamed.ApplicationContextModule;
import unnamed.BuilderChecks;
import unnamed.Provider2;
import unnamed.ScopedProviders;

// Generated component that wires up the application's singleton dependencies.
public final class DaggerAudioApp_HiltComponents_SingletonC {
  /**
   * The constructor is private, so builder() is the only way in from outside.
   */
  private DaggerAudioApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new, empty Builder. Modules set on one builder never leak into another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calling a setter twice keeps the last module. Calling build() twice on one builder makes two
   * separate components that share the same module instances.
   */
  public static final class Builder {
    private AppConfigurationModule appConfigurationModule;

    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private DeviceManagerModule deviceManagerModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Objects.requireNonNull throws a NullPointerException at once on null. The error then points
     * at the caller, not at build().
     */
    public Builder appConfigurationModule(AppConfigurationModule appConfigurationModule) {
      this.appConfigurationModule = Objects.requireNonNull(appConfigurationModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    /**
     * Modules left unset get a fresh default instance here. ApplicationContextModule is the
     * exception: it is checked instead, because this method never builds a default for it. It must
     * be set through applicationContextModule() before build().
     */
    public AudioApp_HiltComponents.SingletonC build() {
      if (appConfigurationModule == null) {
        this.appConfigurationModule = new AppConfigurationModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // The requirement check runs after the first two defaults are filled in but before the rest.
      // A failure here leaves those earlier fields populated on this builder.
      BuilderChecks.checkRequirement(ApplicationContextModule.class, applicationContextModule);
      if (deviceManagerModule == null) {
        this.deviceManagerModule = new DeviceManagerModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // The argument order must match the SingletonCImpl constructor's parameter order. Several
      // parameters are distinct module types, so a swap fails to compile rather than passing
      // silently.
      return new SingletonCImpl(appConfigurationModule, appModule, applicationContextModule, deviceManagerModule, networkModule);
    }

    // The module is not used by this component; only the null check remains.
    public Builder cacheConfigurationModule(CacheConfigurationModule cacheConfigurationModule) {
      Objects.requireNonNull(cacheConfigurationModule);
      return this;
    }

    /**
     * deviceManagerModule and networkModule are optional. If unset, build() creates them with
     * their no-argument constructors.
     */
    public Builder deviceManagerModule(DeviceManagerModule deviceManagerModule) {
      this.deviceManagerModule = Objects.requireNonNull(deviceManagerModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Objects.requireNonNull(networkModule);
      return this;
    }
  }

  /**
   * The provider fields are not final because they are assigned in the initialize methods, not in
   * field initializers or directly in the constructor. They stay null until the initialize method
   * that sets them has run.
   */
  public static final class SingletonCImpl extends AudioApp_HiltComponents.SingletonC {
    Provider2 analyticsHelperImplProvider;
    Provider2 appDispatcherImplProvider;
    Provider2 appEnvironmentDiskCacheImplProvider;
    Provider2 appUIStateMemCacheImplProvider;
    Provider2 appUpdateManifestMemCacheImplProvider;
    Provider2 audioCommandRepositoryProvider;
    Provider2 audioWiseVersionMapperProvider;
    Provider2 barracudaDeviceManagerFactoryProvider;
    Provider2 bindsAppDispatcherProvider;
    Provider2 bindsBluetoothLaylaScanRepositoryProvider;
    Provider2 bindsBluetoothScanRepositoryProvider;
    Provider2 bindsBluetoothStateRepositoryProvider;
    Provider2 bindsLocationStateRepositoryProvider;
    Provider2 bindsNavigatorProvider;
    Provider2 blackSharkDeviceManagerFactoryProvider;
    Provider2 bleAnalyticsLoggerProvider;
    Provider2 bluetoothStateRepositoryImplProvider;
    Provider2 cRCUtilsProvider;
    Provider2 chromaColorListDiskCacheImplProvider;
    Provider2 chromaConfigDiskCacheImplProvider;
    Provider2 chromaModeHelperProvider;
    Provider2 cloudDeviceCategoryDiskCacheImplProvider;
    Provider2 cloudDeviceDiskCacheImplProvider;
    Provider2 cloudUnsupportedDeviceListDiskCacheImplProvider;
    Provider2 cloudV2EqualizerLabelDiskCacheImplProvider;
    Provider2 cloudV2EqualizerListDiskCacheImplProvider;
    Provider2 cloudWhiteListDiskCacheImplProvider;
    Provider2 colorUtilsProvider;
    Provider2 commonCacheParamsProvider;
    Provider2 commonParamsProvider;
    Provider2 commonRepositoryParamsProvider;
    Provider2 commonUtilsParamsProvider;
    Provider2 currentChromaEffectDiskCacheImplProvider;
    Provider2 customEqualizerListDiskCacheImplProvider;
    Provider2 dateHelperProvider;
    Provider2 fileReaderProvider;
    Provider2 firmwareDownloaderRepositoryImplProvider;
    Provider2 firmwareManifestDiskCacheImplProvider;
    Provider2 gPSLocationStateRepositoryImplProvider;
    Provider2 hammerheadDeviceManagerFactoryProvider;
    Provider2 imageDownloaderProvider;
    Provider2 kairaDeviceManagerFactoryProvider;
    Provider2 knownDevicesDiskCacheImplProvider;
    Provider2 knownDevicesSettingsDiskCacheImplProvider;
    Provider2 krakenDeviceManagerFactoryProvider;
    Provider2 laylaDeviceManagerFactoryProvider;
    Provider2 laylaManifestMemCacheImplProvider;
    Provider2 laylaRemapDiskCacheImplProvider;
    Provider2 laylaScanRepositoryImplProvider;
    Provider2 leviathanDeviceManagerFactoryProvider;
    Provider2 localeUtilsProvider;
    Provider2 navigatorRepositoryImplProvider;
    Provider2 opusDeviceManagerFactoryProvider;
    Provider2 pairedDeviceRepositoryImplProvider;
    Provider2 provideApiKeyManagerProvider;
    Provider2 provideApiNumRetriesProvider;
    Provider2 provideAppConfigurationRepositoryProvider;
    Provider2 provideAppEnvironmentCacheProvider;
    Provider2 provideAppEnvironmentNameProvider;
    Provider2 provideAppEnvironmentPathProvider;
    Provider2 provideAppEnvironmentProvider;
    Provider2 provideAppUIStateMemCacheProvider;
    Provider2 provideAppUpdateManifestCacheProvider;
    Provider2 provideAppUpdateServiceProvider;
    Provider2 provideAppVersionProvider;
    Provider2 provideAudioAppDatabaseProvider;
    Provider2 provideAudioCommandServiceProvider;
    Provider2 provideCFUJsonUrlProvider;
    Provider2 provideCfuManagerProvider;
    Provider2 provideChromaColorListDiskCacheProvider;
    Provider2 provideChromaConfigDiskCacheProvider;
    Provider2 provideClassicMacAddressProvider;
    Provider2 provideCloudDeviceCategoryDiskCacheProvider;
    Provider2 provideCloudDeviceDiskCacheProvider;
    Provider2 provideCloudRepositoryProvider;
    Provider2 provideCloudUnknownDeviceDiskCacheProvider;
    Provider2 provideCloudV2EqualizerLabelDiskCacheProvider;
    Provider2 provideCloudV2EqualizerListDiskCacheProvider;
    Provider2 provideCloudWhiteListCacheProvider;
    Provider2 provideCloudWhiteListServiceProvider;
    Provider2 provideCommonPathProvider;
    Provider2 provideContextProvider;
    Provider2 provideConverterFactoryProvider;
    Provider2 provideCoroutineScopesProvider;
    Provider2 provideCurrentChromaEffectDiskCacheProvider;
    Provider2 provideCustomEqualizerListDiskCacheProvider;
    Provider2 provideExtraConfigProviderFactoryProvider;
    Provider2 provideFeedbackHelperProvider;
    Provider2 provideFileUtilsProvider;
    Provider2 provideFirmwareDownloaderProvider;
    Provider2 provideFirmwareManifestDiskCacheProvider;
    Provider2 provideFirmwareManifestServiceProvider;
    Provider2 provideImageLoaderProvider;
    Provider2 provideJsonCacheDaoProvider;
    Provider2 provideJsonProvider;
    Provider2 provideKnownDeviceDaoProvider;
    Provider2 provideKnownDevicesSettingsDiskCacheProvider;
    Provider2 provideKnownRazerDeviceDiskCacheProvider;
    Provider2 provideLaylaManifestCacheProvider;
    Provider2 provideLaylaManifestServiceProvider;
    Provider2 provideLaylaPairingHelperProvider;
    Provider2 provideLaylaRemapDiskCacheProvider;
    Provider2 provideNetworkUtilsProvider;
    Provider2 provideOkHttpClientBuilderProvider;
    Provider2 provideOkHttpClientProvider;
    Provider2 providePackageInfoProvider;
    Provider2 providePairedDeviceRepositoryProvider;
    Provider2 providePairingHelperProvider;
    Provider2 provideRazerAnalyticsHelperProvider;
    Provider2 provideRazerAnalyticsKeyProvider;
    Provider2 provideRazerAnalyticsStreamNameProvider;
    Provider2 provideRazerAnalyticsURLProvider;
    Provider2 provideRazerV4ProtocolUtilsProvider;
    Provider2 provideRetrofitBuilderProvider;
    Provider2 provideRetrofitBuilderWithAPIKeyProvider;
    Provider2 provideUnixTimeCacheProvider;
    Provider2 provideUtilitiesProvider;
    Provider2 provideV2EqualizerServiceProvider;
    Provider2 providesDeviceManagerFactoryProvider;
    Provider2 realmManagerProvider;
    Provider2 realmToRoomMigrationProvider;
    Provider2 regionalUrlProvider;
    Provider2 retryInterceptorProvider;
    Provider2 scanRepositoryImplProvider;
    Provider2 sharedPreferencesUtilsProvider;
    Provider2 speechRecognitionManagerProvider;
    Provider2 textToSpeechManagerProvider;
    Provider2 textUtilsProvider;
    Provider2 timberUtilsProvider;
    Provider2 unixTimeDiskCacheImplProvider;
    Provider2 zipUtilsProvider;

    /**
     * This field initializer runs before the constructor body, so singletonCImpl already refers to
     * this object when the initialize methods pass it to each SwitchingProvider.
     */
    private final SingletonCImpl singletonCImpl = this;

    private final NetworkModule networkModule;

    private final ApplicationContextModule applicationContextModule;

    private final AppConfigurationModule appConfigurationModule;

    private final AppModule appModule;

    private final DeviceManagerModule deviceManagerModule;

    /**
     * Passing the same modules both to the fields and to each initialize method keeps both routes
     * pointing at identical instances.
     */
    public SingletonCImpl(AppConfigurationModule appConfigurationModuleParam,
        AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
        DeviceManagerModule deviceManagerModuleParam, NetworkModule networkModuleParam) {
      // The module fields are stored before any initialize call. Anything the providers later read
      // through singletonCImpl finds them set.
      this.networkModule = networkModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.appConfigurationModule = appConfigurationModuleParam;
      this.appModule = appModuleParam;
      this.deviceManagerModule = deviceManagerModuleParam;
      // The initialize methods must run in this order. initialize3 wraps
      // laylaManifestMemCacheImplProvider, which initialize2 assigns. Swapping them would pass
      // null to ScopedProviders.scoped.
      initialize(appConfigurationModuleParam, appModuleParam, applicationContextModuleParam, deviceManagerModuleParam, networkModuleParam);
      initialize2(appConfigurationModuleParam, appModuleParam, applicationContextModuleParam, deviceManagerModuleParam, networkModuleParam);
      initialize3(appConfigurationModuleParam, appModuleParam, applicationContextModuleParam, deviceManagerModuleParam, networkModuleParam);
      initialize4(appConfigurationModuleParam, appModuleParam, applicationContextModuleParam, deviceManagerModuleParam, networkModuleParam);
      initialize5(appConfigurationModuleParam, appModuleParam, applicationContextModuleParam, deviceManagerModuleParam, networkModuleParam);
      initialize6(appConfigurationModuleParam, appModuleParam, applicationContextModuleParam, deviceManagerModuleParam, networkModuleParam);
    }

    /**
     * This method only constructs provider objects and calls get() on none of them. So order
     * within the method does not matter, apart from a field that reads another field assigned
     * earlier.
     */
    private void initialize(AppConfigurationModule appConfigurationModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam, DeviceManagerModule deviceManagerModuleParam,
        NetworkModule networkModuleParam) {
      // The number handed to each SwitchingProvider is its key, and each key is used once in these
      // methods. Creation order does not follow key order: 1 is created before 0, and 6 before 5,
      // 4 and 3. Keys should be kept as they are rather than renumbered to match.
      provideContextProvider = new SwitchingProvider<>(singletonCImpl, 1);
      // Some bindings are wrapped with ScopedProviders.scoped and some, such as this context
      // provider, are not. Moving a binding between the two forms changes which wrapper callers
      // receive.
      provideImageLoaderProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 0));
      timberUtilsProvider = new SwitchingProvider<>(singletonCImpl, 2);
      sharedPreferencesUtilsProvider = new SwitchingProvider<>(singletonCImpl, 6);
      // The assignment inside the argument stores the same unwrapped SwitchingProvider in
      // appEnvironmentDiskCacheImplProvider, while the binding field receives the wrapped one.
      // Both fields come from the one object, keyed 5.
      provideAppEnvironmentCacheProvider = ScopedProviders.scoped(appEnvironmentDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 5));
      provideAppConfigurationRepositoryProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 4));
      provideAppEnvironmentProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 3));
      provideRazerAnalyticsURLProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 7));
      provideRazerAnalyticsKeyProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 8));
      provideRazerAnalyticsStreamNameProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 9));
      provideUtilitiesProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 12));
      bleAnalyticsLoggerProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 11));
      // As above, bluetoothStateRepositoryImplProvider holds the unwrapped provider with key 10,
      // and bindsBluetoothStateRepositoryProvider holds it wrapped.
      bindsBluetoothStateRepositoryProvider = ScopedProviders.scoped(bluetoothStateRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 10));
      provideCoroutineScopesProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 13));
      provideApiKeyManagerProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 14));
      dateHelperProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 17));
      realmManagerProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 16));
      provideAudioAppDatabaseProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 19));
      provideKnownDeviceDaoProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 18));
      realmToRoomMigrationProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 15));
      provideJsonCacheDaoProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 24));
      localeUtilsProvider = new SwitchingProvider<>(singletonCImpl, 25);
      provideJsonProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 26));
    }

    private void initialize2(AppConfigurationModule appConfigurationModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam, DeviceManagerModule deviceManagerModuleParam,
        NetworkModule networkModuleParam) {
      // Each field pair here splits the same way: the ...ImplProvider field gets the raw
      // SwitchingProvider and the provide... field gets its scoped wrapper.
      provideCloudDeviceDiskCacheProvider = ScopedProviders.scoped(cloudDeviceDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 23));
      provideKnownRazerDeviceDiskCacheProvider = ScopedProviders.scoped(knownDevicesDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 22));
      retryInterceptorProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 31));
      regionalUrlProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 32));
      provideOkHttpClientBuilderProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 30));
      provideOkHttpClientProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 29));
      provideFirmwareDownloaderProvider = ScopedProviders.scoped(firmwareDownloaderRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 28));
      provideNetworkUtilsProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 33));
      provideFirmwareManifestDiskCacheProvider = ScopedProviders.scoped(firmwareManifestDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 34));
      provideConverterFactoryProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 37));
      provideRetrofitBuilderProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 36));
      provideCloudWhiteListServiceProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 38));
      provideAppUpdateServiceProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 39));
      provideLaylaManifestServiceProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 40));
      provideFirmwareManifestServiceProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 41));
      provideV2EqualizerServiceProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 42));
      provideApiNumRetriesProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 43));
      provideAppVersionProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 44));
      provideAppUpdateManifestCacheProvider = ScopedProviders.scoped(appUpdateManifestMemCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 45));
      // This provider is stored unwrapped here and wrapped only in initialize3. That makes
      // initialize2 a required predecessor of initialize3.
      laylaManifestMemCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 46);
    }

    private void initialize3(AppConfigurationModule appConfigurationModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam, DeviceManagerModule deviceManagerModuleParam,
        NetworkModule networkModuleParam) {
      // This reads the field assigned at the end of initialize2 instead of creating a new
      // SwitchingProvider. The wrapper and the raw field therefore share key 46.
      provideLaylaManifestCacheProvider = ScopedProviders.scoped(laylaManifestMemCacheImplProvider);
      provideCustomEqualizerListDiskCacheProvider = ScopedProviders.scoped(customEqualizerListDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 47));
      provideUnixTimeCacheProvider = ScopedProviders.scoped(unixTimeDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 48));
      provideCloudWhiteListCacheProvider = ScopedProviders.scoped(cloudWhiteListDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 49));
      provideCloudUnknownDeviceDiskCacheProvider = ScopedProviders.scoped(cloudUnsupportedDeviceListDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 50));
      provideCloudDeviceCategoryDiskCacheProvider = ScopedProviders.scoped(cloudDeviceCategoryDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 51));
      provideCloudV2EqualizerListDiskCacheProvider = ScopedProviders.scoped(cloudV2EqualizerListDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 52));
      provideCloudV2EqualizerLabelDiskCacheProvider = ScopedProviders.scoped(cloudV2EqualizerLabelDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl, 53));
      provideAppEnvironmentNameProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 54));
      provideAppEnvironmentPathProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 55));
      provideCommonPathProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 56));
      // Key 35 is created here, long after keys 36 to 56. It is one more case where construction
      // order ignores key order.
      provideCloudRepositoryProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 35));
      // fileReaderProvider, providePairingHelperProvider, zipUtilsProvider, textUtilsProvider and
      // cRCUtilsProvider are left unwrapped, unlike provideFileUtilsProvider between them.
      fileReaderProvider = new SwitchingProvider<>(singletonCImpl, 57);
      providePairingHelperProvider = new SwitchingProvider<>(singletonCImpl, 58);
      provideFileUtilsProvider = ScopedProviders.scoped(new SwitchingProvider<>(singletonCImpl, 60));
      // Key 59 is created after key 60, so keys must not be read as a creation sequence.
      zipUtilsProvider = new SwitchingProvider<>(singletonCImpl, 59);
      textUtilsProvider = new SwitchingProvider<>(singletonCImpl, 61);
      cRCUtilsProvider = new SwitchingProvider<>(singletonCImpl, 62);
    }
  }
}

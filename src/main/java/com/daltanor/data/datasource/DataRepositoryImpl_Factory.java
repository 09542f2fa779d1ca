/*
 * Builds DataRepositoryImpl instances for a Dagger graph by holding one Provider per constructor
 * dependency and resolving them only when an instance is requested. The static create method
 * passes 35 providers to a private constructor that stores them. get then pulls a value from each
 * provider in a fixed order and hands the results to newInstance, which calls the repository
 * constructor in the same positional order. Nothing is resolved or checked while the factory is
 * built, so a broken binding only shows up at the first get call. The only state is the set of
 * final provider references, which never change after construction.
 */
package com.daltanor.data.datasource;

import com.daltanor.android.timeapi.WorldTimeService;
import com.daltanor.audio.cloudmanifest.cloud.RazerCloudService;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NetworkStateRepository;
import com.daltanor.common.utils.DateHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.data.datasource.cloud.AppUpdateService;
import com.daltanor.data.datasource.cloud.FirmwareManifestService;
import com.daltanor.data.datasource.cloud.LaylaManifestService;
import com.daltanor.data.datasource.cloud.V2EqualizerManifestService;
import com.daltanor.data.mapper.JsonAppUpdateMapper;
import com.daltanor.data.mapper.JsonCategoryListMapper;
import com.daltanor.data.mapper.JsonCloudUnsupportedDeviceListMapper;
import com.daltanor.data.mapper.JsonCloudWhiteListMapper;
import com.daltanor.data.mapper.JsonDeviceMapper;
import com.daltanor.data.mapper.JsonV2EqLabelMapper;
import com.daltanor.data.mapper.JsonV2EqualizerListMapper;
import com.daltanor.data.network.RegionalUrlProvider;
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

import dagger.internal.Provider;
import kotlinx.serialization.json.Json;

/**
 * Implements Provider so the repository can be supplied wherever a Provider<DataRepositoryImpl> is
 * expected. Each get builds a new repository because it always reaches the constructor. Whether
 * the repository's dependencies are shared between those instances depends on how each held
 * provider is scoped.
 */
public final class DataRepositoryImpl_Factory implements Provider<DataRepositoryImpl> {
  /**
   * Each field keeps the provider itself, not its value, so every dependency is looked up again on
   * each get rather than once at construction.
   */
  private final Provider<NetworkStateRepository> networkStateRepositoryProvider;

  private final Provider<WorldTimeService> worldTimeServiceProvider;

  private final Provider<RazerCloudService> razerCloudServiceProvider;

  private final Provider<AppUpdateService> appUpdateServiceProvider;

  private final Provider<LaylaManifestService> laylaManifestServiceProvider;

  private final Provider<FirmwareManifestService> firmwareManifestServiceProvider;

  private final Provider<V2EqualizerManifestService> v2EqualizerManifestServiceProvider;

  /**
   * The mapper providers start here, after the seven service providers; get resolves all seven
   * services before any mapper.
   */
  private final Provider<JsonCloudWhiteListMapper> jsonCloudWhiteListMapperProvider;

  private final Provider<JsonCloudUnsupportedDeviceListMapper> jsonCloudUnsupportedDeviceListMapperProvider;

  private final Provider<JsonDeviceMapper> jsonDeviceMapperProvider;

  private final Provider<JsonCategoryListMapper> jsonCategoryListMapperProvider;

  private final Provider<JsonAppUpdateMapper> jsonAppUpdateMapperProvider;

  private final Provider<JsonV2EqualizerListMapper> jsonV2EqualizerListMapperProvider;

  private final Provider<JsonV2EqLabelMapper> jsonV2EqualizerLabelMapperProvider;

  /**
   * This boxed Integer provider's value is unboxed to int when passed to newInstance. A provider
   * returning null would raise NullPointerException inside get before any repository is built.
   */
  private final Provider<Integer> maxRetriesProvider;

  /**
   * This provider shares the Integer type with maxRetriesProvider, so the two are told apart only
   * by position. If maxRetries resolved to 3 and the version to 120, swapping them anywhere in the
   * call chain would still compile and would give a repository with maxRetries 120 and version 3.
   */
  private final Provider<Integer> currentAppVersionProvider;

  /**
   * The memory and disk cache providers from here on are resolved by get in declaration order,
   * after the two Integer values and before sharedPreferencesUtilsProvider.
   */
  private final Provider<AppUpdateManifestMemCache> appUpdateManifestMemCacheProvider;

  private final Provider<LaylaManifestMemCache> laylaManifestMemCacheProvider;

  private final Provider<CustomEqualizerListDiskCache> customEqualizerListDiskCacheProvider;

  private final Provider<UnixTimeMemCache> unixTimeMemCacheProvider;

  private final Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider;

  private final Provider<CloudWhiteListDiskCache> cloudWhiteListDiskCacheProvider;

  private final Provider<CloudUnsupportedDeviceListDiskCache> cloudUnsupportedDeviceListDiskCacheProvider;

  private final Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider<CloudDeviceCategoryDiskCache> cloudDeviceCategoryDiskCacheProvider;

  private final Provider<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider;

  private final Provider<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  private final Provider<DateHelper> dateHelperProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  /**
   * This provider supplies the kotlinx.serialization Json object, which is passed to the
   * repository as is; the factory never configures it or parses with it.
   */
  private final Provider<Json> jsonProvider;

  /**
   * Although its name lacks the usual Provider suffix, this field is still a Provider wrapper. Its
   * get returns the RegionalUrlProvider object that is passed on to newInstance.
   */
  private final Provider<RegionalUrlProvider> regionalUrlProvider;

  /**
   * The three String providers from here down are matched to constructor parameters purely by
   * position. Reordering them in create, the constructor, get or newInstance would still compile
   * and would silently exchange the environment name and the two paths.
   */
  private final Provider<String> appEnvironmentNameProvider;

  private final Provider<String> appEnvironmentPathProvider;

  private final Provider<String> commonPathProvider;

  /**
   * The constructor is private so factories are only made through create. It stores references and
   * calls get on none of them, which keeps construction cheap and defers any binding failure to
   * the first get.
   */
  private DataRepositoryImpl_Factory(
      Provider<NetworkStateRepository> networkStateRepositoryProvider,
      Provider<WorldTimeService> worldTimeServiceProvider,
      Provider<RazerCloudService> razerCloudServiceProvider,
      Provider<AppUpdateService> appUpdateServiceProvider,
      Provider<LaylaManifestService> laylaManifestServiceProvider,
      Provider<FirmwareManifestService> firmwareManifestServiceProvider,
      Provider<V2EqualizerManifestService> v2EqualizerManifestServiceProvider,
      Provider<JsonCloudWhiteListMapper> jsonCloudWhiteListMapperProvider,
      Provider<JsonCloudUnsupportedDeviceListMapper> jsonCloudUnsupportedDeviceListMapperProvider,
      Provider<JsonDeviceMapper> jsonDeviceMapperProvider,
      Provider<JsonCategoryListMapper> jsonCategoryListMapperProvider,
      Provider<JsonAppUpdateMapper> jsonAppUpdateMapperProvider,
      Provider<JsonV2EqualizerListMapper> jsonV2EqualizerListMapperProvider,
      Provider<JsonV2EqLabelMapper> jsonV2EqualizerLabelMapperProvider,
      Provider<Integer> maxRetriesProvider, Provider<Integer> currentAppVersionProvider,
      Provider<AppUpdateManifestMemCache> appUpdateManifestMemCacheProvider,
      Provider<LaylaManifestMemCache> laylaManifestMemCacheProvider,
      Provider<CustomEqualizerListDiskCache> customEqualizerListDiskCacheProvider,
      Provider<UnixTimeMemCache> unixTimeMemCacheProvider,
      Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider<CloudWhiteListDiskCache> cloudWhiteListDiskCacheProvider,
      Provider<CloudUnsupportedDeviceListDiskCache> cloudUnsupportedDeviceListDiskCacheProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<CloudDeviceCategoryDiskCache> cloudDeviceCategoryDiskCacheProvider,
      Provider<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider,
      Provider<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<DateHelper> dateHelperProvider, Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<Json> jsonProvider,
      Provider<RegionalUrlProvider> regionalUrlProvider,
      Provider<String> appEnvironmentNameProvider,
      Provider<String> appEnvironmentPathProvider, Provider<String> commonPathProvider) {
    // No null checks are made on the incoming providers; a null one is only noticed when get
    // dereferences it and throws NullPointerException.
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.worldTimeServiceProvider = worldTimeServiceProvider;
    this.razerCloudServiceProvider = razerCloudServiceProvider;
    this.appUpdateServiceProvider = appUpdateServiceProvider;
    this.laylaManifestServiceProvider = laylaManifestServiceProvider;
    this.firmwareManifestServiceProvider = firmwareManifestServiceProvider;
    this.v2EqualizerManifestServiceProvider = v2EqualizerManifestServiceProvider;
    this.jsonCloudWhiteListMapperProvider = jsonCloudWhiteListMapperProvider;
    this.jsonCloudUnsupportedDeviceListMapperProvider = jsonCloudUnsupportedDeviceListMapperProvider;
    this.jsonDeviceMapperProvider = jsonDeviceMapperProvider;
    this.jsonCategoryListMapperProvider = jsonCategoryListMapperProvider;
    this.jsonAppUpdateMapperProvider = jsonAppUpdateMapperProvider;
    this.jsonV2EqualizerListMapperProvider = jsonV2EqualizerListMapperProvider;
    this.jsonV2EqualizerLabelMapperProvider = jsonV2EqualizerLabelMapperProvider;
    this.maxRetriesProvider = maxRetriesProvider;
    this.currentAppVersionProvider = currentAppVersionProvider;
    this.appUpdateManifestMemCacheProvider = appUpdateManifestMemCacheProvider;
    this.laylaManifestMemCacheProvider = laylaManifestMemCacheProvider;
    this.customEqualizerListDiskCacheProvider = customEqualizerListDiskCacheProvider;
    this.unixTimeMemCacheProvider = unixTimeMemCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.cloudWhiteListDiskCacheProvider = cloudWhiteListDiskCacheProvider;
    this.cloudUnsupportedDeviceListDiskCacheProvider = cloudUnsupportedDeviceListDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.cloudDeviceCategoryDiskCacheProvider = cloudDeviceCategoryDiskCacheProvider;
    this.cloudV2EqualizerListDiskCacheProvider = cloudV2EqualizerListDiskCacheProvider;
    this.cloudV2EqualizerLabelDiskCacheProvider = cloudV2EqualizerLabelDiskCacheProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.dateHelperProvider = dateHelperProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.jsonProvider = jsonProvider;
    this.regionalUrlProvider = regionalUrlProvider;
    this.appEnvironmentNameProvider = appEnvironmentNameProvider;
    this.appEnvironmentPathProvider = appEnvironmentPathProvider;
    this.commonPathProvider = commonPathProvider;
  }

  /**
   * get resolves all 35 dependencies in declaration order, left to right, then constructs the
   * repository. If any provider throws partway, the providers already called have done their work
   * but no repository is returned.
   */
  @Override
  public DataRepositoryImpl get() {
    // The argument order here must match the newInstance parameter list exactly. The two Integer
    // values are auto-unboxed at this call, which is where a null from either would fail.
    return newInstance(networkStateRepositoryProvider.get(), worldTimeServiceProvider.get(), razerCloudServiceProvider.get(), appUpdateServiceProvider.get(), laylaManifestServiceProvider.get(), firmwareManifestServiceProvider.get(), v2EqualizerManifestServiceProvider.get(), jsonCloudWhiteListMapperProvider.get(), jsonCloudUnsupportedDeviceListMapperProvider.get(), jsonDeviceMapperProvider.get(), jsonCategoryListMapperProvider.get(), jsonAppUpdateMapperProvider.get(), jsonV2EqualizerListMapperProvider.get(), jsonV2EqualizerLabelMapperProvider.get(), maxRetriesProvider.get(), currentAppVersionProvider.get(), appUpdateManifestMemCacheProvider.get(), laylaManifestMemCacheProvider.get(), customEqualizerListDiskCacheProvider.get(), unixTimeMemCacheProvider.get(), firmwareManifestDiskCacheProvider.get(), cloudWhiteListDiskCacheProvider.get(), cloudUnsupportedDeviceListDiskCacheProvider.get(), cloudDeviceDiskCacheProvider.get(), cloudDeviceCategoryDiskCacheProvider.get(), cloudV2EqualizerListDiskCacheProvider.get(), cloudV2EqualizerLabelDiskCacheProvider.get(), sharedPreferencesUtilsProvider.get(), dateHelperProvider.get(), coroutineScopesProvider.get(), jsonProvider.get(), regionalUrlProvider.get(), appEnvironmentNameProvider.get(), appEnvironmentPathProvider.get(), commonPathProvider.get());
  }

  /**
   * create is the public entry point for wiring. It takes the providers in the same order as the
   * private constructor and returns a new factory on each call, with no caching between calls.
   */
  public static DataRepositoryImpl_Factory create(
      Provider<NetworkStateRepository> networkStateRepositoryProvider,
      Provider<WorldTimeService> worldTimeServiceProvider,
      Provider<RazerCloudService> razerCloudServiceProvider,
      Provider<AppUpdateService> appUpdateServiceProvider,
      Provider<LaylaManifestService> laylaManifestServiceProvider,
      Provider<FirmwareManifestService> firmwareManifestServiceProvider,
      Provider<V2EqualizerManifestService> v2EqualizerManifestServiceProvider,
      Provider<JsonCloudWhiteListMapper> jsonCloudWhiteListMapperProvider,
      Provider<JsonCloudUnsupportedDeviceListMapper> jsonCloudUnsupportedDeviceListMapperProvider,
      Provider<JsonDeviceMapper> jsonDeviceMapperProvider,
      Provider<JsonCategoryListMapper> jsonCategoryListMapperProvider,
      Provider<JsonAppUpdateMapper> jsonAppUpdateMapperProvider,
      Provider<JsonV2EqualizerListMapper> jsonV2EqualizerListMapperProvider,
      Provider<JsonV2EqLabelMapper> jsonV2EqualizerLabelMapperProvider,
      Provider<Integer> maxRetriesProvider, Provider<Integer> currentAppVersionProvider,
      Provider<AppUpdateManifestMemCache> appUpdateManifestMemCacheProvider,
      Provider<LaylaManifestMemCache> laylaManifestMemCacheProvider,
      Provider<CustomEqualizerListDiskCache> customEqualizerListDiskCacheProvider,
      Provider<UnixTimeMemCache> unixTimeMemCacheProvider,
      Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider<CloudWhiteListDiskCache> cloudWhiteListDiskCacheProvider,
      Provider<CloudUnsupportedDeviceListDiskCache> cloudUnsupportedDeviceListDiskCacheProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<CloudDeviceCategoryDiskCache> cloudDeviceCategoryDiskCacheProvider,
      Provider<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider,
      Provider<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<DateHelper> dateHelperProvider, Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<Json> jsonProvider,
      Provider<RegionalUrlProvider> regionalUrlProvider,
      Provider<String> appEnvironmentNameProvider,
      Provider<String> appEnvironmentPathProvider, Provider<String> commonPathProvider) {
    // Every provider is passed straight through in unchanged order; nothing is resolved yet.
    return new DataRepositoryImpl_Factory(networkStateRepositoryProvider, worldTimeServiceProvider, razerCloudServiceProvider, appUpdateServiceProvider, laylaManifestServiceProvider, firmwareManifestServiceProvider, v2EqualizerManifestServiceProvider, jsonCloudWhiteListMapperProvider, jsonCloudUnsupportedDeviceListMapperProvider, jsonDeviceMapperProvider, jsonCategoryListMapperProvider, jsonAppUpdateMapperProvider, jsonV2EqualizerListMapperProvider, jsonV2EqualizerLabelMapperProvider, maxRetriesProvider, currentAppVersionProvider, appUpdateManifestMemCacheProvider, laylaManifestMemCacheProvider, customEqualizerListDiskCacheProvider, unixTimeMemCacheProvider, firmwareManifestDiskCacheProvider, cloudWhiteListDiskCacheProvider, cloudUnsupportedDeviceListDiskCacheProvider, cloudDeviceDiskCacheProvider, cloudDeviceCategoryDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, sharedPreferencesUtilsProvider, dateHelperProvider, coroutineScopesProvider, jsonProvider, regionalUrlProvider, appEnvironmentNameProvider, appEnvironmentPathProvider, commonPathProvider);
  }

  /**
   * newInstance builds a repository from values that are already resolved, skipping providers
   * entirely, so a caller holding concrete objects can construct one directly. get delegates here,
   * so both routes share one constructor call and stay in step when parameters change.
   */
  public static DataRepositoryImpl newInstance(NetworkStateRepository networkStateRepository,
      WorldTimeService worldTimeService, RazerCloudService razerCloudService,
      AppUpdateService appUpdateService, LaylaManifestService laylaManifestService,
      FirmwareManifestService firmwareManifestService,
      V2EqualizerManifestService v2EqualizerManifestService,
      JsonCloudWhiteListMapper jsonCloudWhiteListMapper,
      JsonCloudUnsupportedDeviceListMapper jsonCloudUnsupportedDeviceListMapper,
      JsonDeviceMapper jsonDeviceMapper, JsonCategoryListMapper jsonCategoryListMapper,
      JsonAppUpdateMapper jsonAppUpdateMapper, JsonV2EqualizerListMapper jsonV2EqualizerListMapper,
      JsonV2EqLabelMapper jsonV2EqualizerLabelMapper, int maxRetries, int currentAppVersion,
      AppUpdateManifestMemCache appUpdateManifestMemCache,
      LaylaManifestMemCache laylaManifestMemCache,
      CustomEqualizerListDiskCache customEqualizerListDiskCache,
      UnixTimeMemCache unixTimeMemCache, FirmwareManifestDiskCache firmwareManifestDiskCache,
      CloudWhiteListDiskCache cloudWhiteListDiskCache,
      CloudUnsupportedDeviceListDiskCache cloudUnsupportedDeviceListDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      CloudDeviceCategoryDiskCache cloudDeviceCategoryDiskCache,
      CloudV2EqualizerListDiskCache cloudV2EqualizerListDiskCache,
      CloudV2EqualizerLabelDiskCache cloudV2EqualizerLabelDiskCache,
      SharedPreferencesUtils sharedPreferencesUtils, DateHelper dateHelper,
      CoroutineScopes coroutineScopes, Json json, RegionalUrlProvider regionalUrlProvider,
      String appEnvironmentName, String appEnvironmentPath, String commonPath) {
    // A new DataRepositoryImpl is created on every call. The 35 arguments keep the constructor's
    // order, and only the type checker guards that order, which cannot catch swaps between the two
    // int parameters or among the three String parameters.
    return new DataRepositoryImpl(networkStateRepository, worldTimeService, razerCloudService, appUpdateService, laylaManifestService, firmwareManifestService, v2EqualizerManifestService, jsonCloudWhiteListMapper, jsonCloudUnsupportedDeviceListMapper, jsonDeviceMapper, jsonCategoryListMapper, jsonAppUpdateMapper, jsonV2EqualizerListMapper, jsonV2EqualizerLabelMapper, maxRetries, currentAppVersion, appUpdateManifestMemCache, laylaManifestMemCache, customEqualizerListDiskCache, unixTimeMemCache, firmwareManifestDiskCache, cloudWhiteListDiskCache, cloudUnsupportedDeviceListDiskCache, cloudDeviceDiskCache, cloudDeviceCategoryDiskCache, cloudV2EqualizerListDiskCache, cloudV2EqualizerLabelDiskCache, sharedPreferencesUtils, dateHelper, coroutineScopes, json, regionalUrlProvider, appEnvironmentName, appEnvironmentPath, commonPath);
  }
}

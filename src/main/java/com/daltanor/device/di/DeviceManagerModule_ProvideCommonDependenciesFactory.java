/*
 * Supplies CommonDependencies, a bundle of fourteen collaborators, by passing them to
 * DeviceManagerModule.provideCommonDependencies. create() captures the module and fourteen
 * providers. get() resolves every provider once per call and forwards the values in the order the
 * module method declares. The static provideCommonDependencies then rejects a null bundle. The
 * factory keeps no state beyond these final references, so the module is asked again on each get()
 * and nothing is remembered between calls.
 */
package com.daltanor.device.di;

import android.content.Context;

import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.domain.repository.NetworkStateRepository;
import com.daltanor.common.utils.FileReader;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.FirmwareDownloaderRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeviceManagerModule_ProvideCommonDependenciesFactory implements Provider<CommonDependencies> {
  /**
   * Module instance whose provideCommonDependencies assembles the bundle. It is called directly,
   * not through a provider, on every get().
   */
  private final DeviceManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<NetworkStateRepository> networkStateRepositoryProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider;

  private final Provider<FirmwareDownloaderRepository> firmwareDownloaderRepositoryProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  private final Provider<FileReader> fileReaderProvider;

  private final Provider<NavigatorRepository> navigatorRepositoryProvider;

  private final Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Resolved in get() like the other thirteen, so an ExtraConfigProviderFactory must be obtainable
   * whenever a CommonDependencies bundle is requested.
   */
  private final Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  private final Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider;

  /**
   * Private: the only way in is create(). Each parameter is a Provider of a different type, and
   * Java generics are invariant, so passing two providers in swapped positions fails to compile.
   */
  private DeviceManagerModule_ProvideCommonDependenciesFactory(DeviceManagerModule module,
      Provider<Context> contextProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider<FirmwareDownloaderRepository> firmwareDownloaderRepositoryProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<FileReader> fileReaderProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider) {
    // Stores references only. No provider is resolved during construction, so building the factory
    // triggers nothing elsewhere in the dependency graph.
    this.module = module;
    this.contextProvider = contextProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.firmwareDownloaderRepositoryProvider = firmwareDownloaderRepositoryProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.fileReaderProvider = fileReaderProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  @Override
  public CommonDependencies get() {
    // Resolves the fourteen providers left to right before calling the module. If one throws, the
    // providers after it are not asked and no bundle is built. Every call resolves them again, so
    // each bundle is built from whatever the bindings yield at that moment.
    return provideCommonDependencies(module, contextProvider.get(), cloudDeviceDiskCacheProvider.get(), coroutineScopesProvider.get(), networkStateRepositoryProvider.get(), dataRepositoryProvider.get(), firmwareManifestDiskCacheProvider.get(), firmwareDownloaderRepositoryProvider.get(), sharedPreferencesUtilsProvider.get(), fileReaderProvider.get(), navigatorRepositoryProvider.get(), knownDevicesDiskCacheProvider.get(), analyticsHelperProvider.get(), extraConfigProviderFactoryProvider.get(), appEnvironmentDiskCacheProvider.get());
  }

  /**
   * Static entry used to build this factory. It stores its arguments without resolving any of
   * them, so the providers only need to be usable by the time the first get() runs.
   */
  public static DeviceManagerModule_ProvideCommonDependenciesFactory create(
      DeviceManagerModule module, Provider<Context> contextProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<NetworkStateRepository> networkStateRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider<FirmwareDownloaderRepository> firmwareDownloaderRepositoryProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<FileReader> fileReaderProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider) {
    return new DeviceManagerModule_ProvideCommonDependenciesFactory(module, contextProvider, cloudDeviceDiskCacheProvider, coroutineScopesProvider, networkStateRepositoryProvider, dataRepositoryProvider, firmwareManifestDiskCacheProvider, firmwareDownloaderRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, analyticsHelperProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * Static path that skips the providers. A caller already holding the fourteen values gets the
   * same module call and the same null check as get().
   */
  public static CommonDependencies provideCommonDependencies(DeviceManagerModule instance,
      Context context, CloudDeviceDiskCache cloudDeviceDiskCache, CoroutineScopes coroutineScopes,
      NetworkStateRepository networkStateRepository, DataRepository dataRepository,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      FirmwareDownloaderRepository firmwareDownloaderRepository,
      SharedPreferencesUtils sharedPreferencesUtils, FileReader fileReader,
      NavigatorRepository navigatorRepository, KnownDevicesDiskCache knownDevicesDiskCache,
      AnalyticsHelper analyticsHelper,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      AppEnvironmentDiskCache appEnvironmentDiskCache) {
    CommonDependencies dependencies = instance.provideCommonDependencies(context, cloudDeviceDiskCache, coroutineScopes, networkStateRepository, dataRepository, firmwareManifestDiskCache, firmwareDownloaderRepository, sharedPreferencesUtils, fileReader, navigatorRepository, knownDevicesDiskCache, analyticsHelper, extraConfigProviderFactory, appEnvironmentDiskCache);
    // Throws NullPointerException when the module returns null, so injection points never receive
    // a null CommonDependencies.
    Preconditions.checkNotNullFromProvides(dependencies);
    return dependencies;
  }
}

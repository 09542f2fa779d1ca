package com.daltanor.device.manager.impl;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.MembersInjector;
import unnamed.Provider2;

/**
 * Injects the thirteen dependency fields of a LaylaDeviceManagerFactory that was built elsewhere.
 * Each field receives a lazy handle around its provider, so nothing is resolved while injecting.
 */
public final class LaylaDeviceManagerFactory_MembersInjector implements MembersInjector {
  /**
   * Each provider is kept unresolved; a lazy handle around it is created for every injectMembers
   * call.
   */
  private final Provider2 contextProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 laylaManifestMemCacheProvider;

  private final Provider2 laylaRemapDiskCacheProvider;

  private final Provider2 dataRepositoryProvider;

  private final Provider2 localeUtilsProvider;

  private final Provider2 laylaScanRepositoryProvider;

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  /**
   * Private so that instances come only from create; the argument order must match the field order
   * used by create.
   */
  private LaylaDeviceManagerFactory_MembersInjector(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 pairingHelperProvider, Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 laylaManifestMemCacheProvider,
      Provider2 laylaRemapDiskCacheProvider,
      Provider2 dataRepositoryProvider, Provider2 localeUtilsProvider,
      Provider2 laylaScanRepositoryProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider) {
    this.contextProvider = contextProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.laylaManifestMemCacheProvider = laylaManifestMemCacheProvider;
    this.laylaRemapDiskCacheProvider = laylaRemapDiskCacheProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.laylaScanRepositoryProvider = laylaScanRepositoryProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
  }

  /**
   * Takes all thirteen providers positionally. Since they share one type, swapping two arguments
   * still compiles but wires the wrong dependency into a field.
   */
  public static MembersInjector create(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 pairingHelperProvider, Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 laylaManifestMemCacheProvider,
      Provider2 laylaRemapDiskCacheProvider,
      Provider2 dataRepositoryProvider, Provider2 localeUtilsProvider,
      Provider2 laylaScanRepositoryProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider) {
    return new LaylaDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, pairingHelperProvider, textUtilsProvider, navigatorRepositoryProvider, laylaManifestMemCacheProvider, laylaRemapDiskCacheProvider, dataRepositoryProvider, localeUtilsProvider, laylaScanRepositoryProvider, cfuUpdateManagerProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Bridges the untyped interface method to the typed overload; any instance that is not a
    // LaylaDeviceManagerFactory fails here with ClassCastException.
    injectMembers((LaylaDeviceManagerFactory) instance);
  }

  /**
   * Sets all thirteen fields on every call, overwriting earlier values. A second call gives the
   * instance fresh lazy handles rather than reusing the old ones.
   */
  public void injectMembers(LaylaDeviceManagerFactory instance) {
    // Wrapping in DependencyProvider.lazy defers getting the value until the factory first reads
    // the field.
    injectContext(instance, DependencyProvider.lazy(contextProvider));
    injectCloudDeviceDiskCache(instance, DependencyProvider.lazy(cloudDeviceDiskCacheProvider));
    injectPairingHelper(instance, DependencyProvider.lazy(pairingHelperProvider));
    injectTextUtils(instance, DependencyProvider.lazy(textUtilsProvider));
    injectNavigatorRepository(instance, DependencyProvider.lazy(navigatorRepositoryProvider));
    injectLaylaManifestMemCache(instance, DependencyProvider.lazy(laylaManifestMemCacheProvider));
    injectLaylaRemapDiskCache(instance, DependencyProvider.lazy(laylaRemapDiskCacheProvider));
    injectDataRepository(instance, DependencyProvider.lazy(dataRepositoryProvider));
    injectLocaleUtils(instance, DependencyProvider.lazy(localeUtilsProvider));
    injectLaylaScanRepository(instance, DependencyProvider.lazy(laylaScanRepositoryProvider));
    injectCfuUpdateManager(instance, DependencyProvider.lazy(cfuUpdateManagerProvider));
    injectCoroutineScopes(instance, DependencyProvider.lazy(coroutineScopesProvider));
    injectExtraConfigProviderFactory(instance, DependencyProvider.lazy(extraConfigProviderFactoryProvider));
  }

  /**
   * The static setters let the field assignments be reused without a full injector, and they need
   * the target fields to be reachable from this package.
   */
  public static void injectContext(LaylaDeviceManagerFactory instance, Dependency context) {
    instance.context = context;
  }

  public static void injectCloudDeviceDiskCache(LaylaDeviceManagerFactory instance,
      Dependency cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectPairingHelper(LaylaDeviceManagerFactory instance,
      Dependency pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectTextUtils(LaylaDeviceManagerFactory instance, Dependency textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectNavigatorRepository(LaylaDeviceManagerFactory instance,
      Dependency navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectLaylaManifestMemCache(LaylaDeviceManagerFactory instance,
      Dependency laylaManifestMemCache) {
    instance.laylaManifestMemCache = laylaManifestMemCache;
  }

  public static void injectLaylaRemapDiskCache(LaylaDeviceManagerFactory instance,
      Dependency laylaRemapDiskCache) {
    instance.laylaRemapDiskCache = laylaRemapDiskCache;
  }

  public static void injectDataRepository(LaylaDeviceManagerFactory instance,
      Dependency dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectLocaleUtils(LaylaDeviceManagerFactory instance,
      Dependency localeUtils) {
    instance.localeUtils = localeUtils;
  }

  public static void injectLaylaScanRepository(LaylaDeviceManagerFactory instance,
      Dependency laylaScanRepository) {
    instance.laylaScanRepository = laylaScanRepository;
  }

  public static void injectCfuUpdateManager(LaylaDeviceManagerFactory instance,
      Dependency cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectCoroutineScopes(LaylaDeviceManagerFactory instance,
      Dependency coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectExtraConfigProviderFactory(LaylaDeviceManagerFactory instance,
      Dependency extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }
}

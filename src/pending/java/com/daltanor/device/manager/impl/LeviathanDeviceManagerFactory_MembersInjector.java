package com.daltanor.device.manager.impl;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.MembersInjector;
import unnamed.Provider2;

/**
 * Injects fourteen dependency fields into a LeviathanDeviceManagerFactory. Its static setters are
 * also called directly by LeviathanDeviceManagerFactory_Factory, so renaming or removing one
 * breaks that class too.
 */
public final class LeviathanDeviceManagerFactory_MembersInjector implements MembersInjector {
  /**
   * Providers are held unresolved and handed to DependencyProvider.lazy only when injecting.
   */
  private final Provider2 contextProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 chromaConfigDiskCacheProvider;

  private final Provider2 chromaColorListDiskCacheProvider;

  private final Provider2 chromaModeHelperProvider;

  private final Provider2 colorUtilsProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 currentChromaEffectDiskCacheProvider;

  private final Provider2 analyticsHelperProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  /**
   * Private; instances come only from create, and the order of the fourteen arguments is
   * positional.
   */
  private LeviathanDeviceManagerFactory_MembersInjector(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider,
      Provider2 colorUtilsProvider, Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 currentChromaEffectDiskCacheProvider,
      Provider2 analyticsHelperProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider) {
    this.contextProvider = contextProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.currentChromaEffectDiskCacheProvider = currentChromaEffectDiskCacheProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
  }

  /**
   * Returns the untyped MembersInjector interface; callers keep type safety through the Object
   * overload's cast.
   */
  public static MembersInjector create(
      Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider,
      Provider2 colorUtilsProvider, Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 currentChromaEffectDiskCacheProvider,
      Provider2 analyticsHelperProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider) {
    return new LeviathanDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, knownDevicesDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, textUtilsProvider, navigatorRepositoryProvider, cfuUpdateManagerProvider, currentChromaEffectDiskCacheProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // A wrong instance type fails with ClassCastException before any field is touched.
    injectMembers((LeviathanDeviceManagerFactory) instance);
  }

  /**
   * Sets the same fields, in the same order, as the factory's get method. Calling it on an
   * instance that is already injected replaces every field with new lazy handles.
   */
  public void injectMembers(LeviathanDeviceManagerFactory instance) {
    // The lazy wrapper means the provider is not asked for a value until the field is first read.
    injectContext(instance, DependencyProvider.lazy(contextProvider));
    injectCloudDeviceDiskCache(instance, DependencyProvider.lazy(cloudDeviceDiskCacheProvider));
    injectKnownDevicesDiskCache(instance, DependencyProvider.lazy(knownDevicesDiskCacheProvider));
    injectChromaConfigDiskCache(instance, DependencyProvider.lazy(chromaConfigDiskCacheProvider));
    injectChromaColorListDiskCache(instance, DependencyProvider.lazy(chromaColorListDiskCacheProvider));
    injectChromaModeHelper(instance, DependencyProvider.lazy(chromaModeHelperProvider));
    injectColorUtils(instance, DependencyProvider.lazy(colorUtilsProvider));
    injectTextUtils(instance, DependencyProvider.lazy(textUtilsProvider));
    injectNavigatorRepository(instance, DependencyProvider.lazy(navigatorRepositoryProvider));
    injectCfuUpdateManager(instance, DependencyProvider.lazy(cfuUpdateManagerProvider));
    injectCurrentChromaEffectDiskCache(instance, DependencyProvider.lazy(currentChromaEffectDiskCacheProvider));
    injectAnalyticsHelper(instance, DependencyProvider.lazy(analyticsHelperProvider));
    injectCoroutineScopes(instance, DependencyProvider.lazy(coroutineScopesProvider));
    injectExtraConfigProviderFactory(instance, DependencyProvider.lazy(extraConfigProviderFactoryProvider));
  }

  /**
   * Public static so that the factory can set fields without creating an injector; it needs the
   * fields of LeviathanDeviceManagerFactory to be visible from this package.
   */
  public static void injectContext(LeviathanDeviceManagerFactory instance, Dependency context) {
    instance.context = context;
  }

  public static void injectCloudDeviceDiskCache(LeviathanDeviceManagerFactory instance,
      Dependency cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectKnownDevicesDiskCache(LeviathanDeviceManagerFactory instance,
      Dependency knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectChromaConfigDiskCache(LeviathanDeviceManagerFactory instance,
      Dependency chromaConfigDiskCache) {
    instance.chromaConfigDiskCache = chromaConfigDiskCache;
  }

  public static void injectChromaColorListDiskCache(LeviathanDeviceManagerFactory instance,
      Dependency chromaColorListDiskCache) {
    instance.chromaColorListDiskCache = chromaColorListDiskCache;
  }

  public static void injectChromaModeHelper(LeviathanDeviceManagerFactory instance,
      Dependency chromaModeHelper) {
    instance.chromaModeHelper = chromaModeHelper;
  }

  public static void injectColorUtils(LeviathanDeviceManagerFactory instance, Dependency colorUtils) {
    instance.colorUtils = colorUtils;
  }

  public static void injectTextUtils(LeviathanDeviceManagerFactory instance, Dependency textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectNavigatorRepository(LeviathanDeviceManagerFactory instance,
      Dependency navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectCfuUpdateManager(LeviathanDeviceManagerFactory instance,
      Dependency cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  /**
   * The setter name must match the one called from the factory's get method, which refers to it by
   * name.
   */
  public static void injectCurrentChromaEffectDiskCache(LeviathanDeviceManagerFactory instance,
      Dependency currentChromaEffectDiskCache) {
    instance.currentChromaEffectDiskCache = currentChromaEffectDiskCache;
  }

  public static void injectAnalyticsHelper(LeviathanDeviceManagerFactory instance,
      Dependency analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectCoroutineScopes(LeviathanDeviceManagerFactory instance,
      Dependency coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectExtraConfigProviderFactory(LeviathanDeviceManagerFactory instance,
      Dependency extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }
}

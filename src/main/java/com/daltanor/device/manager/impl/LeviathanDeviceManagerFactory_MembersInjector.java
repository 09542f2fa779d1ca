/*
 * Fills the fourteen dependency fields of an existing LeviathanDeviceManagerFactory. injectMembers
 * wraps each stored Provider in a new DoubleCheck.lazy and passes it to the matching static inject
 * method, which writes it into the target's field. LeviathanDeviceManagerFactory_Factory calls
 * these same static methods right after its own constructor call, so both paths set the fields the
 * same way. Every parameter is a raw Provider, so the positional order in create and the
 * constructor is the only thing tying each Provider to its field.
 */
package com.daltanor.device.manager.impl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LeviathanDeviceManagerFactory_MembersInjector implements MembersInjector {
  /**
   * Providers are held unresolved and handed to DoubleCheck.lazy only when injecting.
   */
  private final Provider contextProvider;

  /**
   * Like the other Provider fields, this is final and set once in the constructor, so one injector
   * draws on the same sources for every object it fills.
   */
  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider currentChromaEffectDiskCacheProvider;

  private final Provider analyticsHelperProvider;

  private final Provider coroutineScopesProvider;

  private final Provider extraConfigProviderFactoryProvider;

  /**
   * Private, so only create builds injectors. Every type is a raw Provider, so a swapped pair of
   * arguments compiles and puts a dependency in the wrong field.
   */
  private LeviathanDeviceManagerFactory_MembersInjector(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider, Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider cfuUpdateManagerProvider,
      Provider currentChromaEffectDiskCacheProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider) {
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
   * Returns the MembersInjector interface, so a caller holding the result reaches the Object
   * overload of injectMembers. No Provider is called here.
   */
  public static MembersInjector create(
      Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider, Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider cfuUpdateManagerProvider,
      Provider currentChromaEffectDiskCacheProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider) {
    return new LeviathanDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, knownDevicesDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, textUtilsProvider, navigatorRepositoryProvider, cfuUpdateManagerProvider, currentChromaEffectDiskCacheProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An object of the wrong type fails this cast with ClassCastException before any field is
    // written.
    injectMembers((LeviathanDeviceManagerFactory) instance);
  }

  /**
   * Repeating this on one object overwrites all fourteen fields with the wrappers made in the
   * newer call. Nothing here calls a Provider, so a failing dependency shows up only when get is
   * first called on its Lazy.
   */
  public void injectMembers(LeviathanDeviceManagerFactory instance) {
    injectContext(instance, DoubleCheck.lazy(contextProvider));
    injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    injectChromaConfigDiskCache(instance, DoubleCheck.lazy(chromaConfigDiskCacheProvider));
    injectChromaColorListDiskCache(instance, DoubleCheck.lazy(chromaColorListDiskCacheProvider));
    injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
    injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
    injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    injectCurrentChromaEffectDiskCache(instance, DoubleCheck.lazy(currentChromaEffectDiskCacheProvider));
    injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    // Each write is independent, so reordering these lines changes nothing, but leaving one out
    // keeps that field as it was before injection.
    injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
  }

  /**
   * These public static setters are also what LeviathanDeviceManagerFactory_Factory.get calls, so
   * changing one affects both injection paths.
   */
  public static void injectContext(LeviathanDeviceManagerFactory instance, Lazy context) {
    // A plain field write with no null check; a null Lazy is stored as is.
    instance.context = context;
  }

  public static void injectCloudDeviceDiskCache(LeviathanDeviceManagerFactory instance,
      Lazy cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectKnownDevicesDiskCache(LeviathanDeviceManagerFactory instance,
      Lazy knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectChromaConfigDiskCache(LeviathanDeviceManagerFactory instance,
      Lazy chromaConfigDiskCache) {
    instance.chromaConfigDiskCache = chromaConfigDiskCache;
  }

  public static void injectChromaColorListDiskCache(LeviathanDeviceManagerFactory instance,
      Lazy chromaColorListDiskCache) {
    instance.chromaColorListDiskCache = chromaColorListDiskCache;
  }

  public static void injectChromaModeHelper(LeviathanDeviceManagerFactory instance,
      Lazy chromaModeHelper) {
    instance.chromaModeHelper = chromaModeHelper;
  }

  public static void injectColorUtils(LeviathanDeviceManagerFactory instance, Lazy colorUtils) {
    instance.colorUtils = colorUtils;
  }

  public static void injectTextUtils(LeviathanDeviceManagerFactory instance, Lazy textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectNavigatorRepository(LeviathanDeviceManagerFactory instance,
      Lazy navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectCfuUpdateManager(LeviathanDeviceManagerFactory instance,
      Lazy cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectCurrentChromaEffectDiskCache(LeviathanDeviceManagerFactory instance,
      Lazy currentChromaEffectDiskCache) {
    instance.currentChromaEffectDiskCache = currentChromaEffectDiskCache;
  }

  public static void injectAnalyticsHelper(LeviathanDeviceManagerFactory instance,
      Lazy analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectCoroutineScopes(LeviathanDeviceManagerFactory instance,
      Lazy coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectExtraConfigProviderFactory(LeviathanDeviceManagerFactory instance,
      Lazy extraConfigProviderFactory) {
    // All fourteen setters assign the field directly, so each target field must stay visible from
    // this package.
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }
}

/*
 * Fills the thirteen dependency fields of a LaylaDeviceManagerFactory after the object already
 * exists, rather than passing them to its constructor. create stores one Provider per dependency.
 * Each injectMembers call wraps every Provider in a new DoubleCheck.lazy and hands it to the
 * matching static inject method, which writes that Lazy straight into the target's field. The
 * static methods are public, so they can also set one field at a time. The fields are written
 * directly, so the target class must keep them visible to this package.
 */
package com.daltanor.device.manager.impl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LaylaDeviceManagerFactory_MembersInjector implements MembersInjector {
  /**
   * Held as a raw Provider and never called here; only the DoubleCheck wrapper calls it, on the
   * first get of its Lazy.
   */
  private final Provider contextProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider pairingHelperProvider;

  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider laylaManifestMemCacheProvider;

  private final Provider laylaRemapDiskCacheProvider;

  private final Provider dataRepositoryProvider;

  private final Provider localeUtilsProvider;

  private final Provider laylaScanRepositoryProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider extraConfigProviderFactoryProvider;

  /**
   * Private, so instances come only through create. Every argument is a raw Provider, so a swapped
   * pair still compiles and puts a dependency in the wrong field.
   */
  private LaylaDeviceManagerFactory_MembersInjector(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider pairingHelperProvider, Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider laylaManifestMemCacheProvider,
      Provider laylaRemapDiskCacheProvider,
      Provider dataRepositoryProvider, Provider localeUtilsProvider,
      Provider laylaScanRepositoryProvider,
      Provider cfuUpdateManagerProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider) {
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
   * Only stores the thirteen Providers and calls none of them, so it can run before any dependency
   * is ready.
   */
  public static MembersInjector create(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider pairingHelperProvider, Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider laylaManifestMemCacheProvider,
      Provider laylaRemapDiskCacheProvider,
      Provider dataRepositoryProvider, Provider localeUtilsProvider,
      Provider laylaScanRepositoryProvider,
      Provider cfuUpdateManagerProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider) {
    return new LaylaDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, pairingHelperProvider, textUtilsProvider, navigatorRepositoryProvider, laylaManifestMemCacheProvider, laylaRemapDiskCacheProvider, dataRepositoryProvider, localeUtilsProvider, laylaScanRepositoryProvider, cfuUpdateManagerProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The generic MembersInjector entry point. An object that is not a LaylaDeviceManagerFactory
    // fails this cast with ClassCastException before any field is touched.
    injectMembers((LaylaDeviceManagerFactory) instance);
  }

  /**
   * Each call builds new wrappers from the same Providers, so calling it again on one object
   * overwrites all thirteen fields with the wrappers from the latest call.
   */
  public void injectMembers(LaylaDeviceManagerFactory instance) {
    // Wrapping in DoubleCheck.lazy defers getting the value until the factory first reads
    // the field.
    injectContext(instance, DoubleCheck.lazy(contextProvider));
    // No Provider is called during injection, so a dependency that fails to build surfaces only
    // when get is first called on its Lazy, not here.
    injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    injectLaylaManifestMemCache(instance, DoubleCheck.lazy(laylaManifestMemCacheProvider));
    injectLaylaRemapDiskCache(instance, DoubleCheck.lazy(laylaRemapDiskCacheProvider));
    injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    injectLocaleUtils(instance, DoubleCheck.lazy(localeUtilsProvider));
    injectLaylaScanRepository(instance, DoubleCheck.lazy(laylaScanRepositoryProvider));
    injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    // These calls can go in any order, since each writes one field and none reads another.
    injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
  }

  /**
   * Each static inject method is a single field write with no check. A null Lazy is stored as is,
   * and any later call on that field fails with NullPointerException.
   */
  public static void injectContext(LaylaDeviceManagerFactory instance, Lazy context) {
    instance.context = context;
  }

  public static void injectCloudDeviceDiskCache(LaylaDeviceManagerFactory instance,
      Lazy cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectPairingHelper(LaylaDeviceManagerFactory instance,
      Lazy pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectTextUtils(LaylaDeviceManagerFactory instance, Lazy textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectNavigatorRepository(LaylaDeviceManagerFactory instance,
      Lazy navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectLaylaManifestMemCache(LaylaDeviceManagerFactory instance,
      Lazy laylaManifestMemCache) {
    instance.laylaManifestMemCache = laylaManifestMemCache;
  }

  public static void injectLaylaRemapDiskCache(LaylaDeviceManagerFactory instance,
      Lazy laylaRemapDiskCache) {
    instance.laylaRemapDiskCache = laylaRemapDiskCache;
  }

  public static void injectDataRepository(LaylaDeviceManagerFactory instance,
      Lazy dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectLocaleUtils(LaylaDeviceManagerFactory instance,
      Lazy localeUtils) {
    instance.localeUtils = localeUtils;
  }

  public static void injectLaylaScanRepository(LaylaDeviceManagerFactory instance,
      Lazy laylaScanRepository) {
    instance.laylaScanRepository = laylaScanRepository;
  }

  public static void injectCfuUpdateManager(LaylaDeviceManagerFactory instance,
      Lazy cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectCoroutineScopes(LaylaDeviceManagerFactory instance,
      Lazy coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectExtraConfigProviderFactory(LaylaDeviceManagerFactory instance,
      Lazy extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }
}

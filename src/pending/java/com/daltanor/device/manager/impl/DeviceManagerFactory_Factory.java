package com.daltanor.device.manager.impl;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a DeviceManagerFactory through its constructor. The knownDevicesDiskCache and the eight
 * per-family manager factories are each passed as a lazy wrapper, so none of them is created until
 * it is needed.
 */
public final class DeviceManagerFactory_Factory implements Provider2 {
  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 opusDeviceManagerFactoryProvider;

  private final Provider2 kairaDeviceManagerFactoryProvider;

  private final Provider2 krakenDeviceManagerFactoryProvider;

  private final Provider2 blackSharkDeviceManagerFactoryProvider;

  private final Provider2 barracudaDeviceManagerFactoryProvider;

  private final Provider2 leviathanDeviceManagerFactoryProvider;

  private final Provider2 hammerheadDeviceManagerFactoryProvider;

  private final Provider2 laylaDeviceManagerFactoryProvider;

  /**
   * Private so instances come only from create. The nine Provider2 arguments are positional, and
   * reordering them silently swaps dependencies.
   */
  private DeviceManagerFactory_Factory(
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 opusDeviceManagerFactoryProvider,
      Provider2 kairaDeviceManagerFactoryProvider,
      Provider2 krakenDeviceManagerFactoryProvider,
      Provider2 blackSharkDeviceManagerFactoryProvider,
      Provider2 barracudaDeviceManagerFactoryProvider,
      Provider2 leviathanDeviceManagerFactoryProvider,
      Provider2 hammerheadDeviceManagerFactoryProvider,
      Provider2 laylaDeviceManagerFactoryProvider) {
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.opusDeviceManagerFactoryProvider = opusDeviceManagerFactoryProvider;
    this.kairaDeviceManagerFactoryProvider = kairaDeviceManagerFactoryProvider;
    this.krakenDeviceManagerFactoryProvider = krakenDeviceManagerFactoryProvider;
    this.blackSharkDeviceManagerFactoryProvider = blackSharkDeviceManagerFactoryProvider;
    this.barracudaDeviceManagerFactoryProvider = barracudaDeviceManagerFactoryProvider;
    this.leviathanDeviceManagerFactoryProvider = leviathanDeviceManagerFactoryProvider;
    this.hammerheadDeviceManagerFactoryProvider = hammerheadDeviceManagerFactoryProvider;
    this.laylaDeviceManagerFactoryProvider = laylaDeviceManagerFactoryProvider;
  }

  public static DeviceManagerFactory_Factory create(
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 opusDeviceManagerFactoryProvider,
      Provider2 kairaDeviceManagerFactoryProvider,
      Provider2 krakenDeviceManagerFactoryProvider,
      Provider2 blackSharkDeviceManagerFactoryProvider,
      Provider2 barracudaDeviceManagerFactoryProvider,
      Provider2 leviathanDeviceManagerFactoryProvider,
      Provider2 hammerheadDeviceManagerFactoryProvider,
      Provider2 laylaDeviceManagerFactoryProvider) {
    return new DeviceManagerFactory_Factory(knownDevicesDiskCacheProvider, opusDeviceManagerFactoryProvider, kairaDeviceManagerFactoryProvider, krakenDeviceManagerFactoryProvider, blackSharkDeviceManagerFactoryProvider, barracudaDeviceManagerFactoryProvider, leviathanDeviceManagerFactoryProvider, hammerheadDeviceManagerFactoryProvider, laylaDeviceManagerFactoryProvider);
  }

  /**
   * Lets code build a DeviceManagerFactory directly from Dependency values, without any providers.
   * The argument order must match the DeviceManagerFactory constructor.
   */
  public static DeviceManagerFactory newInstance(
      Dependency knownDevicesDiskCache,
      Dependency opusDeviceManagerFactory,
      Dependency kairaDeviceManagerFactory,
      Dependency krakenDeviceManagerFactory,
      Dependency blackSharkDeviceManagerFactory,
      Dependency barracudaDeviceManagerFactory,
      Dependency leviathanDeviceManagerFactory,
      Dependency hammerheadDeviceManagerFactory,
      Dependency laylaDeviceManagerFactory) {
    return new DeviceManagerFactory(knownDevicesDiskCache, opusDeviceManagerFactory, kairaDeviceManagerFactory, krakenDeviceManagerFactory, blackSharkDeviceManagerFactory, barracudaDeviceManagerFactory, leviathanDeviceManagerFactory, hammerheadDeviceManagerFactory, laylaDeviceManagerFactory);
  }

  /**
   * Each call builds a new DeviceManagerFactory with new lazy wrappers, so this provider does not
   * cache or share instances itself. The wrappers are created here, and the underlying providers
   * are not called until they are first used.
   */
  @Override
  public DeviceManagerFactory get() {
    return newInstance(DependencyProvider.lazy(knownDevicesDiskCacheProvider), DependencyProvider.lazy(opusDeviceManagerFactoryProvider), DependencyProvider.lazy(kairaDeviceManagerFactoryProvider), DependencyProvider.lazy(krakenDeviceManagerFactoryProvider), DependencyProvider.lazy(blackSharkDeviceManagerFactoryProvider), DependencyProvider.lazy(barracudaDeviceManagerFactoryProvider), DependencyProvider.lazy(leviathanDeviceManagerFactoryProvider), DependencyProvider.lazy(hammerheadDeviceManagerFactoryProvider), DependencyProvider.lazy(laylaDeviceManagerFactoryProvider));
  }
}

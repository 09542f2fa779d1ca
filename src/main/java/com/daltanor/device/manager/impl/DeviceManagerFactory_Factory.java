/*
 * Builds a new DeviceManagerFactory from nine dependencies, each handed over as a Lazy. create
 * stores the nine providers through the private constructor; get wraps each one in
 * DoubleCheck.lazy and passes them to newInstance, which calls the DeviceManagerFactory
 * constructor. Nothing here caches the result, so every get returns a new DeviceManagerFactory
 * with its own Lazy wrappers.
 */
package com.daltanor.device.manager.impl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DeviceManagerFactory_Factory implements Provider {
  /**
   * The nine providers are raw-typed and read only in get; this class never resolves any of them,
   * so a provider runs no earlier than the first get on the Lazy that wraps it.
   */
  private final Provider knownDevicesDiskCacheProvider;

  private final Provider opusDeviceManagerFactoryProvider;

  private final Provider kairaDeviceManagerFactoryProvider;

  private final Provider krakenDeviceManagerFactoryProvider;

  private final Provider blackSharkDeviceManagerFactoryProvider;

  private final Provider barracudaDeviceManagerFactoryProvider;

  private final Provider leviathanDeviceManagerFactoryProvider;

  private final Provider hammerheadDeviceManagerFactoryProvider;

  private final Provider laylaDeviceManagerFactoryProvider;

  /**
   * Private so instances come only from create. The nine Provider arguments are positional, and
   * reordering them silently swaps dependencies.
   */
  private DeviceManagerFactory_Factory(
      Provider knownDevicesDiskCacheProvider,
      Provider opusDeviceManagerFactoryProvider,
      Provider kairaDeviceManagerFactoryProvider,
      Provider krakenDeviceManagerFactoryProvider,
      Provider blackSharkDeviceManagerFactoryProvider,
      Provider barracudaDeviceManagerFactoryProvider,
      Provider leviathanDeviceManagerFactoryProvider,
      Provider hammerheadDeviceManagerFactoryProvider,
      Provider laylaDeviceManagerFactoryProvider) {
    // Assignments only; no provider is checked or called here.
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

  /**
   * Each call returns a new factory, and get never reuses a DeviceManagerFactory, so sharing one
   * instance depends on whatever holds this provider.
   */
  public static DeviceManagerFactory_Factory create(
      Provider knownDevicesDiskCacheProvider,
      Provider opusDeviceManagerFactoryProvider,
      Provider kairaDeviceManagerFactoryProvider,
      Provider krakenDeviceManagerFactoryProvider,
      Provider blackSharkDeviceManagerFactoryProvider,
      Provider barracudaDeviceManagerFactoryProvider,
      Provider leviathanDeviceManagerFactoryProvider,
      Provider hammerheadDeviceManagerFactoryProvider,
      Provider laylaDeviceManagerFactoryProvider) {
    return new DeviceManagerFactory_Factory(knownDevicesDiskCacheProvider, opusDeviceManagerFactoryProvider, kairaDeviceManagerFactoryProvider, krakenDeviceManagerFactoryProvider, blackSharkDeviceManagerFactoryProvider, barracudaDeviceManagerFactoryProvider, leviathanDeviceManagerFactoryProvider, hammerheadDeviceManagerFactoryProvider, laylaDeviceManagerFactoryProvider);
  }

  /**
   * Lets code build a DeviceManagerFactory directly from Lazy values, without any providers.
   * The argument order must match the DeviceManagerFactory constructor.
   */
  public static DeviceManagerFactory newInstance(
      Lazy knownDevicesDiskCache,
      Lazy opusDeviceManagerFactory,
      Lazy kairaDeviceManagerFactory,
      Lazy krakenDeviceManagerFactory,
      Lazy blackSharkDeviceManagerFactory,
      Lazy barracudaDeviceManagerFactory,
      Lazy leviathanDeviceManagerFactory,
      Lazy hammerheadDeviceManagerFactory,
      Lazy laylaDeviceManagerFactory) {
    return new DeviceManagerFactory(knownDevicesDiskCache, opusDeviceManagerFactory, kairaDeviceManagerFactory, krakenDeviceManagerFactory, blackSharkDeviceManagerFactory, barracudaDeviceManagerFactory, leviathanDeviceManagerFactory, hammerheadDeviceManagerFactory, laylaDeviceManagerFactory);
  }

  /**
   * The override narrows the raw Provider's get to return DeviceManagerFactory, so callers of this
   * class need no cast.
   */
  @Override
  public DeviceManagerFactory get() {
    // The nine DoubleCheck.lazy calls are evaluated left to right before the constructor runs, but
    // none resolves a dependency, so a failing provider surfaces only when DeviceManagerFactory
    // first uses that Lazy.
    return newInstance(DoubleCheck.lazy(knownDevicesDiskCacheProvider), DoubleCheck.lazy(opusDeviceManagerFactoryProvider), DoubleCheck.lazy(kairaDeviceManagerFactoryProvider), DoubleCheck.lazy(krakenDeviceManagerFactoryProvider), DoubleCheck.lazy(blackSharkDeviceManagerFactoryProvider), DoubleCheck.lazy(barracudaDeviceManagerFactoryProvider), DoubleCheck.lazy(leviathanDeviceManagerFactoryProvider), DoubleCheck.lazy(hammerheadDeviceManagerFactoryProvider), DoubleCheck.lazy(laylaDeviceManagerFactoryProvider));
  }
}

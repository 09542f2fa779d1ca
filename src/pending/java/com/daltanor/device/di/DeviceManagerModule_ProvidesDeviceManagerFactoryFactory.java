package com.daltanor.device.di;

import com.daltanor.device.manager.impl.DeviceManagerFactory;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.NoShape;
import unnamed.Provider2;

/**
 * Supplies DeviceManagerFactory. Unlike the sibling factories, the nine inputs are raw Provider2
 * values that are never resolved here. Each is wrapped with DependencyProvider.of and handed to
 * the module as a Dependency, leaving the module to decide when, or whether, to resolve each
 * per-device-family factory.
 */
public final class DeviceManagerModule_ProvidesDeviceManagerFactoryFactory implements Provider2<DeviceManagerFactory> {
  private final DeviceManagerModule module;

  /**
   * Raw-typed providers, so no compile-time check ties each one to its intended type. Passing them
   * to create in the wrong order is accepted silently.
   */
  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 opusDeviceManagerFactoryProvider;

  private final Provider2 hammerheadDeviceManagerFactoryProvider;

  private final Provider2 leviathanDeviceManagerFactoryProvider;

  private final Provider2 kairaDeviceManagerFactoryProvider;

  private final Provider2 krakenDeviceManagerFactoryProvider;

  private final Provider2 blackSharkDeviceManagerFactoryProvider;

  private final Provider2 barracudaDeviceManagerFactoryProvider;

  private final Provider2 laylaDeviceManagerFactoryProvider;

  private DeviceManagerModule_ProvidesDeviceManagerFactoryFactory(DeviceManagerModule module,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 opusDeviceManagerFactoryProvider,
      Provider2 hammerheadDeviceManagerFactoryProvider,
      Provider2 leviathanDeviceManagerFactoryProvider,
      Provider2 kairaDeviceManagerFactoryProvider,
      Provider2 krakenDeviceManagerFactoryProvider,
      Provider2 blackSharkDeviceManagerFactoryProvider,
      Provider2 barracudaDeviceManagerFactoryProvider,
      Provider2 laylaDeviceManagerFactoryProvider) {
    this.module = module;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.opusDeviceManagerFactoryProvider = opusDeviceManagerFactoryProvider;
    this.hammerheadDeviceManagerFactoryProvider = hammerheadDeviceManagerFactoryProvider;
    this.leviathanDeviceManagerFactoryProvider = leviathanDeviceManagerFactoryProvider;
    this.kairaDeviceManagerFactoryProvider = kairaDeviceManagerFactoryProvider;
    this.krakenDeviceManagerFactoryProvider = krakenDeviceManagerFactoryProvider;
    this.blackSharkDeviceManagerFactoryProvider = blackSharkDeviceManagerFactoryProvider;
    this.barracudaDeviceManagerFactoryProvider = barracudaDeviceManagerFactoryProvider;
    this.laylaDeviceManagerFactoryProvider = laylaDeviceManagerFactoryProvider;
  }

  @Override
  public DeviceManagerFactory get() {
    // Each provider is wrapped on every get(), so the module receives fresh Dependency wrappers
    // per call. The wrapping defers resolution, meaning construction errors in a device-family
    // factory surface only when the module asks for it.
    return providesDeviceManagerFactory(module, DependencyProvider.of(knownDevicesDiskCacheProvider), DependencyProvider.of(opusDeviceManagerFactoryProvider), DependencyProvider.of(hammerheadDeviceManagerFactoryProvider), DependencyProvider.of(leviathanDeviceManagerFactoryProvider), DependencyProvider.of(kairaDeviceManagerFactoryProvider), DependencyProvider.of(krakenDeviceManagerFactoryProvider), DependencyProvider.of(blackSharkDeviceManagerFactoryProvider), DependencyProvider.of(barracudaDeviceManagerFactoryProvider), DependencyProvider.of(laylaDeviceManagerFactoryProvider));
  }

  /**
   * The parameter order (known devices cache, then opus, hammerhead, leviathan, kaira, kraken,
   * blackShark, barracuda, layla) must match the fields and the module method. The raw types give
   * no protection against a misordering.
   */
  public static DeviceManagerModule_ProvidesDeviceManagerFactoryFactory create(
      DeviceManagerModule module,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 opusDeviceManagerFactoryProvider,
      Provider2 hammerheadDeviceManagerFactoryProvider,
      Provider2 leviathanDeviceManagerFactoryProvider,
      Provider2 kairaDeviceManagerFactoryProvider,
      Provider2 krakenDeviceManagerFactoryProvider,
      Provider2 blackSharkDeviceManagerFactoryProvider,
      Provider2 barracudaDeviceManagerFactoryProvider,
      Provider2 laylaDeviceManagerFactoryProvider) {
    return new DeviceManagerModule_ProvidesDeviceManagerFactoryFactory(module, knownDevicesDiskCacheProvider, opusDeviceManagerFactoryProvider, hammerheadDeviceManagerFactoryProvider, leviathanDeviceManagerFactoryProvider, kairaDeviceManagerFactoryProvider, krakenDeviceManagerFactoryProvider, blackSharkDeviceManagerFactoryProvider, barracudaDeviceManagerFactoryProvider, laylaDeviceManagerFactoryProvider);
  }

  public static DeviceManagerFactory providesDeviceManagerFactory(DeviceManagerModule instance,
      Dependency knownDevicesDiskCache,
      Dependency opusDeviceManagerFactory,
      Dependency hammerheadDeviceManagerFactory,
      Dependency leviathanDeviceManagerFactory,
      Dependency kairaDeviceManagerFactory,
      Dependency krakenDeviceManagerFactory,
      Dependency blackSharkDeviceManagerFactory,
      Dependency barracudaDeviceManagerFactory,
      Dependency laylaDeviceManagerFactory) {
    // Only the returned DeviceManagerFactory is null-checked. The individual dependencies are not
    // checked at this point.
    DeviceManagerFactory factory = instance.providesDeviceManagerFactory(knownDevicesDiskCache, opusDeviceManagerFactory, hammerheadDeviceManagerFactory, leviathanDeviceManagerFactory, kairaDeviceManagerFactory, krakenDeviceManagerFactory, blackSharkDeviceManagerFactory, barracudaDeviceManagerFactory, laylaDeviceManagerFactory);
    NoShape.checkNotNullFromProvides(factory);
    return factory;
  }
}

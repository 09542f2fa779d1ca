/*
 * Connects DeviceManagerModule.providesDeviceManagerFactory to the dependency graph. create()
 * stores the module and nine providers, get() adapts them, and the static
 * providesDeviceManagerFactory calls the module and rejects a null result. One of the nine inputs
 * is the known-devices disk cache; the other eight are per-family manager factories. They are
 * passed in a fixed order that the raw types do not enforce. Because a DoubleCheck Lazy caches the
 * first value it obtains, each Lazy the module receives resolves its provider at most once.
 */
package com.daltanor.device.di;

import com.daltanor.device.manager.impl.DeviceManagerFactory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DeviceManagerFactory. Unlike the sibling factories, the nine inputs are raw Provider
 * values that are never resolved here. Each is wrapped with DoubleCheck.lazy and handed to
 * the module as a Lazy, leaving the module to decide when, or whether, to resolve each
 * per-device-family factory.
 */
public final class DeviceManagerModule_ProvidesDeviceManagerFactoryFactory implements Provider<DeviceManagerFactory> {
  private final DeviceManagerModule module;

  /**
   * Raw Provider with no type argument. The compiler cannot tell it apart from the eight providers
   * after it, so only its position in create() decides which binding lands here.
   */
  private final Provider knownDevicesDiskCacheProvider;

  private final Provider opusDeviceManagerFactoryProvider;

  private final Provider hammerheadDeviceManagerFactoryProvider;

  private final Provider leviathanDeviceManagerFactoryProvider;

  private final Provider kairaDeviceManagerFactoryProvider;

  private final Provider krakenDeviceManagerFactoryProvider;

  private final Provider blackSharkDeviceManagerFactoryProvider;

  private final Provider barracudaDeviceManagerFactoryProvider;

  /**
   * Last of the nine; its position must match the last Lazy parameter of the module method.
   */
  private final Provider laylaDeviceManagerFactoryProvider;

  /**
   * Private, reached only from create(). Stores all ten references without resolving anything.
   */
  private DeviceManagerModule_ProvidesDeviceManagerFactoryFactory(DeviceManagerModule module,
      Provider knownDevicesDiskCacheProvider,
      Provider opusDeviceManagerFactoryProvider,
      Provider hammerheadDeviceManagerFactoryProvider,
      Provider leviathanDeviceManagerFactoryProvider,
      Provider kairaDeviceManagerFactoryProvider,
      Provider krakenDeviceManagerFactoryProvider,
      Provider blackSharkDeviceManagerFactoryProvider,
      Provider barracudaDeviceManagerFactoryProvider,
      Provider laylaDeviceManagerFactoryProvider) {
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
    // Each provider is wrapped on every get(), so the module receives fresh Lazy wrappers
    // per call. The wrapping defers resolution, meaning construction errors in a device-family
    // factory surface only when the module asks for it.
    return providesDeviceManagerFactory(module, DoubleCheck.lazy(knownDevicesDiskCacheProvider), DoubleCheck.lazy(opusDeviceManagerFactoryProvider), DoubleCheck.lazy(hammerheadDeviceManagerFactoryProvider), DoubleCheck.lazy(leviathanDeviceManagerFactoryProvider), DoubleCheck.lazy(kairaDeviceManagerFactoryProvider), DoubleCheck.lazy(krakenDeviceManagerFactoryProvider), DoubleCheck.lazy(blackSharkDeviceManagerFactoryProvider), DoubleCheck.lazy(barracudaDeviceManagerFactoryProvider), DoubleCheck.lazy(laylaDeviceManagerFactoryProvider));
  }

  /**
   * Because the parameters are raw, any Provider is accepted in every slot. A binding passed in
   * the wrong position still compiles, and nothing in this class detects it.
   */
  public static DeviceManagerModule_ProvidesDeviceManagerFactoryFactory create(
      DeviceManagerModule module,
      Provider knownDevicesDiskCacheProvider,
      Provider opusDeviceManagerFactoryProvider,
      Provider hammerheadDeviceManagerFactoryProvider,
      Provider leviathanDeviceManagerFactoryProvider,
      Provider kairaDeviceManagerFactoryProvider,
      Provider krakenDeviceManagerFactoryProvider,
      Provider blackSharkDeviceManagerFactoryProvider,
      Provider barracudaDeviceManagerFactoryProvider,
      Provider laylaDeviceManagerFactoryProvider) {
    return new DeviceManagerModule_ProvidesDeviceManagerFactoryFactory(module, knownDevicesDiskCacheProvider, opusDeviceManagerFactoryProvider, hammerheadDeviceManagerFactoryProvider, leviathanDeviceManagerFactoryProvider, kairaDeviceManagerFactoryProvider, krakenDeviceManagerFactoryProvider, blackSharkDeviceManagerFactoryProvider, barracudaDeviceManagerFactoryProvider, laylaDeviceManagerFactoryProvider);
  }

  /**
   * Static entry that takes already-wrapped Lazy values. A caller can supply its own Lazy handles,
   * including ones reused across calls so the cached values are shared, and gets the same module
   * call and null check as get().
   */
  public static DeviceManagerFactory providesDeviceManagerFactory(DeviceManagerModule instance,
      Lazy knownDevicesDiskCache,
      Lazy opusDeviceManagerFactory,
      Lazy hammerheadDeviceManagerFactory,
      Lazy leviathanDeviceManagerFactory,
      Lazy kairaDeviceManagerFactory,
      Lazy krakenDeviceManagerFactory,
      Lazy blackSharkDeviceManagerFactory,
      Lazy barracudaDeviceManagerFactory,
      Lazy laylaDeviceManagerFactory) {
    // The module receives the Lazy handles unopened. Whether each device-family factory is ever
    // built depends on what the module does with them, not on this class.
    DeviceManagerFactory factory = instance.providesDeviceManagerFactory(knownDevicesDiskCache, opusDeviceManagerFactory, hammerheadDeviceManagerFactory, leviathanDeviceManagerFactory, kairaDeviceManagerFactory, krakenDeviceManagerFactory, blackSharkDeviceManagerFactory, barracudaDeviceManagerFactory, laylaDeviceManagerFactory);
    // NullPointerException if the module returned null, so code that injects DeviceManagerFactory
    // never receives null.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}

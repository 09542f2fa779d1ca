/*
 * Builds BarracudaXV2ChromaProviderImpl instances for Dagger's object graph. The graph calls
 * create with thirteen raw Provider handles, and the private constructor keeps them in final
 * fields. Each later get() asks every handle for its current value, casts it to the type
 * newInstance expects, and hands the values to newInstance, which calls the constructor directly.
 * A caller that already holds the objects can call newInstance alone and skip the handles.
 */
package com.daltanor.device.manager.impl.barracuda.t3c;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.ColorUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.chroma.ChromaAnalyticsHandler;
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler;
import com.daltanor.device.manager.chroma.ChromaModeHelper;
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache;
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache;

import java.util.ArrayList;

import com.dorlaren.model.ChromaKitMode;
import dagger.internal.Provider;

public final class BarracudaXV2ChromaProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaEffectReaderWriteHandlerProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  private final Provider chromaAnalyticsHandlerProvider;

  /**
   * Yields a boxed value that get() casts to Integer, while newInstance takes an int. A null from
   * this handle therefore fails with a NullPointerException during unboxing, before any object is
   * built.
   */
  private final Provider maxBrightnessProvider;

  /**
   * The same Integer-to-int unboxing applies to this handle and to defaultStaticIntensityProvider,
   * so neither may yield null.
   */
  private final Provider defaultStaticColorProvider;

  private final Provider defaultStaticIntensityProvider;

  /**
   * get() casts this value to a raw ArrayList, so the ChromaKitMode element type is not checked
   * there. A list holding other types is only caught when the built object reads one of its
   * elements.
   */
  private final Provider supportedChromaModesProvider;

  private BarracudaXV2ChromaProviderImpl_Factory(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaEffectReaderWriteHandlerProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider,
      Provider chromaAnalyticsHandlerProvider,
      Provider maxBrightnessProvider, Provider defaultStaticColorProvider,
      Provider defaultStaticIntensityProvider,
      Provider supportedChromaModesProvider) {
    // These lines only store the handles, and no handle's get() runs here. Building the factory
    // therefore resolves no dependency; that happens on each get().
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaEffectReaderWriteHandlerProvider = chromaEffectReaderWriteHandlerProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.chromaAnalyticsHandlerProvider = chromaAnalyticsHandlerProvider;
    this.maxBrightnessProvider = maxBrightnessProvider;
    this.defaultStaticColorProvider = defaultStaticColorProvider;
    this.defaultStaticIntensityProvider = defaultStaticIntensityProvider;
    this.supportedChromaModesProvider = supportedChromaModesProvider;
  }

  @Override
  public BarracudaXV2ChromaProviderImpl get() {
    // Arguments are evaluated left to right, so the handles are queried in parameter order, and a
    // failing cast or call stops the rest. Each call builds a fresh BarracudaXV2ChromaProviderImpl
    // through newInstance. Whether the dependencies inside it are shared with other instances
    // depends on the handles passed to create, not on this factory.
    return newInstance((BleProvider) bleProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(), (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(), (ChromaEffectReadWriteHandler) chromaEffectReaderWriteHandlerProvider.get(), (ChromaModeHelper) chromaModeHelperProvider.get(), (ColorUtils) colorUtilsProvider.get(), (ChromaAnalyticsHandler) chromaAnalyticsHandlerProvider.get(), (Integer) maxBrightnessProvider.get(), (Integer) defaultStaticColorProvider.get(), (Integer) defaultStaticIntensityProvider.get(), (ArrayList) supportedChromaModesProvider.get());
  }

  /**
   * Parameter order here must match the private constructor one for one, because every parameter
   * has the same Provider type and a swap would only show up later as a cast failure in get().
   */
  public static BarracudaXV2ChromaProviderImpl_Factory create(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaEffectReaderWriteHandlerProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider,
      Provider chromaAnalyticsHandlerProvider,
      Provider maxBrightnessProvider, Provider defaultStaticColorProvider,
      Provider defaultStaticIntensityProvider,
      Provider supportedChromaModesProvider) {
    return new BarracudaXV2ChromaProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaEffectReaderWriteHandlerProvider, chromaModeHelperProvider, colorUtilsProvider, chromaAnalyticsHandlerProvider, maxBrightnessProvider, defaultStaticColorProvider, defaultStaticIntensityProvider, supportedChromaModesProvider);
  }

  /**
   * Takes ready objects, so the instance can be built without any handles. The three int
   * parameters mean callers pass plain numbers, and nothing here checks their range or the list's
   * contents.
   */
  public static BarracudaXV2ChromaProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache,
      ChromaEffectReadWriteHandler chromaEffectReaderWriteHandler,
      ChromaModeHelper chromaModeHelper, ColorUtils colorUtils,
      ChromaAnalyticsHandler chromaAnalyticsHandler, int maxBrightness, int defaultStaticColor,
      int defaultStaticIntensity, ArrayList<ChromaKitMode> supportedChromaModes) {
    return new BarracudaXV2ChromaProviderImpl(bleProvider, coroutineScopes, textUtils, chromaConfigDiskCache, chromaColorListDiskCache, chromaEffectReaderWriteHandler, chromaModeHelper, colorUtils, chromaAnalyticsHandler, maxBrightness, defaultStaticColor, defaultStaticIntensity, supportedChromaModes);
  }
}

/*
 * Builds AmeliaT1V2ChromaProviderImpl instances for Dagger from twelve injected dependency
 * providers. The static create method stores those providers in a new factory. Each later call to
 * get() asks every provider for its current value, casts it to the expected type, and hands the
 * values to newInstance, which calls the constructor in a fixed argument order. The factory keeps
 * no other state, so whether get() yields fresh or shared dependencies depends only on what the
 * supplied providers return.
 */
package com.daltanor.device.manager.impl.hammerhead.t1v2;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.ColorUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.chroma.ChromaAnalyticsHandler;
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler;
import com.daltanor.device.manager.chroma.ChromaModeHelper;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache;
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache;

import java.util.ArrayList;

import com.dorlaren.model.ChromaKitMode;
import dagger.internal.Provider;

/**
 * A factory for creating Provider instances of Amelia T1v2 Chroma implementation.
 */
public final class AmeliaT1V2ChromaProviderImpl_Factory implements Provider {
  /**
   * Each field is a raw Provider, so its element type is enforced only by the cast in get(). A
   * provider holding the wrong type fails there with a ClassCastException.
   */
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaEffectReaderWriteHandlerProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider chromaAnalyticsHandlerProvider;

  /**
   * Its value is cast to Integer and then unboxed into the int parameter of newInstance, so a
   * provider returning null throws a NullPointerException inside get().
   */
  private final Provider maxBrightnessProvider;

  /**
   * Cast to a raw ArrayList with no check of its elements. A list holding items that are not
   * ChromaKitMode passes get() and fails only later, where an element is read as ChromaKitMode.
   */
  private final Provider supportedChromaModesProvider;

  /**
   * Private, so instances come only through create. It stores the providers without calling them,
   * so no dependency is resolved until get() runs.
   */
  private AmeliaT1V2ChromaProviderImpl_Factory(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider chromaConfigDiskCacheProvider, Provider chromaColorListDiskCacheProvider,
      Provider chromaEffectReaderWriteHandlerProvider, Provider chromaModeHelperProvider,
      Provider colorUtilsProvider, Provider analyticsHelperProvider,
      Provider chromaAnalyticsHandlerProvider, Provider maxBrightnessProvider,
      Provider supportedChromaModesProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaEffectReaderWriteHandlerProvider = chromaEffectReaderWriteHandlerProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.chromaAnalyticsHandlerProvider = chromaAnalyticsHandlerProvider;
    this.maxBrightnessProvider = maxBrightnessProvider;
    this.supportedChromaModesProvider = supportedChromaModesProvider;
  }

  @Override
  public AmeliaT1V2ChromaProviderImpl get() {
    // Java evaluates the arguments left to right, so the providers are queried in declaration
    // order, once each, on every call. Nothing is cached here. If a provider throws, construction
    // stops before the later providers are asked.
    return newInstance((BleProvider) bleProvider.get(),
        (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(),
        (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(),
        (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(),
        (ChromaEffectReadWriteHandler) chromaEffectReaderWriteHandlerProvider.get(),
        (ChromaModeHelper) chromaModeHelperProvider.get(), (ColorUtils) colorUtilsProvider.get(),
        (AnalyticsHelper) analyticsHelperProvider.get(),
        (ChromaAnalyticsHandler) chromaAnalyticsHandlerProvider.get(),
        (Integer) maxBrightnessProvider.get(), (ArrayList) supportedChromaModesProvider.get());
  }

  /**
   * Arguments must keep this exact order; all are typed Provider, so swapping two compiles
   * without error and only fails later as a cast error in get().
   */
  public static AmeliaT1V2ChromaProviderImpl_Factory create(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider chromaConfigDiskCacheProvider, Provider chromaColorListDiskCacheProvider,
      Provider chromaEffectReaderWriteHandlerProvider, Provider chromaModeHelperProvider,
      Provider colorUtilsProvider, Provider analyticsHelperProvider,
      Provider chromaAnalyticsHandlerProvider, Provider maxBrightnessProvider,
      Provider supportedChromaModesProvider) {
    return new AmeliaT1V2ChromaProviderImpl_Factory(bleProvider, coroutineScopesProvider,
        textUtilsProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider,
        chromaEffectReaderWriteHandlerProvider, chromaModeHelperProvider, colorUtilsProvider,
        analyticsHelperProvider, chromaAnalyticsHandlerProvider, maxBrightnessProvider,
        supportedChromaModesProvider);
  }

  /**
   * Builds the implementation directly from values that are already resolved, without going
   * through any provider. It is public and static, so an instance can also be made with explicit
   * dependencies.
   */
  public static AmeliaT1V2ChromaProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      ChromaConfigDiskCache chromaConfigDiskCache, ChromaColorListDiskCache chromaColorListDiskCache,
      ChromaEffectReadWriteHandler chromaEffectReaderWriteHandler,
      ChromaModeHelper chromaModeHelper, ColorUtils colorUtils, AnalyticsHelper analyticsHelper,
      ChromaAnalyticsHandler chromaAnalyticsHandler, int maxBrightness,
      ArrayList<ChromaKitMode> supportedChromaModes) {
    // Passes every argument straight through in parameter order. No argument is checked for null
    // or range at this point.
    return new AmeliaT1V2ChromaProviderImpl(bleProvider, coroutineScopes, textUtils,
        chromaConfigDiskCache, chromaColorListDiskCache, chromaEffectReaderWriteHandler,
        chromaModeHelper, colorUtils, analyticsHelper, chromaAnalyticsHandler, maxBrightness,
        supportedChromaModes);
  }
}

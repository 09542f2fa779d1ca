/*
 * Builds chroma provider objects for dependency injection. create() stores eleven Dagger Provider
 * handles. Each get() asks every handle for its current value, casts it to the matching parameter
 * type and passes the values to the static newInstance(), which calls the constructor. The factory
 * keeps no state besides those final handles, so get() can run any number of times. Whether two
 * built objects share collaborators depends on how each handle was bound. newInstance() can also
 * be called directly with ready-made values, with no handles involved.
 */
package com.daltanor.device.manager.impl.kraken.kitty;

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

public final class KrakenChromaProviderImpl_Factory implements Provider {
  private final Provider bleProvider;

  private final Provider coroutineScopesProvider;

  private final Provider textUtilsProvider;

  private final Provider chromaEffectReaderWriteHandlerProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  /**
   * get() casts this value to Integer and unboxes it into newInstance's int parameter, so a handle
   * that yields null throws NullPointerException there. No range check on the brightness happens
   * in this class.
   */
  private final Provider maxBrightnessProvider;

  private final Provider chromaAnalyticsHandlerProvider;

  /**
   * get() casts this value to raw ArrayList, which checks only the list class; the ChromaKitMode
   * element type of newInstance's parameter is not checked at that point.
   */
  private final Provider supportedChromaModesProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  /**
   * Private, so instances come only from create(). The handles are stored by position, and every
   * parameter is a raw Provider, so swapping two of them still compiles. The mistake shows up only
   * when get() runs: as a ClassCastException, or as a silently wrong value when the swapped
   * handles yield the same type.
   */
  private KrakenChromaProviderImpl_Factory(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider chromaEffectReaderWriteHandlerProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider maxBrightnessProvider,
      Provider chromaAnalyticsHandlerProvider,
      Provider supportedChromaModesProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider) {
    this.bleProvider = bleProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.chromaEffectReaderWriteHandlerProvider = chromaEffectReaderWriteHandlerProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.maxBrightnessProvider = maxBrightnessProvider;
    this.chromaAnalyticsHandlerProvider = chromaAnalyticsHandlerProvider;
    this.supportedChromaModesProvider = supportedChromaModesProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
  }

  @Override
  public KrakenChromaProviderImpl get() {
    // Java evaluates these arguments left to right, so the handles are queried in field order. An
    // exception from one handle, or a failed cast, stops get() before the later handles are asked
    // and before any object is built.
    return newInstance((BleProvider) bleProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (ChromaEffectReadWriteHandler) chromaEffectReaderWriteHandlerProvider.get(), (ChromaModeHelper) chromaModeHelperProvider.get(), (ColorUtils) colorUtilsProvider.get(), (Integer) maxBrightnessProvider.get(), (ChromaAnalyticsHandler) chromaAnalyticsHandlerProvider.get(), (ArrayList) supportedChromaModesProvider.get(), (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(), (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get());
  }

  public static KrakenChromaProviderImpl_Factory create(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider chromaEffectReaderWriteHandlerProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider maxBrightnessProvider,
      Provider chromaAnalyticsHandlerProvider,
      Provider supportedChromaModesProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider) {
    return new KrakenChromaProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, chromaEffectReaderWriteHandlerProvider, chromaModeHelperProvider, colorUtilsProvider, maxBrightnessProvider, chromaAnalyticsHandlerProvider, supportedChromaModesProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider);
  }

  public static KrakenChromaProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      ChromaEffectReadWriteHandler chromaEffectReaderWriteHandler,
      ChromaModeHelper chromaModeHelper, ColorUtils colorUtils, int maxBrightness,
      ChromaAnalyticsHandler chromaAnalyticsHandler,
      ArrayList<ChromaKitMode> supportedChromaModes, ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache) {
    // Passes every argument through unchanged and in the same order; nothing is validated or
    // copied here.
    return new KrakenChromaProviderImpl(bleProvider, coroutineScopes, textUtils, chromaEffectReaderWriteHandler, chromaModeHelper, colorUtils, maxBrightness, chromaAnalyticsHandler, supportedChromaModes, chromaConfigDiskCache, chromaColorListDiskCache);
  }
}

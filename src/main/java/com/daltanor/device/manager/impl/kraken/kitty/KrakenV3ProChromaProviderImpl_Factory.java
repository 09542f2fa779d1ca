/*
 * Builds the second chroma provider variant in the same way as the other chroma factory in this
 * package. create() stores eleven Dagger Provider handles, get() resolves and casts each one, and
 * newInstance() calls the constructor. The collaborator types are the same eleven as in that
 * factory, but in a different order: the two chroma disk caches follow the text utilities, the
 * brightness comes after the analytics handler, and the mode list is last.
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

public final class KrakenV3ProChromaProviderImpl_Factory implements Provider {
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
   * get() casts this value to Integer and unboxes it to int, so a null value throws
   * NullPointerException before construction; no bounds check is applied here.
   */
  private final Provider maxBrightnessProvider;

  /**
   * get() casts this value to raw ArrayList, which verifies only the list class; elements are not
   * checked against ChromaKitMode at that point.
   */
  private final Provider supportedChromaModesProvider;

  /**
   * Private; reached only via create(). Every parameter is a raw Provider and the order differs
   * from the other chroma factory, so a call site copied from one factory to the other still
   * compiles. Any mismatch is caught only by the casts in get(), if at all.
   */
  private KrakenV3ProChromaProviderImpl_Factory(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaEffectReaderWriteHandlerProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider chromaAnalyticsHandlerProvider,
      Provider maxBrightnessProvider,
      Provider supportedChromaModesProvider) {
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
    this.supportedChromaModesProvider = supportedChromaModesProvider;
  }

  @Override
  public KrakenV3ProChromaProviderImpl get() {
    // Left-to-right evaluation queries the handles in field order. A failed cast or an exception
    // from one handle ends get() before the later handles are asked.
    return newInstance((BleProvider) bleProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (TextUtils) textUtilsProvider.get(), (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(), (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(), (ChromaEffectReadWriteHandler) chromaEffectReaderWriteHandlerProvider.get(), (ChromaModeHelper) chromaModeHelperProvider.get(), (ColorUtils) colorUtilsProvider.get(), (ChromaAnalyticsHandler) chromaAnalyticsHandlerProvider.get(), (Integer) maxBrightnessProvider.get(), (ArrayList) supportedChromaModesProvider.get());
  }

  public static KrakenV3ProChromaProviderImpl_Factory create(Provider bleProvider,
      Provider coroutineScopesProvider, Provider textUtilsProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaEffectReaderWriteHandlerProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider chromaAnalyticsHandlerProvider,
      Provider maxBrightnessProvider,
      Provider supportedChromaModesProvider) {
    return new KrakenV3ProChromaProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaEffectReaderWriteHandlerProvider, chromaModeHelperProvider, colorUtilsProvider, chromaAnalyticsHandlerProvider, maxBrightnessProvider, supportedChromaModesProvider);
  }

  /**
   * Accepts concrete values, so the object can be built without any handles; maxBrightness is a
   * primitive int, so no unboxing happens on this path.
   */
  public static KrakenV3ProChromaProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache,
      ChromaEffectReadWriteHandler chromaEffectReaderWriteHandler,
      ChromaModeHelper chromaModeHelper, ColorUtils colorUtils,
      ChromaAnalyticsHandler chromaAnalyticsHandler, int maxBrightness,
      ArrayList<ChromaKitMode> supportedChromaModes) {
    // Passes every argument straight through in its received order; no validation happens in this
    // class.
    return new KrakenV3ProChromaProviderImpl(bleProvider, coroutineScopes, textUtils, chromaConfigDiskCache, chromaColorListDiskCache, chromaEffectReaderWriteHandler, chromaModeHelper, colorUtils, chromaAnalyticsHandler, maxBrightness, supportedChromaModes);
  }
}

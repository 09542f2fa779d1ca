/*
 * Builds NoaChromaProviderImpl objects from eleven dependency providers for Dagger, among them a
 * maximum brightness value and a list of supported ChromaKitMode entries. create() stores the
 * providers, get() resolves all eleven on each call and passes them to newInstance(), and
 * newInstance() calls the NoaChromaProviderImpl constructor in the same order. Nothing built is
 * cached, so every get() gives a new object.
 */
package com.daltanor.device.manager.impl.noa;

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

public final class NoaChromaProviderImpl_Factory implements Provider<NoaChromaProviderImpl> {
  private final Provider<BleProvider> bleProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider;

  private final Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider;

  private final Provider<ChromaEffectReadWriteHandler> chromaEffectReaderWriteHandlerProvider;

  private final Provider<ChromaModeHelper> chromaModeHelperProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  private final Provider<ChromaAnalyticsHandler> chromaAnalyticsHandlerProvider;

  /**
   * Boxed Integer because a generic Provider cannot take a primitive type; newInstance() takes a
   * plain int, so get() unboxes the value, and a provider returning null makes get() throw a
   * NullPointerException before anything is built.
   */
  private final Provider<Integer> maxBrightnessProvider;

  /**
   * The ChromaKitMode list is passed on as the provider returns it, with no copy or check in this
   * factory, so an empty list reaches the constructor unchanged.
   */
  private final Provider<ArrayList<ChromaKitMode>> supportedChromaModesProvider;

  /**
   * Private, so create() is the only way to get a factory; the eleven references are stored
   * without checks, so a null provider shows up as a NullPointerException on the first get().
   */
  private NoaChromaProviderImpl_Factory(Provider<BleProvider> bleProvider,
      Provider<CoroutineScopes> coroutineScopesProvider, Provider<TextUtils> textUtilsProvider,
      Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider,
      Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider,
      Provider<ChromaEffectReadWriteHandler> chromaEffectReaderWriteHandlerProvider,
      Provider<ChromaModeHelper> chromaModeHelperProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<ChromaAnalyticsHandler> chromaAnalyticsHandlerProvider,
      Provider<Integer> maxBrightnessProvider,
      Provider<ArrayList<ChromaKitMode>> supportedChromaModesProvider) {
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
  public NoaChromaProviderImpl get() {
    // Providers run left to right in field order. The maxBrightnessProvider result is unboxed
    // here, so an Integer of 100 arrives in newInstance() as the int 100.
    return newInstance(bleProvider.get(), coroutineScopesProvider.get(), textUtilsProvider.get(), chromaConfigDiskCacheProvider.get(), chromaColorListDiskCacheProvider.get(), chromaEffectReaderWriteHandlerProvider.get(), chromaModeHelperProvider.get(), colorUtilsProvider.get(), chromaAnalyticsHandlerProvider.get(), maxBrightnessProvider.get(), supportedChromaModesProvider.get());
  }

  public static NoaChromaProviderImpl_Factory create(Provider<BleProvider> bleProvider,
      Provider<CoroutineScopes> coroutineScopesProvider, Provider<TextUtils> textUtilsProvider,
      Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider,
      Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider,
      Provider<ChromaEffectReadWriteHandler> chromaEffectReaderWriteHandlerProvider,
      Provider<ChromaModeHelper> chromaModeHelperProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<ChromaAnalyticsHandler> chromaAnalyticsHandlerProvider,
      Provider<Integer> maxBrightnessProvider,
      Provider<ArrayList<ChromaKitMode>> supportedChromaModesProvider) {
    return new NoaChromaProviderImpl_Factory(bleProvider, coroutineScopesProvider, textUtilsProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaEffectReaderWriteHandlerProvider, chromaModeHelperProvider, colorUtilsProvider, chromaAnalyticsHandlerProvider, maxBrightnessProvider, supportedChromaModesProvider);
  }

  /**
   * Takes resolved values with maxBrightness already a primitive int, so a direct caller cannot
   * pass null for it; values go by position and must follow the NoaChromaProviderImpl constructor
   * order.
   */
  public static NoaChromaProviderImpl newInstance(BleProvider bleProvider,
      CoroutineScopes coroutineScopes, TextUtils textUtils,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache,
      ChromaEffectReadWriteHandler chromaEffectReadWriteHandler, ChromaModeHelper chromaModeHelper,
      ColorUtils colorUtils, ChromaAnalyticsHandler chromaAnalyticsHandler, int maxBrightness,
      ArrayList<ChromaKitMode> supportedChromaModes) {
    return new NoaChromaProviderImpl(bleProvider, coroutineScopes, textUtils, chromaConfigDiskCache, chromaColorListDiskCache, chromaEffectReadWriteHandler, chromaModeHelper, colorUtils, chromaAnalyticsHandler, maxBrightness, supportedChromaModes);
  }
}

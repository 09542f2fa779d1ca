/*
 * Builds V3ChromaEffectMapper objects whose only dependency is a ColorUtils taken from
 * colorUtilsProvider.
 */
package com.daltanor.device.mapper;

import com.daltanor.common.utils.ColorUtils;

import dagger.internal.Provider;

public final class V3ChromaEffectMapper_Factory implements Provider {
  private final Provider colorUtilsProvider;

  private V3ChromaEffectMapper_Factory(Provider colorUtilsProvider) {
    this.colorUtilsProvider = colorUtilsProvider;
  }

  @Override
  public V3ChromaEffectMapper get() {
    // A fresh mapper is built on each call. Whether the ColorUtils is shared depends on the
    // provider passed to create.
    return newInstance((ColorUtils) colorUtilsProvider.get());
  }

  public static V3ChromaEffectMapper_Factory create(Provider colorUtilsProvider) {
    return new V3ChromaEffectMapper_Factory(colorUtilsProvider);
  }

  public static V3ChromaEffectMapper newInstance(ColorUtils colorUtils) {
    return new V3ChromaEffectMapper(colorUtils);
  }
}

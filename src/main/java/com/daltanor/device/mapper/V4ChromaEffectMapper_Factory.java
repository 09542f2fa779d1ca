/*
 * Builds V4ChromaEffectMapper objects whose single dependency, a ColorUtils, comes from
 * colorUtilsProvider.
 */
package com.daltanor.device.mapper;

import com.daltanor.common.utils.ColorUtils;

import dagger.internal.Provider;

public final class V4ChromaEffectMapper_Factory implements Provider {
  private final Provider colorUtilsProvider;

  private V4ChromaEffectMapper_Factory(Provider colorUtilsProvider) {
    this.colorUtilsProvider = colorUtilsProvider;
  }

  @Override
  public V4ChromaEffectMapper get() {
    // Each call constructs a new mapper. The provider given to create, not this factory, decides
    // whether the ColorUtils instance is shared.
    return newInstance((ColorUtils) colorUtilsProvider.get());
  }

  public static V4ChromaEffectMapper_Factory create(Provider colorUtilsProvider) {
    return new V4ChromaEffectMapper_Factory(colorUtilsProvider);
  }

  public static V4ChromaEffectMapper newInstance(ColorUtils colorUtils) {
    return new V4ChromaEffectMapper(colorUtils);
  }
}

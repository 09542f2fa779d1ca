package com.daltanor.device.mapper;

import com.daltanor.common.utils.ColorUtils;

import unnamed.Provider2;

/**
 * Each get() fetches one ColorUtils, so whether mappers share it depends on what
 * colorUtilsProvider returns.
 */
public final class V3ChromaEffectMapper_Factory implements Provider2 {
  private final Provider2 colorUtilsProvider;

  private V3ChromaEffectMapper_Factory(Provider2 colorUtilsProvider) {
    this.colorUtilsProvider = colorUtilsProvider;
  }

  @Override
  public V3ChromaEffectMapper get() {
    return newInstance((ColorUtils) colorUtilsProvider.get());
  }

  public static V3ChromaEffectMapper_Factory create(Provider2 colorUtilsProvider) {
    return new V3ChromaEffectMapper_Factory(colorUtilsProvider);
  }

  /**
   * Public and static, so a caller can build the mapper straight from a ColorUtils without a
   * provider.
   */
  public static V3ChromaEffectMapper newInstance(ColorUtils colorUtils) {
    return new V3ChromaEffectMapper(colorUtils);
  }
}

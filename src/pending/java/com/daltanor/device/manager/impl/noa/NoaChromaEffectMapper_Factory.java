package com.daltanor.device.manager.impl.noa;

import com.daltanor.common.utils.ColorUtils;

import unnamed.Provider2;

/**
 * Supplies a new NoaChromaEffectMapper on each get(). Its only dependency is ColorUtils, resolved
 * at that moment.
 */
public final class NoaChromaEffectMapper_Factory implements Provider2<NoaChromaEffectMapper> {
  private final Provider2<ColorUtils> colorUtilsProvider;

  private NoaChromaEffectMapper_Factory(Provider2<ColorUtils> colorUtilsProvider) {
    this.colorUtilsProvider = colorUtilsProvider;
  }

  @Override
  public NoaChromaEffectMapper get() {
    return newInstance(colorUtilsProvider.get());
  }

  /**
   * The only way to obtain this factory, since the constructor is private.
   */
  public static NoaChromaEffectMapper_Factory create(Provider2<ColorUtils> colorUtilsProvider) {
    return new NoaChromaEffectMapper_Factory(colorUtilsProvider);
  }

  public static NoaChromaEffectMapper newInstance(ColorUtils colorUtils) {
    return new NoaChromaEffectMapper(colorUtils);
  }
}

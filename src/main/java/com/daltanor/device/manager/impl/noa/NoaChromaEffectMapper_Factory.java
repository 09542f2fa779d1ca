/*
 * Supplies NoaChromaEffectMapper objects for Dagger: create() stores the single ColorUtils
 * provider, and each get() resolves it and passes it through newInstance() to the constructor,
 * building a new mapper on every call.
 */
package com.daltanor.device.manager.impl.noa;

import com.daltanor.common.utils.ColorUtils;

import dagger.internal.Provider;

public final class NoaChromaEffectMapper_Factory implements Provider<NoaChromaEffectMapper> {
  private final Provider<ColorUtils> colorUtilsProvider;

  private NoaChromaEffectMapper_Factory(Provider<ColorUtils> colorUtilsProvider) {
    this.colorUtilsProvider = colorUtilsProvider;
  }

  @Override
  public NoaChromaEffectMapper get() {
    return newInstance(colorUtilsProvider.get());
  }

  public static NoaChromaEffectMapper_Factory create(Provider<ColorUtils> colorUtilsProvider) {
    return new NoaChromaEffectMapper_Factory(colorUtilsProvider);
  }

  public static NoaChromaEffectMapper newInstance(ColorUtils colorUtils) {
    return new NoaChromaEffectMapper(colorUtils);
  }
}

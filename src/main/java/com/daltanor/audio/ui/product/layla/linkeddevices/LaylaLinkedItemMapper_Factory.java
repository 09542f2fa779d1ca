/*
 * Creates a LaylaLinkedItemMapper from TextUtils and LocaleUtils providers. Each get() resolves
 * both providers and builds a new mapper, so no instance is shared between calls.
 */
package com.daltanor.audio.ui.product.layla.linkeddevices;

import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class LaylaLinkedItemMapper_Factory implements Provider {
  private final Provider textUtilsProvider;

  private final Provider localeUtilsProvider;

  private LaylaLinkedItemMapper_Factory(Provider textUtilsProvider,
      Provider localeUtilsProvider) {
    this.textUtilsProvider = textUtilsProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public LaylaLinkedItemMapper get() {
    // The casts are needed because the providers are raw; the argument order, text then locale,
    // must match the constructor.
    return newInstance((TextUtils) textUtilsProvider.get(), (LocaleUtils) localeUtilsProvider.get());
  }

  public static LaylaLinkedItemMapper_Factory create(Provider textUtilsProvider,
      Provider localeUtilsProvider) {
    return new LaylaLinkedItemMapper_Factory(textUtilsProvider, localeUtilsProvider);
  }

  public static LaylaLinkedItemMapper newInstance(TextUtils textUtils, LocaleUtils localeUtils) {
    return new LaylaLinkedItemMapper(textUtils, localeUtils);
  }
}

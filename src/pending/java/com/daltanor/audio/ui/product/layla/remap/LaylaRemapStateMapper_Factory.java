package com.daltanor.audio.ui.product.layla.remap;

import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Builds a new LaylaRemapStateMapper on each get() from text and locale utilities.
 */
public final class LaylaRemapStateMapper_Factory implements Provider2 {
  private final Provider2 textUtilsProvider;

  private final Provider2 localeUtilsProvider;

  private LaylaRemapStateMapper_Factory(Provider2 textUtilsProvider,
      Provider2 localeUtilsProvider) {
    this.textUtilsProvider = textUtilsProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public LaylaRemapStateMapper get() {
    // Both utilities are resolved immediately, with none deferred.
    return newInstance((TextUtils) textUtilsProvider.get(), (LocaleUtils) localeUtilsProvider.get());
  }

  public static LaylaRemapStateMapper_Factory create(Provider2 textUtilsProvider,
      Provider2 localeUtilsProvider) {
    return new LaylaRemapStateMapper_Factory(textUtilsProvider, localeUtilsProvider);
  }

  public static LaylaRemapStateMapper newInstance(TextUtils textUtils, LocaleUtils localeUtils) {
    return new LaylaRemapStateMapper(textUtils, localeUtils);
  }
}

/*
 * Produces LaylaRemapStateMapper objects: get() pulls a TextUtils and a LocaleUtils from the
 * captured providers on every call and passes them to newInstance, so each call yields a separate
 * mapper.
 */
package com.daltanor.audio.ui.product.layla.remap;

import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class LaylaRemapStateMapper_Factory implements Provider {
  private final Provider textUtilsProvider;

  private final Provider localeUtilsProvider;

  private LaylaRemapStateMapper_Factory(Provider textUtilsProvider,
      Provider localeUtilsProvider) {
    this.textUtilsProvider = textUtilsProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public LaylaRemapStateMapper get() {
    // Raw providers return Object, so a wrong binding surfaces here as ClassCastException rather
    // than in create.
    return newInstance((TextUtils) textUtilsProvider.get(), (LocaleUtils) localeUtilsProvider.get());
  }

  public static LaylaRemapStateMapper_Factory create(Provider textUtilsProvider,
      Provider localeUtilsProvider) {
    return new LaylaRemapStateMapper_Factory(textUtilsProvider, localeUtilsProvider);
  }

  public static LaylaRemapStateMapper newInstance(TextUtils textUtils, LocaleUtils localeUtils) {
    return new LaylaRemapStateMapper(textUtils, localeUtils);
  }
}

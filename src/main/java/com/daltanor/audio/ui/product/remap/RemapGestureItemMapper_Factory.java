/*
 * Creates a new RemapGestureItemMapper on each get(), resolving and casting the TextUtils provider
 * at that moment. create() only stores the provider. newInstance() builds a mapper from a
 * TextUtils the caller already holds.
 */
package com.daltanor.audio.ui.product.remap;

import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class RemapGestureItemMapper_Factory implements Provider {
  private final Provider textUtilsProvider;

  private RemapGestureItemMapper_Factory(Provider textUtilsProvider) {
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public RemapGestureItemMapper get() {
    return newInstance((TextUtils) textUtilsProvider.get());
  }

  public static RemapGestureItemMapper_Factory create(Provider textUtilsProvider) {
    return new RemapGestureItemMapper_Factory(textUtilsProvider);
  }

  public static RemapGestureItemMapper newInstance(TextUtils textUtils) {
    return new RemapGestureItemMapper(textUtils);
  }
}

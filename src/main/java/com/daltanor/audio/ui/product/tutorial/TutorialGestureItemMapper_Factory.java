/*
 * Supplies TutorialGestureItemMapper objects from one TextUtils provider. create() stores the
 * provider, and each get() fetches a TextUtils, casts it, and passes it to newInstance(), so every
 * get() yields a new mapper.
 */
package com.daltanor.audio.ui.product.tutorial;

import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class TutorialGestureItemMapper_Factory implements Provider {
  private final Provider textUtilsProvider;

  private TutorialGestureItemMapper_Factory(Provider textUtilsProvider) {
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public TutorialGestureItemMapper get() {
    return newInstance((TextUtils) textUtilsProvider.get());
  }

  public static TutorialGestureItemMapper_Factory create(
      Provider textUtilsProvider) {
    return new TutorialGestureItemMapper_Factory(textUtilsProvider);
  }

  public static TutorialGestureItemMapper newInstance(TextUtils textUtils) {
    return new TutorialGestureItemMapper(textUtils);
  }
}

/*
 * Supplies TutorialGestureRemapItemMapper objects from one TextUtils provider. create() stores it,
 * and each get() fetches, casts and hands a TextUtils to newInstance(). A provider yielding
 * another type fails with ClassCastException there.
 */
package com.daltanor.audio.ui.product.tutorial;

import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class TutorialGestureRemapItemMapper_Factory implements Provider {
  private final Provider textUtilsProvider;

  private TutorialGestureRemapItemMapper_Factory(Provider textUtilsProvider) {
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public TutorialGestureRemapItemMapper get() {
    return newInstance((TextUtils) textUtilsProvider.get());
  }

  public static TutorialGestureRemapItemMapper_Factory create(
      Provider textUtilsProvider) {
    return new TutorialGestureRemapItemMapper_Factory(textUtilsProvider);
  }

  public static TutorialGestureRemapItemMapper newInstance(TextUtils textUtils) {
    return new TutorialGestureRemapItemMapper(textUtils);
  }
}

package com.daltanor.audio.ui.product.tutorial;

import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

public final class TutorialGestureItemMapper_Factory implements Provider2 {
  private final Provider2 textUtilsProvider;

  /**
   * Private; callers go through create() so the provider is stored, not its current value.
   */
  private TutorialGestureItemMapper_Factory(Provider2 textUtilsProvider) {
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public TutorialGestureItemMapper get() {
    // Fetches TextUtils fresh on every call, so each get() returns a new mapper.
    return newInstance((TextUtils) textUtilsProvider.get());
  }

  public static TutorialGestureItemMapper_Factory create(
      Provider2 textUtilsProvider) {
    return new TutorialGestureItemMapper_Factory(textUtilsProvider);
  }

  public static TutorialGestureItemMapper newInstance(TextUtils textUtils) {
    return new TutorialGestureItemMapper(textUtils);
  }
}

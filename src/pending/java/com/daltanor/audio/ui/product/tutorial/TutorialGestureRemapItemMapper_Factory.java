package com.daltanor.audio.ui.product.tutorial;

import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

public final class TutorialGestureRemapItemMapper_Factory implements Provider2 {
  private final Provider2 textUtilsProvider;

  /**
   * Private; instances come only from create(), which keeps the provider for later lookups.
   */
  private TutorialGestureRemapItemMapper_Factory(Provider2 textUtilsProvider) {
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public TutorialGestureRemapItemMapper get() {
    // Fetches TextUtils fresh each call, so every get() yields a new remap mapper instance.
    return newInstance((TextUtils) textUtilsProvider.get());
  }

  public static TutorialGestureRemapItemMapper_Factory create(
      Provider2 textUtilsProvider) {
    return new TutorialGestureRemapItemMapper_Factory(textUtilsProvider);
  }

  public static TutorialGestureRemapItemMapper newInstance(TextUtils textUtils) {
    return new TutorialGestureRemapItemMapper(textUtils);
  }
}

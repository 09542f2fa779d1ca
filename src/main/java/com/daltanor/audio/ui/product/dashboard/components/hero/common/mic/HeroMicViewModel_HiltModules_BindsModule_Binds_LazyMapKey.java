/*
 * Stores HeroMicViewModel's fully qualified class name as literal text, which a rename or move
 * will not update.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.mic;

public final class HeroMicViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMicViewModel";

  static HeroMicViewModel keepFieldType;
}

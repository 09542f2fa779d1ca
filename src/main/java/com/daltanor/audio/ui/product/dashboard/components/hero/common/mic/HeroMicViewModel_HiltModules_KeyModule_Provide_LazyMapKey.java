/*
 * Holds the same HeroMicViewModel name as the Binds key class, written out as text that does not
 * follow renames.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.mic;

public final class HeroMicViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMicViewModel";

  static HeroMicViewModel keepFieldType;
}

/*
 * Repeats the HeroCameraViewModel name string held by the Binds key class; neither string follows
 * the class if it is renamed.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera;

public final class HeroCameraViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraViewModel";

  static HeroCameraViewModel keepFieldType;
}

/*
 * Keeps HeroCameraViewModel's fully qualified name as a plain string, so renaming or moving that
 * class leaves it stale.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera;

public final class HeroCameraViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraViewModel";

  static HeroCameraViewModel keepFieldType;
}

/*
 * Keeps SettingViewModel's fully qualified name as a string, alongside a static field typed with
 * that class.
 */
package com.daltanor.audio.ui.product.setting;

public final class SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.setting.SettingViewModel";

  static SettingViewModel keepFieldType;
}

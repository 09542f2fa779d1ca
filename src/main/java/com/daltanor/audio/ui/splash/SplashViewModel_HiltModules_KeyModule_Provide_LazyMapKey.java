/*
 * Same class-name key as the binds key, keeping SplashViewModel referenced through keepFieldType.
 */
package com.daltanor.audio.ui.splash;

public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.splash.SplashViewModel";

  static SplashViewModel keepFieldType;
}

/*
 * Keeps the splash view model's class name as a string key, with keepFieldType holding a typed
 * reference.
 */
package com.daltanor.audio.ui.splash;

public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.splash.SplashViewModel";

  static SplashViewModel keepFieldType;
}

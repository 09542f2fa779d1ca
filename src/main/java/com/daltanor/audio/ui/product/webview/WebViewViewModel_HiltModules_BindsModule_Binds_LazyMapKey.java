/*
 * Records the web view view model's class name as a string key, with keepFieldType keeping the
 * class referenced.
 */
package com.daltanor.audio.ui.product.webview;

public final class WebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.webview.WebViewViewModel";

  static WebViewViewModel keepFieldType;
}

/*
 * Same class-name key as the binds key, and keepFieldType again holds a typed reference.
 */
package com.daltanor.audio.ui.product.webview;

public final class WebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.webview.WebViewViewModel";

  static WebViewViewModel keepFieldType;
}

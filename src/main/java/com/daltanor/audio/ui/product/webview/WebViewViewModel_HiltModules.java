/*
 * Holds binding data for the web view view model: BindsModule maps it to ViewModel, and
 * KeyModule's provide always returns true.
 */
package com.daltanor.audio.ui.product.webview;

import androidx.lifecycle.ViewModel;

public final class WebViewViewModel_HiltModules {
  private WebViewViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WebViewViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}

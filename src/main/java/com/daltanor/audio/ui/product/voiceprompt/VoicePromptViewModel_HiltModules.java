/*
 * Groups binding data for the voice prompt view model: BindsModule exposes it as a ViewModel, and
 * KeyModule's provide always returns true.
 */
package com.daltanor.audio.ui.product.voiceprompt;

import androidx.lifecycle.ViewModel;

public final class VoicePromptViewModel_HiltModules {
  private VoicePromptViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VoicePromptViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}

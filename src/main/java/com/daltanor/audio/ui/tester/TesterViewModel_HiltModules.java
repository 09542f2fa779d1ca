package com.daltanor.audio.ui.tester;

import androidx.lifecycle.ViewModel;

/**
 * Holds two nested modules for TesterViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule's provide returns true for its key.
 */
public final class TesterViewModel_HiltModules {
  private TesterViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TesterViewModel viewmodel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}

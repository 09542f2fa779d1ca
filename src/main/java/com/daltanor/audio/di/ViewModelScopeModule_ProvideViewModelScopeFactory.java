/*
 * Supplies the CoroutineScope declared by ViewModelScopeModule. Each get() calls the module's
 * provideViewModelScope() and returns the result unchanged after a null check.
 */
package com.daltanor.audio.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Provider;

public final class ViewModelScopeModule_ProvideViewModelScopeFactory implements Provider {
  private final ViewModelScopeModule module;

  private ViewModelScopeModule_ProvideViewModelScopeFactory(ViewModelScopeModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideViewModelScope(module);
  }

  public static ViewModelScopeModule_ProvideViewModelScopeFactory create(
      ViewModelScopeModule module) {
    return new ViewModelScopeModule_ProvideViewModelScopeFactory(module);
  }

  public static CoroutineScope provideViewModelScope(ViewModelScopeModule instance) {
    CoroutineScope scope = instance.provideViewModelScope();
    // A null scope is reported with a NullPointerException. This factory neither caches nor
    // cancels the scope it returns.
    Preconditions.checkNotNullFromComponent(scope);
    return scope;
  }
}

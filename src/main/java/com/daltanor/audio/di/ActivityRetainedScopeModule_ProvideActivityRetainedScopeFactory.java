/*
 * Supplies the CoroutineScope declared by ActivityRetainedScopeModule by delegating each get() to
 * the module's provideActivityRetainedScope() and rejecting a null result.
 */
package com.daltanor.audio.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Provider;

public final class ActivityRetainedScopeModule_ProvideActivityRetainedScopeFactory implements Provider {
  private final ActivityRetainedScopeModule module;

  private ActivityRetainedScopeModule_ProvideActivityRetainedScopeFactory(
      ActivityRetainedScopeModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideActivityRetainedScope(module);
  }

  public static ActivityRetainedScopeModule_ProvideActivityRetainedScopeFactory create(
      ActivityRetainedScopeModule module) {
    return new ActivityRetainedScopeModule_ProvideActivityRetainedScopeFactory(module);
  }

  public static CoroutineScope provideActivityRetainedScope(ActivityRetainedScopeModule instance) {
    CoroutineScope scope = instance.provideActivityRetainedScope();
    // Throws a NullPointerException if the module returns null, so consumers never receive a null
    // scope from here. Any other scope, including a cancelled one, passes through unchanged.
    Preconditions.checkNotNullFromComponent(scope);
    return scope;
  }
}

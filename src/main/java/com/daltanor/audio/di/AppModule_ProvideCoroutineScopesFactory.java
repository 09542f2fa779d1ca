/*
 * Provides the CoroutineScopes holder from AppModule. Other factories in this document take a
 * Provider<CoroutineScopes>, the type this factory yields.
 */
package com.daltanor.audio.di;

import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideCoroutineScopesFactory implements Provider {
  private final AppModule module;

  private AppModule_ProvideCoroutineScopesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScopes get() {
    return provideCoroutineScopes(module);
  }

  public static AppModule_ProvideCoroutineScopesFactory create(AppModule module) {
    return new AppModule_ProvideCoroutineScopesFactory(module);
  }

  public static CoroutineScopes provideCoroutineScopes(AppModule instance) {
    CoroutineScopes scopes = instance.provideCoroutineScopes();
    // A null from the module is rejected here. Whether a single CoroutineScopes object is shared
    // depends on how the module builds it, since this method calls the module on every request.
    Preconditions.checkNotNullFromComponent(scopes);
    return scopes;
  }
}

/*
 * Hands out the ApiKeyManager made by AppModule. Each get() calls the module again, and this
 * factory keeps no instance of its own.
 */
package com.daltanor.audio.di;

import com.daltanor.stt.security.ApiKeyManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideApiKeyManagerFactory implements Provider {
  private final AppModule module;

  private AppModule_ProvideApiKeyManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiKeyManager get() {
    return provideApiKeyManager(module);
  }

  public static AppModule_ProvideApiKeyManagerFactory create(AppModule module) {
    return new AppModule_ProvideApiKeyManagerFactory(module);
  }

  public static ApiKeyManager provideApiKeyManager(AppModule instance) {
    ApiKeyManager manager = instance.provideApiKeyManager();
    // A null manager from the module fails here with a NullPointerException instead of reaching
    // the injection site.
    Preconditions.checkNotNullFromComponent(manager);
    return manager;
  }
}

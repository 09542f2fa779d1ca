/*
 * Turns a Context into the SystemUtils object via AppModule.provideUtilities(). Both pairing
 * helper factories in this document take a Provider<SystemUtils>, the type built here.
 */
package com.daltanor.audio.di;

import android.content.Context;

import com.daltanor.common.utils.SystemUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideUtilitiesFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideUtilitiesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemUtils get() {
    // The context provider is queried on each call, so the utilities are built against whatever
    // context it returns then. A null result from the module is rejected in provideUtilities().
    return provideUtilities(module, contextProvider.get());
  }

  public static AppModule_ProvideUtilitiesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideUtilitiesFactory(module, contextProvider);
  }

  public static SystemUtils provideUtilities(AppModule instance, Context context) {
    SystemUtils utils = instance.provideUtilities(context);
    Preconditions.checkNotNullFromComponent(utils);
    return utils;
  }
}

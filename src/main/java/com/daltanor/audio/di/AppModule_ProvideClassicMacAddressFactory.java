/*
 * Supplies the object built by AppModule.provideClassicMacAddress(). Despite the method name, the
 * result is a ClassicMacUtils instance rather than an address value.
 */
package com.daltanor.audio.di;

import com.daltanor.common.utils.ClassicMacUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideClassicMacAddressFactory implements Provider {
  private final AppModule module;

  private AppModule_ProvideClassicMacAddressFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ClassicMacUtils get() {
    return provideClassicMacAddress(module);
  }

  public static AppModule_ProvideClassicMacAddressFactory create(AppModule module) {
    return new AppModule_ProvideClassicMacAddressFactory(module);
  }

  public static ClassicMacUtils provideClassicMacAddress(AppModule instance) {
    ClassicMacUtils utils = instance.provideClassicMacAddress();
    // A null from the module is stopped here with a NullPointerException. The factory does not
    // cache, so each get() calls the module again.
    Preconditions.checkNotNullFromComponent(utils);
    return utils;
  }
}

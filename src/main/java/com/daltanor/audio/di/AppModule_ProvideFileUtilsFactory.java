/*
 * Yields the FileUtils instance from AppModule.provideFileUtils(), which takes no inputs. get()
 * and the static provideFileUtils() share the same path to the module.
 */
package com.daltanor.audio.di;

import com.daltanor.common.utils.FileUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideFileUtilsFactory implements Provider {
  private final AppModule module;

  private AppModule_ProvideFileUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FileUtils get() {
    return provideFileUtils(module);
  }

  public static AppModule_ProvideFileUtilsFactory create(AppModule module) {
    return new AppModule_ProvideFileUtilsFactory(module);
  }

  public static FileUtils provideFileUtils(AppModule instance) {
    FileUtils utils = instance.provideFileUtils();
    // A null result raises a NullPointerException here rather than later at the consumer.
    Preconditions.checkNotNullFromComponent(utils);
    return utils;
  }
}

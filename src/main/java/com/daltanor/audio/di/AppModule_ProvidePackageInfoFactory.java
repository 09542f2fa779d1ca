/*
 * Supplies a PackageInfo as computed by AppModule.providePackageInfo() from a Context, which is
 * fetched through a provider on each get().
 */
package com.daltanor.audio.di;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidePackageInfoFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvidePackageInfoFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInfo get() {
    return providePackageInfo(module, contextProvider.get());
  }

  public static AppModule_ProvidePackageInfoFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePackageInfoFactory(module, contextProvider);
  }

  public static PackageInfo providePackageInfo(AppModule instance, Context context) {
    PackageInfo info = instance.providePackageInfo(context);
    // The module's lookup is rerun on every request and its result is not cached here. A null
    // PackageInfo triggers a NullPointerException instead of being injected.
    Preconditions.checkNotNullFromComponent(info);
    return info;
  }
}

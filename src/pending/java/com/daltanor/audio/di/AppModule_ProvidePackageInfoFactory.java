package com.daltanor.audio.di;

import android.content.Context;
import android.content.pm.PackageInfo;

import unnamed.NoShape;
import unnamed.Provider2;

/**
 * Supplies PackageInfo obtained from the module with the injected Context.
 */
public final class AppModule_ProvidePackageInfoFactory implements Provider2 {
  private final AppModule module;

  private final Provider2<Context> contextProvider;

  private AppModule_ProvidePackageInfoFactory(AppModule module,
      Provider2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInfo get() {
    return providePackageInfo(module, contextProvider.get());
  }

  public static AppModule_ProvidePackageInfoFactory create(AppModule module,
      Provider2<Context> contextProvider) {
    return new AppModule_ProvidePackageInfoFactory(module, contextProvider);
  }

  /**
   * A null PackageInfo from the module fails here rather than surfacing later as a null
   * dereference in consumers.
   */
  public static PackageInfo providePackageInfo(AppModule instance, Context context) {
    PackageInfo info = instance.providePackageInfo(context);
    NoShape.checkNotNull(info);
    return info;
  }
}

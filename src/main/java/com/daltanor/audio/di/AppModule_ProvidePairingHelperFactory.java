/*
 * Builds the PairingHelper for the dependency graph via AppModule.providePairingHelper(), passing
 * a Context, the CoroutineScopes holder and SystemUtils. create() only keeps the module and the
 * three providers. get() queries them in that order and hands the values to the static
 * providePairingHelper(), which calls the module and rejects null.
 * PairedDeviceRepositoryImpl_Factory takes a Provider<PairingHelper>, the type produced here.
 */
package com.daltanor.audio.di;

import android.content.Context;

import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SystemUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidePairingHelperFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private AppModule_ProvidePairingHelperFactory(AppModule module,
      Provider<Context> contextProvider, Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public PairingHelper get() {
    // Nothing is kept between calls: each get() resolves all three providers and asks the module
    // again.
    return providePairingHelper(module, contextProvider.get(), coroutineScopesProvider.get(), systemUtilsProvider.get());
  }

  public static AppModule_ProvidePairingHelperFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new AppModule_ProvidePairingHelperFactory(module, contextProvider, coroutineScopesProvider, systemUtilsProvider);
  }

  public static PairingHelper providePairingHelper(AppModule instance, Context context,
      CoroutineScopes coroutineScopes, SystemUtils systemUtils) {
    PairingHelper helper = instance.providePairingHelper(context, coroutineScopes, systemUtils);
    Preconditions.checkNotNullFromComponent(helper);
    return helper;
  }
}

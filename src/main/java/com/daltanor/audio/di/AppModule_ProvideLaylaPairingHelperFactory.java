/*
 * Provides the helper that AppModule.provideLaylaPairingHelper() builds from a Context, the
 * CoroutineScopes holder and SystemUtils. The factory stores the module and three providers. Each
 * get() resolves the three providers in that order before passing them to the module. The result
 * type differs from the plain PairingHelper made by the sibling factory, though both take the same
 * three inputs.
 */
package com.daltanor.audio.di;

import android.content.Context;

import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.LaylaPairingHelper;
import com.daltanor.common.utils.SystemUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideLaylaPairingHelperFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private AppModule_ProvideLaylaPairingHelperFactory(AppModule module,
      Provider<Context> contextProvider, Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public LaylaPairingHelper get() {
    // Every call re-queries the three providers, so the helper receives whatever context, scopes
    // and utilities those providers supply at that moment.
    return provideLaylaPairingHelper(module, contextProvider.get(), coroutineScopesProvider.get(), systemUtilsProvider.get());
  }

  public static AppModule_ProvideLaylaPairingHelperFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new AppModule_ProvideLaylaPairingHelperFactory(module, contextProvider, coroutineScopesProvider, systemUtilsProvider);
  }

  public static LaylaPairingHelper provideLaylaPairingHelper(AppModule instance, Context context,
      CoroutineScopes coroutineScopes, SystemUtils systemUtils) {
    LaylaPairingHelper helper = instance.provideLaylaPairingHelper(context, coroutineScopes, systemUtils);
    // A null helper from the module is rejected with a NullPointerException.
    Preconditions.checkNotNullFromComponent(helper);
    return helper;
  }
}

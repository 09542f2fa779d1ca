/*
 * Supplies RegionalUrlProvider objects: create() captures a Context provider, and each get()
 * resolves the Context and builds a new RegionalUrlProvider through newInstance. Callers that
 * already hold a Context can call newInstance directly.
 */
package com.daltanor.data.network;

import android.content.Context;

import dagger.internal.Provider;

public final class RegionalUrlProvider_Factory implements Provider<RegionalUrlProvider> {
  private final Provider<Context> contextProvider;

  private RegionalUrlProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RegionalUrlProvider get() {
    return newInstance(contextProvider.get());
  }

  public static RegionalUrlProvider_Factory create(Provider<Context> contextProvider) {
    return new RegionalUrlProvider_Factory(contextProvider);
  }

  public static RegionalUrlProvider newInstance(Context context) {
    return new RegionalUrlProvider(context);
  }
}

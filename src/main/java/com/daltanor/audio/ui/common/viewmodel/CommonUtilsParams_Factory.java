/*
 * Builds CommonUtilsParams, bundling locale, text, general and shared-preferences utilities as
 * Lazy handles. Each get() wraps the four stored providers and passes them to newInstance(), so no
 * utility object is created until its handle is first read.
 */
package com.daltanor.audio.ui.common.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CommonUtilsParams_Factory implements Provider {
  private final Provider localeUtilsProvider;

  private final Provider textUtilsProvider;

  private final Provider utilsProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private CommonUtilsParams_Factory(Provider localeUtilsProvider,
      Provider textUtilsProvider, Provider utilsProvider,
      Provider sharedPreferencesUtilsProvider) {
    this.localeUtilsProvider = localeUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.utilsProvider = utilsProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  @Override
  public CommonUtilsParams get() {
    // The four Lazy values share one type, so their order must follow newInstance's parameters; a
    // swap would compile and route utilities to the wrong fields without any error.
    return newInstance(DoubleCheck.lazy(localeUtilsProvider), DoubleCheck.lazy(textUtilsProvider), DoubleCheck.lazy(utilsProvider), DoubleCheck.lazy(sharedPreferencesUtilsProvider));
  }

  public static CommonUtilsParams_Factory create(Provider localeUtilsProvider,
      Provider textUtilsProvider, Provider utilsProvider,
      Provider sharedPreferencesUtilsProvider) {
    return new CommonUtilsParams_Factory(localeUtilsProvider, textUtilsProvider, utilsProvider, sharedPreferencesUtilsProvider);
  }

  /**
   * Accepts ready Lazy values, so callers can build the bundle without providers.
   */
  public static CommonUtilsParams newInstance(Lazy localeUtils, Lazy textUtils,
      Lazy utils, Lazy sharedPreferencesUtils) {
    return new CommonUtilsParams(localeUtils, textUtils, utils, sharedPreferencesUtils);
  }
}

package com.daltanor.audio.ui.common.viewmodel;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * This bundles the locale, text, general and shared preferences utilities, each passed as a lazy
 * wrapper.
 */
public final class CommonUtilsParams_Factory implements Provider2 {
  private final Provider2 localeUtilsProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 utilsProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private CommonUtilsParams_Factory(Provider2 localeUtilsProvider,
      Provider2 textUtilsProvider, Provider2 utilsProvider,
      Provider2 sharedPreferencesUtilsProvider) {
    this.localeUtilsProvider = localeUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.utilsProvider = utilsProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  @Override
  public CommonUtilsParams get() {
    // The wrappers delay each utility until first use, so building this bundle creates none of
    // them.
    return newInstance(DependencyProvider.lazy(localeUtilsProvider), DependencyProvider.lazy(textUtilsProvider), DependencyProvider.lazy(utilsProvider), DependencyProvider.lazy(sharedPreferencesUtilsProvider));
  }

  /**
   * The four providers share one type, so their order must match the constructor, and a swapped
   * pair would compile without error.
   */
  public static CommonUtilsParams_Factory create(Provider2 localeUtilsProvider,
      Provider2 textUtilsProvider, Provider2 utilsProvider,
      Provider2 sharedPreferencesUtilsProvider) {
    return new CommonUtilsParams_Factory(localeUtilsProvider, textUtilsProvider, utilsProvider, sharedPreferencesUtilsProvider);
  }

  public static CommonUtilsParams newInstance(Dependency localeUtils, Dependency textUtils,
      Dependency utils, Dependency sharedPreferencesUtils) {
    return new CommonUtilsParams(localeUtils, textUtils, utils, sharedPreferencesUtils);
  }
}

/*
 * Fills SplashActivity's textUtils and analyticsHelper fields. create stores the two providers,
 * and injectMembers wraps each one in a DoubleCheck lazy and assigns it through the static
 * setters, which also accept any Lazy directly.
 */
package com.daltanor.audio.ui.splash;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector {
  private final Provider textUtilsProvider;

  private final Provider analyticsHelperProvider;

  private SplashActivity_MembersInjector(Provider textUtilsProvider,
      Provider analyticsHelperProvider) {
    this.textUtilsProvider = textUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public void injectMembers(Object instance) {
    // The untyped overload casts and delegates, throwing ClassCastException for anything that is
    // not a SplashActivity.
    injectMembers((SplashActivity) instance);
  }

  public void injectMembers(SplashActivity instance) {
    // Each call makes new Lazy wrappers, so two injected activities never share a wrapper, and
    // nothing is resolved until a field's get.
    injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
  }

  public static MembersInjector create(
      Provider textUtilsProvider,
      Provider analyticsHelperProvider) {
    return new SplashActivity_MembersInjector(textUtilsProvider, analyticsHelperProvider);
  }

  public static void injectAnalyticsHelper(SplashActivity instance,
      Lazy analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectTextUtils(SplashActivity instance, Lazy textUtils) {
    instance.textUtils = textUtils;
  }
}

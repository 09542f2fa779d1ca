/*
 * Wraps one provider of SharedPreferencesUtils so that AmeliaOnBoardingProvider objects can be
 * built on demand. get fetches the utility, casts it and constructs a new provider through
 * newInstance.
 */
package com.daltanor.device.manager.onboarding;

import com.daltanor.common.utils.SharedPreferencesUtils;

import dagger.internal.Provider;

public final class AmeliaOnBoardingProvider_Factory implements Provider {
  private final Provider sharedPreferencesUtilsProvider;

  private AmeliaOnBoardingProvider_Factory(
      Provider sharedPreferencesUtilsProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  @Override
  public AmeliaOnBoardingProvider get() {
    // A provider that returns something other than SharedPreferencesUtils fails here with
    // ClassCastException, not earlier at create.
    return newInstance((SharedPreferencesUtils) sharedPreferencesUtilsProvider.get());
  }

  public static AmeliaOnBoardingProvider_Factory create(
      Provider sharedPreferencesUtilsProvider) {
    return new AmeliaOnBoardingProvider_Factory(sharedPreferencesUtilsProvider);
  }

  public static AmeliaOnBoardingProvider newInstance(
      SharedPreferencesUtils sharedPreferencesUtils) {
    return new AmeliaOnBoardingProvider(sharedPreferencesUtils);
  }
}

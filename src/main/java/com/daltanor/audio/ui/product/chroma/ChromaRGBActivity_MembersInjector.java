/*
 * Fills the colorUtils, coroutineScopes and analyticsHelper fields of a ChromaRGBActivity. create
 * stores three providers; injectMembers takes one value from each, casts it to the field's type
 * and passes it to the matching static setter, which writes the field directly. The static setters
 * can also be called alone to set a single field.
 */
package com.daltanor.audio.ui.product.chroma;

import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.ColorUtils;
import com.daltanor.device.utils.AnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChromaRGBActivity_MembersInjector implements MembersInjector {
  private final Provider colorUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider analyticsHelperProvider;

  private ChromaRGBActivity_MembersInjector(Provider colorUtilsProvider,
      Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    this.colorUtilsProvider = colorUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public void injectMembers(Object instance) {
    // The untyped overload casts first, so an argument that isn't a ChromaRGBActivity fails with
    // ClassCastException before any field is written.
    injectMembers((ChromaRGBActivity) instance);
  }

  public void injectMembers(ChromaRGBActivity instance) {
    // Fields are set in this fixed order, each from a fresh get call; if a provider throws, fields
    // set before it stay set and later ones stay untouched.
    injectColorUtils(instance, (ColorUtils) colorUtilsProvider.get());
    injectCoroutineScopes(instance, (CoroutineScopes) coroutineScopesProvider.get());
    injectAnalyticsHelper(instance, (AnalyticsHelper) analyticsHelperProvider.get());
  }

  public static MembersInjector create(
      Provider colorUtilsProvider,
      Provider coroutineScopesProvider,
      Provider analyticsHelperProvider) {
    return new ChromaRGBActivity_MembersInjector(colorUtilsProvider, coroutineScopesProvider, analyticsHelperProvider);
  }

  public static void injectColorUtils(ChromaRGBActivity instance, ColorUtils colorUtils) {
    // Writes the field directly with no null check, so a null value is stored as given.
    instance.colorUtils = colorUtils;
  }

  public static void injectCoroutineScopes(ChromaRGBActivity instance,
      CoroutineScopes coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectAnalyticsHelper(ChromaRGBActivity instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}

/*
 * Produces the FeedbackHelper that AppModule builds from a Context and a CommonParams. create()
 * stores the two providers. Each get() resolves them, context first, and passes both into
 * provideFeedbackHelper(), which forwards them to the module and refuses a null result.
 */
package com.daltanor.audio.di;

import android.content.Context;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.util.FeedbackHelper;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideFeedbackHelperFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CommonParams> commonParamsProvider;

  private AppModule_ProvideFeedbackHelperFactory(AppModule module,
      Provider<Context> contextProvider, Provider<CommonParams> commonParamsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.commonParamsProvider = commonParamsProvider;
  }

  @Override
  public FeedbackHelper get() {
    // Both providers are asked on every call, so the helper is built from whatever context and
    // parameters they return at that moment.
    return provideFeedbackHelper(module, contextProvider.get(), commonParamsProvider.get());
  }

  public static AppModule_ProvideFeedbackHelperFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<CommonParams> commonParamsProvider) {
    return new AppModule_ProvideFeedbackHelperFactory(module, contextProvider, commonParamsProvider);
  }

  public static FeedbackHelper provideFeedbackHelper(AppModule instance, Context context,
      CommonParams commonParams) {
    FeedbackHelper helper = instance.provideFeedbackHelper(context, commonParams);
    Preconditions.checkNotNullFromComponent(helper);
    return helper;
  }
}

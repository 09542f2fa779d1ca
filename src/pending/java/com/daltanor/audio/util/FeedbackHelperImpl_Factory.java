package com.daltanor.audio.util;

import android.content.Context;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;

import unnamed.Provider2;

/**
 * Builds a FeedbackHelperImpl from a context, an authentication model and common params, all taken
 * from providers.
 */
public final class FeedbackHelperImpl_Factory implements Provider2 {
  private final Provider2 contextProvider;

  private final Provider2 mAuthModelProvider;

  private final Provider2 commonParamsProvider;

  private FeedbackHelperImpl_Factory(Provider2 contextProvider,
      Provider2 mAuthModelProvider,
      Provider2 commonParamsProvider) {
    this.contextProvider = contextProvider;
    this.mAuthModelProvider = mAuthModelProvider;
    this.commonParamsProvider = commonParamsProvider;
  }

  @Override
  public FeedbackHelperImpl get() {
    // Every call resolves all three providers again and builds a new helper; it does not cache a
    // shared helper.
    return newInstance((Context) contextProvider.get(), (SynapseAuthenticationModel) mAuthModelProvider.get(), (CommonParams) commonParamsProvider.get());
  }

  public static FeedbackHelperImpl_Factory create(Provider2 contextProvider,
      Provider2 mAuthModelProvider,
      Provider2 commonParamsProvider) {
    return new FeedbackHelperImpl_Factory(contextProvider, mAuthModelProvider, commonParamsProvider);
  }

  /**
   * Direct construction path; the arguments are passed to FeedbackHelperImpl in constructor order.
   */
  public static FeedbackHelperImpl newInstance(Context context,
      SynapseAuthenticationModel mAuthModel, CommonParams commonParams) {
    return new FeedbackHelperImpl(context, mAuthModel, commonParams);
  }
}

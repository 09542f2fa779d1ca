/*
 * Creates a FeedbackHelperImpl from three providers: an Android Context, an authentication model
 * and the common parameters. Each get call fetches all three eagerly and builds a new helper
 * through newInstance, so nothing is shared between calls. create is the only way to obtain a
 * factory, because the constructor is private.
 */
package com.daltanor.audio.util;

import android.content.Context;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;

import dagger.internal.Provider;

public final class FeedbackHelperImpl_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider mAuthModelProvider;

  private final Provider commonParamsProvider;

  private FeedbackHelperImpl_Factory(Provider contextProvider,
      Provider mAuthModelProvider,
      Provider commonParamsProvider) {
    this.contextProvider = contextProvider;
    this.mAuthModelProvider = mAuthModelProvider;
    this.commonParamsProvider = commonParamsProvider;
  }

  @Override
  public FeedbackHelperImpl get() {
    // The casts throw ClassCastException if a provider yields an object of another type, and this
    // happens before any helper is constructed.
    return newInstance((Context) contextProvider.get(), (SynapseAuthenticationModel) mAuthModelProvider.get(), (CommonParams) commonParamsProvider.get());
  }

  public static FeedbackHelperImpl_Factory create(Provider contextProvider,
      Provider mAuthModelProvider,
      Provider commonParamsProvider) {
    return new FeedbackHelperImpl_Factory(contextProvider, mAuthModelProvider, commonParamsProvider);
  }

  public static FeedbackHelperImpl newInstance(Context context,
      SynapseAuthenticationModel mAuthModel, CommonParams commonParams) {
    return new FeedbackHelperImpl(context, mAuthModel, commonParams);
  }
}

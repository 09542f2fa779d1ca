/*
 * Builds the CFUUpdateManager that NetworkModule configures from an Android Context,
 * CoroutineScopes, the CFU JSON URL String, a kotlinx Json instance and an OkHttpClient. The
 * factory stores the module and one provider per input. get() queries them in that order, casts
 * each value and calls the static provideCfuManager, which delegates to the module and rejects a
 * null result.
 */
package com.daltanor.di;

import android.content.Context;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.common.di.CoroutineScopes;

import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the CFU update manager from five inputs. jsonProvider must yield a Json and
 * okHttpClientProvider an OkHttpClient, whatever their field names suggest.
 */
public final class NetworkModule_ProvideCfuManagerFactory implements Provider {
  private final NetworkModule module;

  private final Provider contextProvider;

  private final Provider coroutineScopesProvider;

  private final Provider cfuJsonUrlProvider;

  private final Provider jsonProvider;

  private final Provider okHttpClientProvider;

  /**
   * Parameters here and in create follow the order of provideCfuManager's inputs. All of them are
   * untyped Providers, so a misplaced one is caught only by a cast in get().
   */
  private NetworkModule_ProvideCfuManagerFactory(NetworkModule module,
      Provider contextProvider, Provider coroutineScopesProvider,
      Provider cfuJsonUrlProvider, Provider jsonProvider,
      Provider okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.cfuJsonUrlProvider = cfuJsonUrlProvider;
    this.jsonProvider = jsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CFUUpdateManager get() {
    // Each call asks all five providers again and calls the module again, so the module decides
    // whether a manager is reused.
    return provideCfuManager(module, (Context) contextProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (String) cfuJsonUrlProvider.get(), (Json) jsonProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideCfuManagerFactory create(NetworkModule module,
      Provider contextProvider, Provider coroutineScopesProvider,
      Provider cfuJsonUrlProvider, Provider jsonProvider,
      Provider okHttpClientProvider) {
    return new NetworkModule_ProvideCfuManagerFactory(module, contextProvider, coroutineScopesProvider, cfuJsonUrlProvider, jsonProvider, okHttpClientProvider);
  }

  public static CFUUpdateManager provideCfuManager(NetworkModule instance, Context context,
      CoroutineScopes coroutineScopes, String cfuJsonUrl, Json json,
      OkHttpClient okHttpClient) {
    CFUUpdateManager manager = instance.provideCfuManager(context, coroutineScopes, cfuJsonUrl, json, okHttpClient);
    Preconditions.checkNotNull(manager);
    return manager;
  }
}

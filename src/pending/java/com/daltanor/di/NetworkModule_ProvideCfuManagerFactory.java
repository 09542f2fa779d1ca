package com.daltanor.di;

import android.content.Context;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.common.di.CoroutineScopes;

import unnamed.ClassNameRegistry;
import unnamed.HttpClient;
import unnamed.NoShape;
import unnamed.Provider2;

/**
 * Builds the CFU update manager from five inputs. jsonProvider must yield a ClassNameRegistry and
 * okHttpClientProvider an HttpClient, whatever their field names suggest.
 */
public final class NetworkModule_ProvideCfuManagerFactory implements Provider2 {
  private final NetworkModule module;

  private final Provider2 contextProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 cfuJsonUrlProvider;

  private final Provider2 jsonProvider;

  private final Provider2 okHttpClientProvider;

  private NetworkModule_ProvideCfuManagerFactory(NetworkModule module,
      Provider2 contextProvider, Provider2 coroutineScopesProvider,
      Provider2 cfuJsonUrlProvider, Provider2 jsonProvider,
      Provider2 okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.cfuJsonUrlProvider = cfuJsonUrlProvider;
    this.jsonProvider = jsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CFUUpdateManager get() {
    // Every get() calls all five providers in this order and asks the module for a manager. This
    // factory keeps no instance between calls.
    return provideCfuManager(module, (Context) contextProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (String) cfuJsonUrlProvider.get(), (ClassNameRegistry) jsonProvider.get(), (HttpClient) okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideCfuManagerFactory create(NetworkModule module,
      Provider2 contextProvider, Provider2 coroutineScopesProvider,
      Provider2 cfuJsonUrlProvider, Provider2 jsonProvider,
      Provider2 okHttpClientProvider) {
    return new NetworkModule_ProvideCfuManagerFactory(module, contextProvider, coroutineScopesProvider, cfuJsonUrlProvider, jsonProvider, okHttpClientProvider);
  }

  public static CFUUpdateManager provideCfuManager(NetworkModule instance, Context context,
      CoroutineScopes coroutineScopes, String cfuJsonUrl, ClassNameRegistry json,
      HttpClient okHttpClient) {
    // cfuJsonUrl is passed on exactly as cfuJsonUrlProvider supplied it, with no check here.
    CFUUpdateManager manager = instance.provideCfuManager(context, coroutineScopes, cfuJsonUrl, json, okHttpClient);
    NoShape.checkNotNull(manager);
    return manager;
  }
}

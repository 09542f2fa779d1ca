/*
 * Builds FirmwareDownloaderRepositoryImpl from an OkHttpClient and a CoroutineScopes value taken
 * from two providers. Callers get the factory through create and then call get, which resolves
 * both providers and hands the results to newInstance. newInstance can also be called directly
 * when both dependencies are already at hand.
 */
package com.daltanor.data.datasource.firmware;

import com.daltanor.common.di.CoroutineScopes;

import okhttp3.OkHttpClient;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirmwareDownloaderRepositoryImpl_Factory implements Provider {
  private final Provider okHttpClientProvider;

  private final Provider coroutineScopesProvider;

  private FirmwareDownloaderRepositoryImpl_Factory(Provider okHttpClientProvider,
      Provider coroutineScopesProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public FirmwareDownloaderRepositoryImpl get() {
    // The casts are unchecked because Provider is raw here. A provider bound to the wrong type
    // fails with ClassCastException at this call, not at construction.
    return newInstance((OkHttpClient) okHttpClientProvider.get(), (CoroutineScopes) coroutineScopesProvider.get());
  }

  public static FirmwareDownloaderRepositoryImpl_Factory create(
      Provider okHttpClientProvider,
      Provider coroutineScopesProvider) {
    return new FirmwareDownloaderRepositoryImpl_Factory(okHttpClientProvider, coroutineScopesProvider);
  }

  // Each call constructs a separate repository, since nothing here caches or shares the result, so
  // every get also yields a new object.
  public static FirmwareDownloaderRepositoryImpl newInstance(OkHttpClient okHttpClient,
      CoroutineScopes coroutineScopes) {
    return new FirmwareDownloaderRepositoryImpl(okHttpClient, coroutineScopes);
  }
}

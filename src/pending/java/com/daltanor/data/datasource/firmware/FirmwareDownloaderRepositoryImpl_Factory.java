package com.daltanor.data.datasource.firmware;

import com.daltanor.common.di.CoroutineScopes;

import unnamed.HttpClient;
import unnamed.Provider2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirmwareDownloaderRepositoryImpl_Factory implements Provider2 {
  private final Provider2 okHttpClientProvider;

  private final Provider2 coroutineScopesProvider;

  private FirmwareDownloaderRepositoryImpl_Factory(Provider2 okHttpClientProvider,
      Provider2 coroutineScopesProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public FirmwareDownloaderRepositoryImpl get() {
    // The casts are unchecked because Provider2 is raw here. A provider bound to the wrong type
    // fails with ClassCastException at this call, not at construction.
    return newInstance((HttpClient) okHttpClientProvider.get(), (CoroutineScopes) coroutineScopesProvider.get());
  }

  public static FirmwareDownloaderRepositoryImpl_Factory create(
      Provider2 okHttpClientProvider,
      Provider2 coroutineScopesProvider) {
    return new FirmwareDownloaderRepositoryImpl_Factory(okHttpClientProvider, coroutineScopesProvider);
  }

  public static FirmwareDownloaderRepositoryImpl newInstance(HttpClient okHttpClient,
      CoroutineScopes coroutineScopes) {
    return new FirmwareDownloaderRepositoryImpl(okHttpClient, coroutineScopes);
  }
}

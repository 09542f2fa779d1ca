package com.daltanor.data.util;

import android.content.Context;

import com.daltanor.common.di.CoroutineScopes;

import unnamed.Modifier2;
import unnamed.Provider2;

/**
 * Builds an ImageDownloader on each get(). The Modifier2 dependency is passed in as the image
 * loader, and the app environment arrives as a plain String provider.
 */
public final class ImageDownloader_Factory implements Provider2<ImageDownloader> {
  private final Provider2<Context> contextProvider;

  private final Provider2<Modifier2> imageLoaderProvider;

  private final Provider2<String> appEnvironmentProvider;

  private final Provider2<CoroutineScopes> coroutineScopesProvider;

  private ImageDownloader_Factory(Provider2<Context> contextProvider,
      Provider2<Modifier2> imageLoaderProvider, Provider2<String> appEnvironmentProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider) {
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appEnvironmentProvider = appEnvironmentProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public ImageDownloader get() {
    // The order matters: context, image loader, environment string, coroutine scopes. Swapping the
    // Modifier2 and String arguments would not compile, but the type system cannot catch a
    // mixed-up String binding.
    return newInstance(contextProvider.get(), imageLoaderProvider.get(), appEnvironmentProvider.get(), coroutineScopesProvider.get());
  }

  public static ImageDownloader_Factory create(Provider2<Context> contextProvider,
      Provider2<Modifier2> imageLoaderProvider, Provider2<String> appEnvironmentProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider) {
    return new ImageDownloader_Factory(contextProvider, imageLoaderProvider, appEnvironmentProvider, coroutineScopesProvider);
  }

  public static ImageDownloader newInstance(Context context, Modifier2 imageLoader,
      String appEnvironment, CoroutineScopes coroutineScopes) {
    return new ImageDownloader(context, imageLoader, appEnvironment, coroutineScopes);
  }
}

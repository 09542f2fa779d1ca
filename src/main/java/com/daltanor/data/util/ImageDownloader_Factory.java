package com.daltanor.data.util;

import android.content.Context;

import com.daltanor.common.di.CoroutineScopes;

import coil.ImageLoader;
import dagger.internal.Provider;

/**
 * Builds an ImageDownloader on each get(). The ImageLoader dependency is passed in as the image
 * loader, and the app environment arrives as a plain String provider.
 */
public final class ImageDownloader_Factory implements Provider<ImageDownloader> {
  private final Provider<Context> contextProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<String> appEnvironmentProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private ImageDownloader_Factory(Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<String> appEnvironmentProvider,
      Provider<CoroutineScopes> coroutineScopesProvider) {
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appEnvironmentProvider = appEnvironmentProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public ImageDownloader get() {
    // The order matters: context, image loader, environment string, coroutine scopes. Swapping the
    // ImageLoader and String arguments would not compile, but the type system cannot catch a
    // mixed-up String binding.
    return newInstance(contextProvider.get(), imageLoaderProvider.get(), appEnvironmentProvider.get(), coroutineScopesProvider.get());
  }

  public static ImageDownloader_Factory create(Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<String> appEnvironmentProvider,
      Provider<CoroutineScopes> coroutineScopesProvider) {
    return new ImageDownloader_Factory(contextProvider, imageLoaderProvider, appEnvironmentProvider, coroutineScopesProvider);
  }

  public static ImageDownloader newInstance(Context context, ImageLoader imageLoader,
      String appEnvironment, CoroutineScopes coroutineScopes) {
    return new ImageDownloader(context, imageLoader, appEnvironment, coroutineScopes);
  }
}

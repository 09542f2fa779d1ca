package com.daltanor.di;

import android.content.Context;

import coil.ImageLoader;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that provides instances of the {@link ImageLoader} type.
 *
 * @see NetworkModule#provideImageLoader(Context)
 */
@SuppressWarnings("unchecked")
public final class NetworkModule_ProvideImageLoaderFactory implements Provider<ImageLoader> {
  private final NetworkModule module;

  /**
   * The context is supplied lazily and is read only when an image loader is requested.
   */
  private final Provider<Context> contextProvider;

  private NetworkModule_ProvideImageLoaderFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    // Each call asks the module for a loader, and no instance is reused here.
    return provideImageLoader(module, contextProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideImageLoaderFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideImageLoaderFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    // Construction is only through create(), because the constructor is private.
    return new NetworkModule_ProvideImageLoaderFactory(module, contextProvider);
  }

  /**
   * Returns the {@link ImageLoader} provided by {@code module}.
   *
   * @see NetworkModule#provideImageLoader(Context)
   */
  public static ImageLoader provideImageLoader(NetworkModule module, Context context) {
    // Which context the module keeps a reference to is decided entirely by the module.
    ImageLoader imageLoader = module.provideImageLoader(context);
    // A null loader is rejected here, before any consumer receives it.
    Preconditions.checkNotNull(imageLoader);
    return imageLoader;
  }
}

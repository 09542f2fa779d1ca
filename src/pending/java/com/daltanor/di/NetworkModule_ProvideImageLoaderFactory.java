package com.daltanor.di;

import android.content.Context;

import unnamed.Modifier2;
import unnamed.NullChecks;
import unnamed.Provider2;

/**
 * Factory that provides instances of the {@link Modifier2} type.
 *
 * @see NetworkModule#provideImageLoader(Context)
 */
@SuppressWarnings("unchecked")
public final class NetworkModule_ProvideImageLoaderFactory implements Provider2<Modifier2> {
  private final NetworkModule module;

  /**
   * The context is supplied lazily and is read only when an image loader is requested.
   */
  private final Provider2<Context> contextProvider;

  private NetworkModule_ProvideImageLoaderFactory(NetworkModule module,
      Provider2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Modifier2 get() {
    // Each call asks the module for a loader, and no instance is reused here.
    return provideImageLoader(module, contextProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideImageLoaderFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideImageLoaderFactory create(NetworkModule module,
      Provider2<Context> contextProvider) {
    // Construction is only through create(), because the constructor is private.
    return new NetworkModule_ProvideImageLoaderFactory(module, contextProvider);
  }

  /**
   * Returns the {@link Modifier2} provided by {@code module}.
   *
   * @see NetworkModule#provideImageLoader(Context)
   */
  public static Modifier2 provideImageLoader(NetworkModule module, Context context) {
    // Which context the module keeps a reference to is decided entirely by the module.
    Modifier2 imageLoader = module.provideImageLoader(context);
    // A null loader is rejected here, before any consumer receives it.
    NullChecks.checkNotNull(imageLoader);
    return imageLoader;
  }
}

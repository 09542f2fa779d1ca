package com.daltanor.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that provides instances of the {@link String} type.
 *
 * @see NetworkModule#provideCommonPath(AppConfigurationRepository)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideCommonPathFactory implements Provider<String> {
  private final NetworkModule module;

  // The repository is fetched lazily through its provider and is resolved only when get() runs.
  private final Provider<AppConfigurationRepository> appConfigRepoProvider;

  private NetworkModule_ProvideCommonPathFactory(NetworkModule module,
      Provider<AppConfigurationRepository> appConfigRepoProvider) {
    this.module = module;
    this.appConfigRepoProvider = appConfigRepoProvider;
  }

  @Override
  public String get() {
    // Each call resolves the repository again and asks the module for the path again, so nothing
    // is memoised here.
    return provideCommonPath(module, appConfigRepoProvider.get());
  }

  /**
   * Creates a new {@code NetworkModule_ProvideCommonPathFactory} for the given
   * {@link NetworkModule}.
   */
  public static NetworkModule_ProvideCommonPathFactory create(NetworkModule module,
      Provider<AppConfigurationRepository> appConfigRepoProvider) {
    // The private constructor forces every instance to be built through create().
    return new NetworkModule_ProvideCommonPathFactory(module, appConfigRepoProvider);
  }

  /**
   * Returns the {@link String} provided by {@code module}.
   *
   * @see NetworkModule#provideCommonPath(AppConfigurationRepository)
   */
  public static String provideCommonPath(NetworkModule module,
      AppConfigurationRepository appConfig) {
    // Whatever path the module derives from the configuration is returned as is, with no trimming
    // or validation here.
    String commonPath = module.provideCommonPath(appConfig);
    // A null path is rejected here, so injected strings are never null.
    Preconditions.checkNotNull(commonPath);
    return commonPath;
  }
}

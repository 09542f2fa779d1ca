/*
 * Supplies ChromaDependencies by delegating to a DeviceManagerModule method. create() stores the
 * module with four providers. Each get() resolves the config disk cache, the color list disk
 * cache, the mode helper and the color utilities in that order, and hands them to the module's
 * provideChromaDependencies. It then rejects a null result before returning it. The static
 * provideChromaDependencies carries the same null check for callers that already hold the four
 * values.
 */
package com.daltanor.device.di;

import com.daltanor.common.utils.ColorUtils;
import com.daltanor.device.manager.chroma.ChromaModeHelper;
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache;
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeviceManagerModule_ProvideChromaDependenciesFactory implements Provider<ChromaDependencies> {
  private final DeviceManagerModule module;

  private final Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider;

  private final Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider;

  private final Provider<ChromaModeHelper> chromaModeHelperProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  /**
   * Private, so instances come only from create(). The module reference is held directly rather
   * than through a provider, and the same module object serves every get().
   */
  private DeviceManagerModule_ProvideChromaDependenciesFactory(DeviceManagerModule module,
      Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider,
      Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider,
      Provider<ChromaModeHelper> chromaModeHelperProvider,
      Provider<ColorUtils> colorUtilsProvider) {
    this.module = module;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
  }

  @Override
  public ChromaDependencies get() {
    return provideChromaDependencies(module, chromaConfigDiskCacheProvider.get(), chromaColorListDiskCacheProvider.get(), chromaModeHelperProvider.get(), colorUtilsProvider.get());
  }

  public static DeviceManagerModule_ProvideChromaDependenciesFactory create(
      DeviceManagerModule module,
      Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider,
      Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider,
      Provider<ChromaModeHelper> chromaModeHelperProvider,
      Provider<ColorUtils> colorUtilsProvider) {
    return new DeviceManagerModule_ProvideChromaDependenciesFactory(module, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider);
  }

  public static ChromaDependencies provideChromaDependencies(DeviceManagerModule instance,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache, ChromaModeHelper chromaModeHelper,
      ColorUtils colorUtils) {
    ChromaDependencies dependencies = instance.provideChromaDependencies(chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, colorUtils);
    // Throws a NullPointerException if the module method returned null, so a null never reaches
    // code that injects ChromaDependencies. Any other value is returned exactly as the module
    // produced it.
    Preconditions.checkNotNullFromProvides(dependencies);
    return dependencies;
  }
}

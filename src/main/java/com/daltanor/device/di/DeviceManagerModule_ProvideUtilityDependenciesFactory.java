/*
 * Supplies UtilityDependencies by collecting five helper objects (text, file, zip, CRC and classic
 * MAC utilities) and passing them to the module's provideUtilityDependencies. get() resolves the
 * five providers left to right on every call. The static provideUtilityDependencies adds the null
 * check, so that method can also be used with values obtained elsewhere.
 */
package com.daltanor.device.di;

import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.common.utils.ClassicMacUtils;
import com.daltanor.common.utils.FileUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.common.utils.ZipUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeviceManagerModule_ProvideUtilityDependenciesFactory implements Provider<UtilityDependencies> {
  private final DeviceManagerModule module;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<ZipUtils> zipUtilsProvider;

  private final Provider<CRCUtils> crcUtilsProvider;

  private final Provider<ClassicMacUtils> classicMacUtilsProvider;

  /**
   * Private constructor, reached only through create(). It stores the five providers without
   * resolving them, so nothing is built until get().
   */
  private DeviceManagerModule_ProvideUtilityDependenciesFactory(DeviceManagerModule module,
      Provider<TextUtils> textUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<ZipUtils> zipUtilsProvider, Provider<CRCUtils> crcUtilsProvider,
      Provider<ClassicMacUtils> classicMacUtilsProvider) {
    this.module = module;
    this.textUtilsProvider = textUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.zipUtilsProvider = zipUtilsProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
  }

  @Override
  public UtilityDependencies get() {
    // Stops at the first provider that throws. The later utilities are then not resolved and the
    // module is not called.
    return provideUtilityDependencies(module, textUtilsProvider.get(), fileUtilsProvider.get(), zipUtilsProvider.get(), crcUtilsProvider.get(), classicMacUtilsProvider.get());
  }

  public static DeviceManagerModule_ProvideUtilityDependenciesFactory create(
      DeviceManagerModule module, Provider<TextUtils> textUtilsProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<ZipUtils> zipUtilsProvider,
      Provider<CRCUtils> crcUtilsProvider, Provider<ClassicMacUtils> classicMacUtilsProvider) {
    return new DeviceManagerModule_ProvideUtilityDependenciesFactory(module, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, classicMacUtilsProvider);
  }

  public static UtilityDependencies provideUtilityDependencies(DeviceManagerModule instance,
      TextUtils textUtils, FileUtils fileUtils, ZipUtils zipUtils, CRCUtils crcUtils,
      ClassicMacUtils classicMacUtils) {
    UtilityDependencies dependencies = instance.provideUtilityDependencies(textUtils, fileUtils, zipUtils, crcUtils, classicMacUtils);
    // NullPointerException when the module yields null, rather than handing null to consumers.
    Preconditions.checkNotNullFromProvides(dependencies);
    return dependencies;
  }
}

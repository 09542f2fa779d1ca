package com.daltanor.audio.cloudmanifest.util;

import android.content.Context;

import com.daltanor.common.utils.FileReader;

import unnamed.ClassNameRegistry;
import unnamed.Provider2;

/**
 * Builds a new LocalCloudManifestFileReader on every get(); nothing here caches the result, so any
 * sharing of one instance must come from the provider that wraps this factory.
 */
public final class LocalCloudManifestFileReader_Factory implements Provider2 {
  private final Provider2<Context> contextProvider;

  private final Provider2<ClassNameRegistry> jsonProvider;

  private final Provider2<FileReader> fileReaderProvider;

  private LocalCloudManifestFileReader_Factory(Provider2<Context> contextProvider,
      Provider2<ClassNameRegistry> jsonProvider, Provider2<FileReader> fileReaderProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
    this.fileReaderProvider = fileReaderProvider;
  }

  @Override
  public LocalCloudManifestFileReader get() {
    // Each dependency is pulled from its provider at call time, in constructor order: context,
    // json, then fileReader.
    return newInstance(contextProvider.get(), jsonProvider.get(), fileReaderProvider.get());
  }

  public static LocalCloudManifestFileReader_Factory create(
      Provider2<Context> contextProvider, Provider2<ClassNameRegistry> jsonProvider,
      Provider2<FileReader> fileReaderProvider) {
    return new LocalCloudManifestFileReader_Factory(contextProvider, jsonProvider, fileReaderProvider);
  }

  /**
   * Direct construction path that bypasses the providers; arguments are passed through unchanged.
   */
  public static LocalCloudManifestFileReader newInstance(Context context, ClassNameRegistry json,
      FileReader fileReader) {
    return new LocalCloudManifestFileReader(context, json, fileReader);
  }
}

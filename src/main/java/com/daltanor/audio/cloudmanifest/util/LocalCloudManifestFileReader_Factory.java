/*
 * Builds LocalCloudManifestFileReader objects for the dependency graph from three injected
 * providers: a Context, a kotlinx Json instance and a FileReader. create() only stores the
 * providers. get() pulls one value from each and hands them to newInstance(), which calls the
 * reader's constructor, so every get() yields a new reader.
 */
package com.daltanor.audio.cloudmanifest.util;

import android.content.Context;

import com.daltanor.common.utils.FileReader;

import kotlinx.serialization.json.Json;
import dagger.internal.Provider;

public final class LocalCloudManifestFileReader_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<FileReader> fileReaderProvider;

  private LocalCloudManifestFileReader_Factory(Provider<Context> contextProvider,
      Provider<Json> jsonProvider, Provider<FileReader> fileReaderProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
    this.fileReaderProvider = fileReaderProvider;
  }

  @Override
  public LocalCloudManifestFileReader get() {
    // Java evaluates arguments left to right, so the context provider is queried first, then json,
    // then the file reader.
    return newInstance(contextProvider.get(), jsonProvider.get(), fileReaderProvider.get());
  }

  public static LocalCloudManifestFileReader_Factory create(
      Provider<Context> contextProvider, Provider<Json> jsonProvider,
      Provider<FileReader> fileReaderProvider) {
    return new LocalCloudManifestFileReader_Factory(contextProvider, jsonProvider, fileReaderProvider);
  }

  public static LocalCloudManifestFileReader newInstance(Context context, Json json,
      FileReader fileReader) {
    return new LocalCloudManifestFileReader(context, json, fileReader);
  }
}

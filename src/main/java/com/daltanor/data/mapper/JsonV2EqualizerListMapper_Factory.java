/*
 * Builds JsonV2EqualizerListMapper objects for Dagger. Each mapper gets a
 * JsonV2EqualizerListItemMapper taken from the stored provider. create() wires the provider once,
 * and get() resolves it on every call.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonV2EqualizerListMapper_Factory implements Provider<JsonV2EqualizerListMapper> {
  private final Provider<JsonV2EqualizerListItemMapper> listItemMapperProvider;

  private JsonV2EqualizerListMapper_Factory(
      Provider<JsonV2EqualizerListItemMapper> listItemMapperProvider) {
    this.listItemMapperProvider = listItemMapperProvider;
  }

  public static JsonV2EqualizerListMapper_Factory create(
      Provider<JsonV2EqualizerListItemMapper> listItemMapperProvider) {
    return new JsonV2EqualizerListMapper_Factory(listItemMapperProvider);
  }

  public static JsonV2EqualizerListMapper newInstance(
      JsonV2EqualizerListItemMapper listItemMapper) {
    return new JsonV2EqualizerListMapper(listItemMapper);
  }

  @Override
  public JsonV2EqualizerListMapper get() {
    // The item-mapper provider is asked again on each get(), so its own setup decides whether list
    // mappers share one item mapper.
    return newInstance(listItemMapperProvider.get());
  }
}

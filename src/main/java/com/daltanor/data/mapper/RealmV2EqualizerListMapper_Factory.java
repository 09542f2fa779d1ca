/*
 * Supplies RealmV2EqualizerListMapper objects for Dagger, pairing each with a
 * RealmV2EqualizerListItemMapper obtained from the stored provider. The constructor is private, so
 * the factory can only be obtained through create().
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmV2EqualizerListMapper_Factory implements Provider<RealmV2EqualizerListMapper> {
  private final Provider<RealmV2EqualizerListItemMapper> itemMapperProvider;

  private RealmV2EqualizerListMapper_Factory(
      Provider<RealmV2EqualizerListItemMapper> itemMapperProvider) {
    this.itemMapperProvider = itemMapperProvider;
  }

  public static RealmV2EqualizerListMapper_Factory create(
      Provider<RealmV2EqualizerListItemMapper> itemMapperProvider) {
    return new RealmV2EqualizerListMapper_Factory(itemMapperProvider);
  }

  public static RealmV2EqualizerListMapper newInstance(
      RealmV2EqualizerListItemMapper itemMapper) {
    return new RealmV2EqualizerListMapper(itemMapper);
  }

  @Override
  public RealmV2EqualizerListMapper get() {
    // Each get() makes one provider call and creates one new list mapper; nothing is cached
    // between calls.
    return newInstance(itemMapperProvider.get());
  }
}

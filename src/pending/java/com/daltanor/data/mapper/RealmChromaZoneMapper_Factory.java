/*
 * Supplies RealmChromaZoneMapper objects for Dagger, each wrapping a RealmChromaModeMapper taken
 * from the stored provider. RealmChromaConfigurationMapper_Factory in turn takes a provider of
 * this type.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmChromaZoneMapper_Factory implements Provider<RealmChromaZoneMapper> {
  private final Provider<RealmChromaModeMapper> realmChromaModeMapperProvider;

  private RealmChromaZoneMapper_Factory(
      Provider<RealmChromaModeMapper> realmChromaModeMapperProvider) {
    this.realmChromaModeMapperProvider = realmChromaModeMapperProvider;
  }

  public static RealmChromaZoneMapper_Factory create(
      Provider<RealmChromaModeMapper> realmChromaModeMapperProvider) {
    return new RealmChromaZoneMapper_Factory(realmChromaModeMapperProvider);
  }

  public static RealmChromaZoneMapper newInstance(RealmChromaModeMapper realmChromaModeMapper) {
    return new RealmChromaZoneMapper(realmChromaModeMapper);
  }

  @Override
  public RealmChromaZoneMapper get() {
    // The mode mapper is resolved on each call, and a new zone mapper is returned each time.
    return newInstance(realmChromaModeMapperProvider.get());
  }
}

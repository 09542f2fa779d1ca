/*
 * Supplies RealmChromaConfigurationMapper objects for Dagger, each built around a
 * RealmChromaZoneMapper. The zone mapper type is itself built by RealmChromaZoneMapper_Factory
 * from a RealmChromaModeMapper, so the factories in this package form a chain from configuration
 * to zone to mode.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmChromaConfigurationMapper_Factory implements Provider<RealmChromaConfigurationMapper> {
  private final Provider<RealmChromaZoneMapper> realmChromaZoneMapperProvider;

  private RealmChromaConfigurationMapper_Factory(
      Provider<RealmChromaZoneMapper> realmChromaZoneMapperProvider) {
    this.realmChromaZoneMapperProvider = realmChromaZoneMapperProvider;
  }

  public static RealmChromaConfigurationMapper_Factory create(
      Provider<RealmChromaZoneMapper> realmChromaZoneMapperProvider) {
    return new RealmChromaConfigurationMapper_Factory(realmChromaZoneMapperProvider);
  }

  public static RealmChromaConfigurationMapper newInstance(
      RealmChromaZoneMapper realmChromaZoneMapper) {
    return new RealmChromaConfigurationMapper(realmChromaZoneMapper);
  }

  @Override
  public RealmChromaConfigurationMapper get() {
    // Each call fetches a zone mapper from the provider and wraps it in a new configuration
    // mapper.
    return newInstance(realmChromaZoneMapperProvider.get());
  }
}

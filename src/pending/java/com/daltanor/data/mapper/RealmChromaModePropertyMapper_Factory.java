/*
 * Supplies RealmChromaModePropertyMapper objects for Dagger by combining a ChromaPropertyIdMapper
 * with a RealmChromaPropertyCustomizationMapper. create() stores both providers. get() resolves
 * the id mapper first, then the customization mapper, and hands both to the constructor. The
 * customization mapper type has its own argument-free factory in this package.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmChromaModePropertyMapper_Factory implements Provider<RealmChromaModePropertyMapper> {
  /**
   * These are providers rather than instances, so whether each get() receives fresh dependencies
   * depends on how those providers are set up.
   */
  private final Provider<ChromaPropertyIdMapper> chromaPropertyIdMapperProvider;

  private final Provider<RealmChromaPropertyCustomizationMapper> realmChromaPropertyCustomizationMapperProvider;

  private RealmChromaModePropertyMapper_Factory(
      Provider<ChromaPropertyIdMapper> chromaPropertyIdMapperProvider,
      Provider<RealmChromaPropertyCustomizationMapper> realmChromaPropertyCustomizationMapperProvider) {
    this.chromaPropertyIdMapperProvider = chromaPropertyIdMapperProvider;
    this.realmChromaPropertyCustomizationMapperProvider = realmChromaPropertyCustomizationMapperProvider;
  }

  public static RealmChromaModePropertyMapper_Factory create(
      Provider<ChromaPropertyIdMapper> chromaPropertyIdMapperProvider,
      Provider<RealmChromaPropertyCustomizationMapper> realmChromaPropertyCustomizationMapperProvider) {
    return new RealmChromaModePropertyMapper_Factory(chromaPropertyIdMapperProvider, realmChromaPropertyCustomizationMapperProvider);
  }

  public static RealmChromaModePropertyMapper newInstance(
      ChromaPropertyIdMapper chromaPropertyIdMapper,
      RealmChromaPropertyCustomizationMapper realmChromaPropertyCustomizationMapper) {
    // Builds the mapper from ready dependencies. get() funnels through here, so both routes
    // construct it identically.
    return new RealmChromaModePropertyMapper(chromaPropertyIdMapper, realmChromaPropertyCustomizationMapper);
  }

  @Override
  public RealmChromaModePropertyMapper get() {
    return newInstance(chromaPropertyIdMapperProvider.get(), realmChromaPropertyCustomizationMapperProvider.get());
  }
}

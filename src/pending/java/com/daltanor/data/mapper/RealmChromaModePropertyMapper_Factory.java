package com.daltanor.data.mapper;

import unnamed.Provider2;

/**
 * Factory combining a property-id mapper and a customization mapper; both are fetched anew through
 * providers on each get().
 */
public final class RealmChromaModePropertyMapper_Factory implements Provider2<RealmChromaModePropertyMapper> {
  private final Provider2<ChromaPropertyIdMapper> chromaPropertyIdMapperProvider;

  private final Provider2<RealmChromaPropertyCustomizationMapper> realmChromaPropertyCustomizationMapperProvider;

  private RealmChromaModePropertyMapper_Factory(
      Provider2<ChromaPropertyIdMapper> chromaPropertyIdMapperProvider,
      Provider2<RealmChromaPropertyCustomizationMapper> realmChromaPropertyCustomizationMapperProvider) {
    this.chromaPropertyIdMapperProvider = chromaPropertyIdMapperProvider;
    this.realmChromaPropertyCustomizationMapperProvider = realmChromaPropertyCustomizationMapperProvider;
  }

  public static RealmChromaModePropertyMapper_Factory create(
      Provider2<ChromaPropertyIdMapper> chromaPropertyIdMapperProvider,
      Provider2<RealmChromaPropertyCustomizationMapper> realmChromaPropertyCustomizationMapperProvider) {
    return new RealmChromaModePropertyMapper_Factory(chromaPropertyIdMapperProvider, realmChromaPropertyCustomizationMapperProvider);
  }

  /**
   * Parameter order mirrors the RealmChromaModePropertyMapper constructor; swapping the two would
   * fail to compile since their types differ.
   */
  public static RealmChromaModePropertyMapper newInstance(
      ChromaPropertyIdMapper chromaPropertyIdMapper,
      RealmChromaPropertyCustomizationMapper realmChromaPropertyCustomizationMapper) {
    return new RealmChromaModePropertyMapper(chromaPropertyIdMapper, realmChromaPropertyCustomizationMapper);
  }

  @Override
  public RealmChromaModePropertyMapper get() {
    // Each call asks both providers, so the result holds whatever instances they hand out at that
    // moment.
    return newInstance(chromaPropertyIdMapperProvider.get(), realmChromaPropertyCustomizationMapperProvider.get());
  }
}

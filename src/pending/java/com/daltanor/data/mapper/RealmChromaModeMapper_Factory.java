/*
 * Supplies RealmChromaModeMapper objects for Dagger from three dependencies: a
 * RealmChromaModePropertyMapper, a RealmChromaPropertyLevelMapper and a TextUtils. create() stores
 * one provider per dependency. get() resolves them in that order and passes them to newInstance,
 * which forwards them unchanged to the constructor. RealmChromaZoneMapper_Factory takes a provider
 * of the resulting type.
 */
package com.daltanor.data.mapper;

import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class RealmChromaModeMapper_Factory implements Provider<RealmChromaModeMapper> {
  /**
   * All three providers are kept unresolved until get(), so building this factory never creates a
   * mapper.
   */
  private final Provider<RealmChromaModePropertyMapper> realmChromaModePropertyMapperProvider;

  private final Provider<RealmChromaPropertyLevelMapper> realmChromaPropertyLevelMapperProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private RealmChromaModeMapper_Factory(
      Provider<RealmChromaModePropertyMapper> realmChromaModePropertyMapperProvider,
      Provider<RealmChromaPropertyLevelMapper> realmChromaPropertyLevelMapperProvider,
      Provider<TextUtils> textUtilsProvider) {
    this.realmChromaModePropertyMapperProvider = realmChromaModePropertyMapperProvider;
    this.realmChromaPropertyLevelMapperProvider = realmChromaPropertyLevelMapperProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  public static RealmChromaModeMapper_Factory create(
      Provider<RealmChromaModePropertyMapper> realmChromaModePropertyMapperProvider,
      Provider<RealmChromaPropertyLevelMapper> realmChromaPropertyLevelMapperProvider,
      Provider<TextUtils> textUtilsProvider) {
    return new RealmChromaModeMapper_Factory(realmChromaModePropertyMapperProvider, realmChromaPropertyLevelMapperProvider, textUtilsProvider);
  }

  public static RealmChromaModeMapper newInstance(
      RealmChromaModePropertyMapper realmChromaModePropertyMapper,
      RealmChromaPropertyLevelMapper realmChromaPropertyLevelMapper, TextUtils textUtils) {
    return new RealmChromaModeMapper(realmChromaModePropertyMapper, realmChromaPropertyLevelMapper, textUtils);
  }

  @Override
  public RealmChromaModeMapper get() {
    // Java evaluates arguments left to right, so the three providers are resolved in order. If the
    // mode-property provider throws, the other two are never asked.
    return newInstance(realmChromaModePropertyMapperProvider.get(), realmChromaPropertyLevelMapperProvider.get(), textUtilsProvider.get());
  }
}

package com.daltanor.data.mapper;

import unnamed.Provider2;

/**
 * Zone mapper wraps a mode mapper; get() resolves that mode mapper through its provider each time.
 */
public final class RealmChromaZoneMapper_Factory implements Provider2<RealmChromaZoneMapper> {
  private final Provider2<RealmChromaModeMapper> realmChromaModeMapperProvider;

  private RealmChromaZoneMapper_Factory(
      Provider2<RealmChromaModeMapper> realmChromaModeMapperProvider) {
    this.realmChromaModeMapperProvider = realmChromaModeMapperProvider;
  }

  public static RealmChromaZoneMapper_Factory create(
      Provider2<RealmChromaModeMapper> realmChromaModeMapperProvider) {
    return new RealmChromaZoneMapper_Factory(realmChromaModeMapperProvider);
  }

  /**
   * Construction path for callers holding a ready RealmChromaModeMapper.
   */
  public static RealmChromaZoneMapper newInstance(RealmChromaModeMapper realmChromaModeMapper) {
    return new RealmChromaZoneMapper(realmChromaModeMapper);
  }

  @Override
  public RealmChromaZoneMapper get() {
    return newInstance(realmChromaModeMapperProvider.get());
  }
}

package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmDeviceMapper_Factory implements Provider<RealmDeviceMapper> {
  /**
   * There is one provider per constructor argument. They are only stored here and are not called
   * until get().
   */
  private final Provider<RealmImageMapper> realmImageMapperProvider;

  private final Provider<RealmExtraUrlsMapper> realmExtraUrlsMapperProvider;

  private final Provider<RealmStringDataMapper> realmStringDataMapperProvider;

  private final Provider<RealmScanParamMapper> realmScanParamMapperProvider;

  private final Provider<RealmFirmwareMapper> realmFirmwareMapperProvider;

  private final Provider<RealmCopyrightMapper> realmCopyrightMapperProvider;

  private RealmDeviceMapper_Factory(Provider<RealmImageMapper> realmImageMapperProvider,
      Provider<RealmExtraUrlsMapper> realmExtraUrlsMapperProvider,
      Provider<RealmStringDataMapper> realmStringDataMapperProvider,
      Provider<RealmScanParamMapper> realmScanParamMapperProvider,
      Provider<RealmFirmwareMapper> realmFirmwareMapperProvider,
      Provider<RealmCopyrightMapper> realmCopyrightMapperProvider) {
    this.realmImageMapperProvider = realmImageMapperProvider;
    this.realmExtraUrlsMapperProvider = realmExtraUrlsMapperProvider;
    this.realmStringDataMapperProvider = realmStringDataMapperProvider;
    this.realmScanParamMapperProvider = realmScanParamMapperProvider;
    this.realmFirmwareMapperProvider = realmFirmwareMapperProvider;
    this.realmCopyrightMapperProvider = realmCopyrightMapperProvider;
  }

  /**
   * Every parameter has a distinct type, so reordering them in the call below fails to compile
   * rather than silently mixing up dependencies.
   */
  public static RealmDeviceMapper_Factory create(
      Provider<RealmImageMapper> realmImageMapperProvider,
      Provider<RealmExtraUrlsMapper> realmExtraUrlsMapperProvider,
      Provider<RealmStringDataMapper> realmStringDataMapperProvider,
      Provider<RealmScanParamMapper> realmScanParamMapperProvider,
      Provider<RealmFirmwareMapper> realmFirmwareMapperProvider,
      Provider<RealmCopyrightMapper> realmCopyrightMapperProvider) {
    return new RealmDeviceMapper_Factory(realmImageMapperProvider, realmExtraUrlsMapperProvider, realmStringDataMapperProvider, realmScanParamMapperProvider, realmFirmwareMapperProvider, realmCopyrightMapperProvider);
  }

  /**
   * Builds a mapper from ready-made dependencies without any providers. get() routes through here,
   * so both paths construct the mapper the same way.
   */
  public static RealmDeviceMapper newInstance(RealmImageMapper realmImageMapper,
      RealmExtraUrlsMapper realmExtraUrlsMapper, RealmStringDataMapper realmStringDataMapper,
      RealmScanParamMapper realmScanParamMapper, RealmFirmwareMapper realmFirmwareMapper,
      RealmCopyrightMapper realmCopyrightMapper) {
    return new RealmDeviceMapper(realmImageMapper, realmExtraUrlsMapper, realmStringDataMapper, realmScanParamMapper, realmFirmwareMapper, realmCopyrightMapper);
  }

  @Override
  public RealmDeviceMapper get() {
    return newInstance(realmImageMapperProvider.get(), realmExtraUrlsMapperProvider.get(), realmStringDataMapperProvider.get(), realmScanParamMapperProvider.get(), realmFirmwareMapperProvider.get(), realmCopyrightMapperProvider.get());
  }
}

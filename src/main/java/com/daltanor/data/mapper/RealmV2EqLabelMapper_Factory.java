/*
 * Supplies RealmV2EqLabelMapper objects for Dagger, building each one around a
 * RealmV2EqLabelItemMapper fetched from the provider stored by create().
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmV2EqLabelMapper_Factory implements Provider<RealmV2EqLabelMapper> {
  private final Provider<RealmV2EqLabelItemMapper> labelItemMapperProvider;

  private RealmV2EqLabelMapper_Factory(
      Provider<RealmV2EqLabelItemMapper> labelItemMapperProvider) {
    this.labelItemMapperProvider = labelItemMapperProvider;
  }

  public static RealmV2EqLabelMapper_Factory create(
      Provider<RealmV2EqLabelItemMapper> labelItemMapperProvider) {
    return new RealmV2EqLabelMapper_Factory(labelItemMapperProvider);
  }

  public static RealmV2EqLabelMapper newInstance(RealmV2EqLabelItemMapper labelItemMapper) {
    return new RealmV2EqLabelMapper(labelItemMapper);
  }

  @Override
  public RealmV2EqLabelMapper get() {
    // The item mapper is requested here, not when the factory is built, so a failure in its
    // provider only surfaces on the first get().
    return newInstance(labelItemMapperProvider.get());
  }
}

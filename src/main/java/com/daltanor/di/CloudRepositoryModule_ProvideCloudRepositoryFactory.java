/*
 * Supplies DataRepository by passing a DataRepositoryImpl to the static
 * CloudRepositoryModule.INSTANCE, so this factory stores no module. get() fetches the
 * implementation from its provider and returns whatever the module hands back, after a null check.
 */
package com.daltanor.di;

import com.daltanor.data.datasource.DataRepositoryImpl;
import com.daltanor.domain.repository.DataRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CloudRepositoryModule_ProvideCloudRepositoryFactory implements Provider {
  private final Provider dataRepositoryImplProvider;

  private CloudRepositoryModule_ProvideCloudRepositoryFactory(
      Provider dataRepositoryImplProvider) {
    this.dataRepositoryImplProvider = dataRepositoryImplProvider;
  }

  @Override
  public DataRepository get() {
    return provideCloudRepository((DataRepositoryImpl) dataRepositoryImplProvider.get());
  }

  public static CloudRepositoryModule_ProvideCloudRepositoryFactory create(
      Provider dataRepositoryImplProvider) {
    return new CloudRepositoryModule_ProvideCloudRepositoryFactory(dataRepositoryImplProvider);
  }

  public static DataRepository provideCloudRepository(DataRepositoryImpl dataRepositoryImpl) {
    DataRepository repository = CloudRepositoryModule.INSTANCE.provideCloudRepository(dataRepositoryImpl);
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // repository.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}

package com.daltanor.di;

import com.daltanor.data.room.AudioAppDatabase;
import com.daltanor.data.room.dao.JsonCacheDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that provides instances of the {@link JsonCacheDao} type.
 *
 * @see RoomModule#provideJsonCacheDao(AudioAppDatabase)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RoomModule_ProvideJsonCacheDaoFactory implements Provider<JsonCacheDao> {
  private final Provider<AudioAppDatabase> databaseProvider;

  private RoomModule_ProvideJsonCacheDaoFactory(Provider<AudioAppDatabase> databaseProvider) {
    // The database is supplied lazily through a provider and is resolved only when a DAO is
    // requested.
    this.databaseProvider = databaseProvider;
  }

  @Override
  public JsonCacheDao get() {
    // Each call resolves the database and requests the DAO again, with nothing cached here.
    return provideJsonCacheDao(databaseProvider.get());
  }

  /**
   * Creates a new {@code RoomModule_ProvideJsonCacheDaoFactory}.
   */
  public static RoomModule_ProvideJsonCacheDaoFactory create(
      Provider<AudioAppDatabase> databaseProvider) {
    // Instances can be made only through create(), because the constructor is private.
    return new RoomModule_ProvideJsonCacheDaoFactory(databaseProvider);
  }

  /**
   * Returns the {@link JsonCacheDao} provided by {@link RoomModule}.
   *
   * @see RoomModule#provideJsonCacheDao(AudioAppDatabase)
   */
  public static JsonCacheDao provideJsonCacheDao(AudioAppDatabase database) {
    // The module is reached through its INSTANCE singleton, and no module is injected.
    JsonCacheDao dao = RoomModule.INSTANCE.provideJsonCacheDao(database);
    // A null DAO is rejected here instead of failing at the first query.
    Preconditions.checkNotNull(dao);
    return dao;
  }
}

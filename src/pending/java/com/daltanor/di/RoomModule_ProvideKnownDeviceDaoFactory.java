package com.daltanor.di;

import com.daltanor.data.room.AudioAppDatabase;
import com.daltanor.data.room.dao.KnownDeviceDao;

import unnamed.NullChecks;
import unnamed.Provider2;

/**
 * Factory that provides instances of the {@link KnownDeviceDao} type.
 *
 * @see RoomModule#provideKnownDeviceDao(AudioAppDatabase)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RoomModule_ProvideKnownDeviceDaoFactory implements Provider2<KnownDeviceDao> {
  private final Provider2<AudioAppDatabase> databaseProvider;

  private RoomModule_ProvideKnownDeviceDaoFactory(Provider2<AudioAppDatabase> databaseProvider) {
    // The database provider decides which database instance backs each DAO this factory returns.
    this.databaseProvider = databaseProvider;
  }

  @Override
  public KnownDeviceDao get() {
    // Every call asks for the DAO again using the database the provider currently returns.
    return provideKnownDeviceDao(databaseProvider.get());
  }

  /**
   * Creates a new {@code RoomModule_ProvideKnownDeviceDaoFactory}.
   */
  public static RoomModule_ProvideKnownDeviceDaoFactory create(
      Provider2<AudioAppDatabase> databaseProvider) {
    // Construction is only through create(), because the constructor is private.
    return new RoomModule_ProvideKnownDeviceDaoFactory(databaseProvider);
  }

  /**
   * Returns the {@link KnownDeviceDao} provided by {@link RoomModule}.
   *
   * @see RoomModule#provideKnownDeviceDao(AudioAppDatabase)
   */
  public static KnownDeviceDao provideKnownDeviceDao(AudioAppDatabase database) {
    // The module is reached through INSTANCE, so it is never passed in as a dependency.
    KnownDeviceDao dao = RoomModule.INSTANCE.provideKnownDeviceDao(database);
    // A null DAO fails here at injection time, before any query runs.
    NullChecks.checkNotNull(dao);
    return dao;
  }
}

/*
 * Gives the graph a KnownDeviceDao taken from the audio database. It calls the module's singleton
 * INSTANCE directly, so the factory holds no module and create needs only the database provider.
 * Each get call resolves the database and asks the module for the DAO, rejecting null. Whether
 * DAOs share one database depends on the provider passed in.
 */
package com.daltanor.di;

import com.daltanor.data.room.AudioAppDatabase;
import com.daltanor.data.room.dao.KnownDeviceDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that provides instances of the {@link KnownDeviceDao} type.
 *
 * @see RoomModule#provideKnownDeviceDao(AudioAppDatabase)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RoomModule_ProvideKnownDeviceDaoFactory implements Provider<KnownDeviceDao> {
  // The sole dependency, and it is resolved on every get call.
  private final Provider<AudioAppDatabase> databaseProvider;

  private RoomModule_ProvideKnownDeviceDaoFactory(Provider<AudioAppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public KnownDeviceDao get() {
    return provideKnownDeviceDao(databaseProvider.get());
  }

  /**
   * Creates a new {@code RoomModule_ProvideKnownDeviceDaoFactory}.
   */
  public static RoomModule_ProvideKnownDeviceDaoFactory create(
      Provider<AudioAppDatabase> databaseProvider) {
    return new RoomModule_ProvideKnownDeviceDaoFactory(databaseProvider);
  }

  /**
   * Returns the {@link KnownDeviceDao} provided by {@link RoomModule}.
   *
   * @see RoomModule#provideKnownDeviceDao(AudioAppDatabase)
   */
  public static KnownDeviceDao provideKnownDeviceDao(AudioAppDatabase database) {
    // Uses the module's static INSTANCE rather than an injected module, which is why create takes
    // no module argument.
    KnownDeviceDao dao = RoomModule.INSTANCE.provideKnownDeviceDao(database);
    // A null DAO from the module raises a NullPointerException here.
    Preconditions.checkNotNull(dao);
    return dao;
  }
}

package com.daltanor.di;

import android.content.Context;

import com.daltanor.data.room.AudioAppDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that provides instances of the {@link AudioAppDatabase} type.
 *
 * @see RoomModule#provideAudioAppDatabase(Context)
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RoomModule_ProvideAudioAppDatabaseFactory implements Provider<AudioAppDatabase> {
  // No module field is held because the call goes to the static RoomModule.INSTANCE.
  private final Provider<Context> contextProvider;

  private RoomModule_ProvideAudioAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioAppDatabase get() {
    // Each call asks the module for the database, so any single-instance behaviour depends on
    // scoping or on the module.
    return provideAudioAppDatabase(contextProvider.get());
  }

  /**
   * Creates a new {@code RoomModule_ProvideAudioAppDatabaseFactory}.
   */
  public static RoomModule_ProvideAudioAppDatabaseFactory create(
      Provider<Context> contextProvider) {
    // Construction is only through create(), because the constructor is private.
    return new RoomModule_ProvideAudioAppDatabaseFactory(contextProvider);
  }

  /**
   * Returns the {@link AudioAppDatabase} provided by {@link RoomModule}.
   *
   * @see RoomModule#provideAudioAppDatabase(Context)
   */
  public static AudioAppDatabase provideAudioAppDatabase(Context context) {
    // The module is reached through its INSTANCE singleton and not through an injected module
    // object.
    AudioAppDatabase database = RoomModule.INSTANCE.provideAudioAppDatabase(context);
    // A null database fails here, before any DAO factory uses it.
    Preconditions.checkNotNull(database);
    return database;
  }
}

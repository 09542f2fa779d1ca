/*
 * Builds RealmToRoomMigration objects from three providers captured by create(). Each get()
 * resolves the Context, the RealmManager and the KnownDeviceDao, in that order, and passes them to
 * newInstance, which constructs a new migration object on every call.
 */
package com.daltanor.data.room.migration;

import android.content.Context;

import com.daltanor.data.entity.realm.RealmManager;
import com.daltanor.data.room.dao.KnownDeviceDao;

import dagger.internal.Provider;

public final class RealmToRoomMigration_Factory implements Provider<RealmToRoomMigration> {
  private final Provider<Context> contextProvider;

  private final Provider<RealmManager> realmManagerProvider;

  private final Provider<KnownDeviceDao> knownDeviceDaoProvider;

  private RealmToRoomMigration_Factory(Provider<Context> contextProvider,
      Provider<RealmManager> realmManagerProvider,
      Provider<KnownDeviceDao> knownDeviceDaoProvider) {
    this.contextProvider = contextProvider;
    this.realmManagerProvider = realmManagerProvider;
    this.knownDeviceDaoProvider = knownDeviceDaoProvider;
  }

  @Override
  public RealmToRoomMigration get() {
    // Java evaluates the three get() calls left to right, so if resolving the RealmManager throws,
    // the KnownDeviceDao provider is never asked and no migration object is built.
    return newInstance(contextProvider.get(), realmManagerProvider.get(), knownDeviceDaoProvider.get());
  }

  public static RealmToRoomMigration_Factory create(Provider<Context> contextProvider,
      Provider<RealmManager> realmManagerProvider,
      Provider<KnownDeviceDao> knownDeviceDaoProvider) {
    return new RealmToRoomMigration_Factory(contextProvider, realmManagerProvider, knownDeviceDaoProvider);
  }

  public static RealmToRoomMigration newInstance(Context context, RealmManager realmManager,
      KnownDeviceDao knownDeviceDao) {
    return new RealmToRoomMigration(context, realmManager, knownDeviceDao);
  }
}

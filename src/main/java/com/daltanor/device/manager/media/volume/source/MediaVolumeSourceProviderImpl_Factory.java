/*
 * Supplies MediaVolumeSourceProviderImpl, which needs no dependencies, so one shared factory
 * serves every caller of create.
 */
package com.daltanor.device.manager.media.volume.source;

import dagger.internal.Provider;

public final class MediaVolumeSourceProviderImpl_Factory implements Provider {
  @Override
  public MediaVolumeSourceProviderImpl get() {
    return newInstance();
  }

  public static MediaVolumeSourceProviderImpl_Factory create() {
    // InstanceHolder is initialized on first use, so the shared factory is created lazily and only
    // once; get still builds a new object on each call.
    return InstanceHolder.INSTANCE;
  }

  public static MediaVolumeSourceProviderImpl newInstance() {
    return new MediaVolumeSourceProviderImpl();
  }

  public static final class InstanceHolder {
    static final MediaVolumeSourceProviderImpl_Factory INSTANCE = new MediaVolumeSourceProviderImpl_Factory();

    private InstanceHolder() {}
  }
}

package com.daltanor.device.manager.media.remote;

import com.daltanor.device.model.MediaControl;

import java.util.List;

import unnamed.Provider2;

/**
 * Creates a fresh MediaRemoteProviderImpl per get(), passing through whatever list the provider
 * yields.
 */
public final class MediaRemoteProviderImpl_Factory implements Provider2 {
  private final Provider2 controlsProvider;

  private MediaRemoteProviderImpl_Factory(Provider2 controlsProvider) {
    this.controlsProvider = controlsProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public MediaRemoteProviderImpl get() {
    // The cast is unchecked: element types are not verified here, so a list of other types only
    // fails later on element access.
    return newInstance((List<MediaControl>) controlsProvider.get());
  }

  public static MediaRemoteProviderImpl_Factory create(
      Provider2 controlsProvider) {
    return new MediaRemoteProviderImpl_Factory(controlsProvider);
  }

  public static MediaRemoteProviderImpl newInstance(List<MediaControl> controls) {
    return new MediaRemoteProviderImpl(controls);
  }
}

/*
 * Builds MediaRemoteProviderImpl from a list of MediaControl values taken from one injected
 * provider; create wraps the provider and get resolves it on each call.
 */
package com.daltanor.device.manager.media.remote;

import com.daltanor.device.model.MediaControl;

import java.util.List;

import dagger.internal.Provider;

public final class MediaRemoteProviderImpl_Factory implements Provider {
  private final Provider controlsProvider;

  private MediaRemoteProviderImpl_Factory(Provider controlsProvider) {
    this.controlsProvider = controlsProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public MediaRemoteProviderImpl get() {
    // This cast is unchecked: after erasure only the List type is checked here, so a list holding
    // other element types fails later, when an element is read as a MediaControl.
    return newInstance((List<MediaControl>) controlsProvider.get());
  }

  public static MediaRemoteProviderImpl_Factory create(
      Provider controlsProvider) {
    return new MediaRemoteProviderImpl_Factory(controlsProvider);
  }

  public static MediaRemoteProviderImpl newInstance(List<MediaControl> controls) {
    return new MediaRemoteProviderImpl(controls);
  }
}

/*
 * Creates CustomEqualizerListMapper instances by fetching a JsonCustomEqualizerDeviceMapper from
 * the injected provider on every get(). create() wraps the given provider in a new factory each
 * time, and newInstance() lets callers pass a ready mapper instead of a provider.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class CustomEqualizerListMapper_Factory
  implements Provider
{
  private final Provider jsonCustomEqualizerDeviceMapperProvider;
  
  private CustomEqualizerListMapper_Factory(Provider jsonCustomEqualizerDeviceMapperProvider)
  {
    this.jsonCustomEqualizerDeviceMapperProvider = jsonCustomEqualizerDeviceMapperProvider;
  }
  
  public static CustomEqualizerListMapper_Factory create(Provider jsonCustomEqualizerDeviceMapperProvider)
  {
    return new CustomEqualizerListMapper_Factory(jsonCustomEqualizerDeviceMapperProvider);
  }
  
  public static CustomEqualizerListMapper newInstance(JsonCustomEqualizerDeviceMapper jsonCustomEqualizerDeviceMapper)
  {
    return new CustomEqualizerListMapper(jsonCustomEqualizerDeviceMapper);
  }
  
  @Override
  public CustomEqualizerListMapper get()
  {
    // The provider is queried per call rather than cached, so each list mapper gets whatever the
    // provider hands out at that moment.
    return newInstance((JsonCustomEqualizerDeviceMapper)this.jsonCustomEqualizerDeviceMapperProvider.get());
  }
}

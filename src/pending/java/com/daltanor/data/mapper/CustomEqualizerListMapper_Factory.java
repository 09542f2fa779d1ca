package com.daltanor.data.mapper;

import unnamed.Provider2;

/**
 * Factory for CustomEqualizerListMapper, built around one JsonCustomEqualizerDeviceMapper taken
 * from its provider.
 */
public final class CustomEqualizerListMapper_Factory
  implements Provider2
{
  private final Provider2 jsonCustomEqualizerDeviceMapperProvider;
  
  private CustomEqualizerListMapper_Factory(Provider2 jsonCustomEqualizerDeviceMapperProvider)
  {
    this.jsonCustomEqualizerDeviceMapperProvider = jsonCustomEqualizerDeviceMapperProvider;
  }
  
  public static CustomEqualizerListMapper_Factory create(Provider2 jsonCustomEqualizerDeviceMapperProvider)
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
    // The dependency is fetched anew on each get(), so whether it is shared depends only on that
    // provider; the cast fails if it yields another type.
    return newInstance((JsonCustomEqualizerDeviceMapper)this.jsonCustomEqualizerDeviceMapperProvider.get());
  }
}

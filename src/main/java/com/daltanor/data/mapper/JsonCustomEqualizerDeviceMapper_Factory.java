/*
 * Builds JsonCustomEqualizerDeviceMapper instances, each given a JsonCustomEqualizerMapper from
 * the held provider at get() time. The product has the type that CustomEqualizerListMapper_Factory
 * casts its dependency to.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonCustomEqualizerDeviceMapper_Factory
  implements Provider
{
  private final Provider jsonCustomEqualizerMapperProvider;
  
  private JsonCustomEqualizerDeviceMapper_Factory(Provider jsonCustomEqualizerMapperProvider)
  {
    this.jsonCustomEqualizerMapperProvider = jsonCustomEqualizerMapperProvider;
  }
  
  public static JsonCustomEqualizerDeviceMapper_Factory create(Provider jsonCustomEqualizerMapperProvider)
  {
    return new JsonCustomEqualizerDeviceMapper_Factory(jsonCustomEqualizerMapperProvider);
  }
  
  public static JsonCustomEqualizerDeviceMapper newInstance(JsonCustomEqualizerMapper jsonCustomEqualizerMapper)
  {
    return new JsonCustomEqualizerDeviceMapper(jsonCustomEqualizerMapper);
  }
  
  @Override
  public JsonCustomEqualizerDeviceMapper get()
  {
    // The provider is queried on every call, and any result that is not a
    // JsonCustomEqualizerMapper fails at this cast.
    return newInstance((JsonCustomEqualizerMapper)this.jsonCustomEqualizerMapperProvider.get());
  }
}

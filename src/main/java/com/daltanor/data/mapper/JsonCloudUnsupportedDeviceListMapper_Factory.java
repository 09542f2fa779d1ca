/*
 * Builds JsonCloudUnsupportedDeviceListMapper objects around a JsonUnsupportedDeviceListMapper
 * drawn from the held provider at each get(). create() returns a new factory on every call.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonCloudUnsupportedDeviceListMapper_Factory
  implements Provider
{
  /**
   * get() casts whatever this provider yields to JsonUnsupportedDeviceListMapper, so it must
   * supply that type; any other type throws ClassCastException.
   */
  private final Provider jsonDeviceListMapperProvider;
  
  private JsonCloudUnsupportedDeviceListMapper_Factory(Provider jsonDeviceListMapperProvider)
  {
    this.jsonDeviceListMapperProvider = jsonDeviceListMapperProvider;
  }
  
  public static JsonCloudUnsupportedDeviceListMapper_Factory create(Provider jsonDeviceListMapperProvider)
  {
    return new JsonCloudUnsupportedDeviceListMapper_Factory(jsonDeviceListMapperProvider);
  }
  
  public static JsonCloudUnsupportedDeviceListMapper newInstance(JsonUnsupportedDeviceListMapper jsonUnsupportedDeviceListMapper)
  {
    return new JsonCloudUnsupportedDeviceListMapper(jsonUnsupportedDeviceListMapper);
  }
  
  @Override
  public JsonCloudUnsupportedDeviceListMapper get()
  {
    return newInstance((JsonUnsupportedDeviceListMapper)this.jsonDeviceListMapperProvider.get());
  }
}

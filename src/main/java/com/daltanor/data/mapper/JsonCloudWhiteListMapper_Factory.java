/*
 * Supplies JsonCloudWhiteListMapper instances, each built around a JsonDeviceListMapper fetched
 * from the stored provider when get() runs; the factory holds no other state.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonCloudWhiteListMapper_Factory
  implements Provider
{
  private final Provider jsonDeviceListMapperProvider;
  
  private JsonCloudWhiteListMapper_Factory(Provider jsonDeviceListMapperProvider)
  {
    this.jsonDeviceListMapperProvider = jsonDeviceListMapperProvider;
  }
  
  public static JsonCloudWhiteListMapper_Factory create(Provider jsonDeviceListMapperProvider)
  {
    return new JsonCloudWhiteListMapper_Factory(jsonDeviceListMapperProvider);
  }
  
  public static JsonCloudWhiteListMapper newInstance(JsonDeviceListMapper jsonDeviceListMapper)
  {
    return new JsonCloudWhiteListMapper(jsonDeviceListMapper);
  }
  
  @Override
  public JsonCloudWhiteListMapper get()
  {
    // Every call builds a new mapper, so whether the inner JsonDeviceListMapper is shared depends
    // only on the provider.
    return newInstance((JsonDeviceListMapper)this.jsonDeviceListMapperProvider.get());
  }
}

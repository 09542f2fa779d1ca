/*
 * Builds JsonCloudManifestMapper objects from a JsonDeviceMapper and a JsonCategoryMapper, both
 * fetched from the two stored providers each time get() runs. create() returns a new factory on
 * every call rather than a shared one.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonCloudManifestMapper_Factory
  implements Provider
{
  private final Provider jsonDeviceMapperProvider;
  private final Provider jsonCategoryMapperProvider;
  
  private JsonCloudManifestMapper_Factory(Provider jsonDeviceMapperProvider, Provider jsonCategoryMapperProvider)
  {
    this.jsonDeviceMapperProvider = jsonDeviceMapperProvider;
    this.jsonCategoryMapperProvider = jsonCategoryMapperProvider;
  }
  
  public static JsonCloudManifestMapper_Factory create(Provider jsonDeviceMapperProvider, Provider jsonCategoryMapperProvider)
  {
    return new JsonCloudManifestMapper_Factory(jsonDeviceMapperProvider, jsonCategoryMapperProvider);
  }
  
  public static JsonCloudManifestMapper newInstance(JsonDeviceMapper jsonDeviceMapper, JsonCategoryMapper jsonCategoryMapper)
  {
    return new JsonCloudManifestMapper(jsonDeviceMapper, jsonCategoryMapper);
  }
  
  @Override
  public JsonCloudManifestMapper get()
  {
    // Arguments are evaluated left to right, so the device mapper provider runs before the
    // category one. Every call yields a new manifest mapper.
    return newInstance((JsonDeviceMapper)this.jsonDeviceMapperProvider.get(), (JsonCategoryMapper)this.jsonCategoryMapperProvider.get());
  }
}

package com.daltanor.data.mapper;

import unnamed.Provider2;

/**
 * Factory for JsonCloudManifestMapper with two dependencies, kept in the same order as the
 * constructor parameters.
 */
public final class JsonCloudManifestMapper_Factory
  implements Provider2
{
  private final Provider2 jsonDeviceMapperProvider;
  private final Provider2 jsonCategoryMapperProvider;
  
  private JsonCloudManifestMapper_Factory(Provider2 jsonDeviceMapperProvider, Provider2 jsonCategoryMapperProvider)
  {
    this.jsonDeviceMapperProvider = jsonDeviceMapperProvider;
    this.jsonCategoryMapperProvider = jsonCategoryMapperProvider;
  }
  
  public static JsonCloudManifestMapper_Factory create(Provider2 jsonDeviceMapperProvider, Provider2 jsonCategoryMapperProvider)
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
    // Both providers are asked on each get(), device mapper first; swapping the arguments would
    // fail the casts because the types differ.
    return newInstance((JsonDeviceMapper)this.jsonDeviceMapperProvider.get(), (JsonCategoryMapper)this.jsonCategoryMapperProvider.get());
  }
}

package com.daltanor.data.mapper;

import unnamed.Provider2;

/**
 * Factory for JsonCategoryListMapper, which depends on a JsonCategoryMapper taken from its
 * provider.
 */
public final class JsonCategoryListMapper_Factory
  implements Provider2
{
  private final Provider2 jsonCategoryMapperProvider;
  
  private JsonCategoryListMapper_Factory(Provider2 jsonCategoryMapperProvider)
  {
    this.jsonCategoryMapperProvider = jsonCategoryMapperProvider;
  }
  
  public static JsonCategoryListMapper_Factory create(Provider2 jsonCategoryMapperProvider)
  {
    return new JsonCategoryListMapper_Factory(jsonCategoryMapperProvider);
  }
  
  public static JsonCategoryListMapper newInstance(JsonCategoryMapper jsonCategoryMapper)
  {
    return new JsonCategoryListMapper(jsonCategoryMapper);
  }
  
  @Override
  public JsonCategoryListMapper get()
  {
    // The provider is asked on each get(); a result that is not a JsonCategoryMapper fails the
    // cast.
    return newInstance((JsonCategoryMapper)this.jsonCategoryMapperProvider.get());
  }
}

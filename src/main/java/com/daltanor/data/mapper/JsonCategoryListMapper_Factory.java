/*
 * Produces JsonCategoryListMapper objects, each wrapping a JsonCategoryMapper that get() draws
 * from the held provider. The provider is set once in the private constructor, which is reachable
 * only through create().
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonCategoryListMapper_Factory
  implements Provider
{
  private final Provider jsonCategoryMapperProvider;
  
  private JsonCategoryListMapper_Factory(Provider jsonCategoryMapperProvider)
  {
    this.jsonCategoryMapperProvider = jsonCategoryMapperProvider;
  }
  
  public static JsonCategoryListMapper_Factory create(Provider jsonCategoryMapperProvider)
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
    // Fails with ClassCastException when the provider returns something that is not a
    // JsonCategoryMapper.
    return newInstance((JsonCategoryMapper)this.jsonCategoryMapperProvider.get());
  }
}

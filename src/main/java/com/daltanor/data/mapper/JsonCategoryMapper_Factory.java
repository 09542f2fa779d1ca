/*
 * Feeds a JsonStringDataMapper from the stored provider into each new JsonCategoryMapper. create()
 * supports building through providers, while newInstance() constructs directly from a mapper the
 * caller already has.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonCategoryMapper_Factory
  implements Provider
{
  private final Provider jsonStringDataMapperProvider;
  
  private JsonCategoryMapper_Factory(Provider jsonStringDataMapperProvider)
  {
    this.jsonStringDataMapperProvider = jsonStringDataMapperProvider;
  }
  
  public static JsonCategoryMapper_Factory create(Provider jsonStringDataMapperProvider)
  {
    return new JsonCategoryMapper_Factory(jsonStringDataMapperProvider);
  }
  
  public static JsonCategoryMapper newInstance(JsonStringDataMapper jsonStringDataMapper)
  {
    return new JsonCategoryMapper(jsonStringDataMapper);
  }
  
  @Override
  public JsonCategoryMapper get()
  {
    // A fresh JsonCategoryMapper is built on every call, and the provider is asked again each
    // time.
    return newInstance((JsonStringDataMapper)this.jsonStringDataMapperProvider.get());
  }
}

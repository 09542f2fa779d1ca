/*
 * Supplies JsonStringDataMapper objects, the type that the category and device mapper factories
 * cast to. create() always returns one shared factory, and each get() builds a new mapper.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonStringDataMapper_Factory
  implements Provider
{
  @Override
  public JsonStringDataMapper get()
  {
    return newInstance();
  }
  
  public static JsonStringDataMapper_Factory create()
  {
    return InstanceHolder.INSTANCE;
  }
  
  public static JsonStringDataMapper newInstance()
  {
    return new JsonStringDataMapper();
  }
  
  public static final class InstanceHolder
  {
    static final JsonStringDataMapper_Factory INSTANCE = new JsonStringDataMapper_Factory();
    
    private InstanceHolder() {}
  }
}

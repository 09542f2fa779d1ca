/*
 * Supplies JsonAppUpdateMapper objects: create() returns a single shared factory, and each get()
 * builds a new mapper with no dependencies.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonAppUpdateMapper_Factory
  implements Provider
{
  @Override
  public JsonAppUpdateMapper get()
  {
    return newInstance();
  }
  
  public static JsonAppUpdateMapper_Factory create()
  {
    return InstanceHolder.INSTANCE;
  }
  
  public static JsonAppUpdateMapper newInstance()
  {
    return new JsonAppUpdateMapper();
  }
  
  public static final class InstanceHolder
  {
    static final JsonAppUpdateMapper_Factory INSTANCE = new JsonAppUpdateMapper_Factory();
    
    private InstanceHolder() {}
  }
}

/*
 * Supplies JsonV2EqLabelNameMapper objects, the dependency that JsonV2EqLabelItemMapper_Factory
 * casts to. create() returns one shared factory, and each get() builds a new mapper.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonV2EqLabelNameMapper_Factory
  implements Provider
{
  @Override
  public JsonV2EqLabelNameMapper get()
  {
    return newInstance();
  }
  
  public static JsonV2EqLabelNameMapper_Factory create()
  {
    return InstanceHolder.INSTANCE;
  }
  
  public static JsonV2EqLabelNameMapper newInstance()
  {
    return new JsonV2EqLabelNameMapper();
  }
  
  public static final class InstanceHolder
  {
    static final JsonV2EqLabelNameMapper_Factory INSTANCE = new JsonV2EqLabelNameMapper_Factory();
    
    private InstanceHolder() {}
  }
}

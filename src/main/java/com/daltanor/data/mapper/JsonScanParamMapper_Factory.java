/*
 * Supplies JsonScanParamMapper objects: create() returns a single shared factory, and each get()
 * builds a new mapper with no dependencies.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonScanParamMapper_Factory
  implements Provider
{
  @Override
  public JsonScanParamMapper get()
  {
    return newInstance();
  }
  
  public static JsonScanParamMapper_Factory create()
  {
    return InstanceHolder.INSTANCE;
  }
  
  public static JsonScanParamMapper newInstance()
  {
    return new JsonScanParamMapper();
  }
  
  public static final class InstanceHolder
  {
    static final JsonScanParamMapper_Factory INSTANCE = new JsonScanParamMapper_Factory();
    
    private InstanceHolder() {}
  }
}

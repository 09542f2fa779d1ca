/*
 * Supplies JsonFirmwareMapper objects: create() returns a single shared factory, and each get()
 * builds a new mapper with no dependencies.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonFirmwareMapper_Factory
  implements Provider
{
  @Override
  public JsonFirmwareMapper get()
  {
    return newInstance();
  }
  
  public static JsonFirmwareMapper_Factory create()
  {
    return InstanceHolder.INSTANCE;
  }
  
  public static JsonFirmwareMapper newInstance()
  {
    return new JsonFirmwareMapper();
  }
  
  public static final class InstanceHolder
  {
    static final JsonFirmwareMapper_Factory INSTANCE = new JsonFirmwareMapper_Factory();
    
    private InstanceHolder() {}
  }
}

/*
 * Supplies JsonDeviceListMapper objects, the type JsonCloudWhiteListMapper_Factory casts to.
 * create() always returns one shared factory, and each get() builds a new mapper.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonDeviceListMapper_Factory
  implements Provider
{
  @Override
  public JsonDeviceListMapper get()
  {
    return newInstance();
  }
  
  public static JsonDeviceListMapper_Factory create()
  {
    return InstanceHolder.INSTANCE;
  }
  
  public static JsonDeviceListMapper newInstance()
  {
    return new JsonDeviceListMapper();
  }
  
  public static final class InstanceHolder
  {
    static final JsonDeviceListMapper_Factory INSTANCE = new JsonDeviceListMapper_Factory();
    
    private InstanceHolder() {}
  }
}

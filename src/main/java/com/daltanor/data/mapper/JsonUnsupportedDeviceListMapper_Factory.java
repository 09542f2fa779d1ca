/*
 * Supplies JsonUnsupportedDeviceListMapper objects: create() returns one shared factory, and each
 * get() builds a new mapper.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonUnsupportedDeviceListMapper_Factory
  implements Provider
{
  @Override
  public JsonUnsupportedDeviceListMapper get()
  {
    return newInstance();
  }
  
  public static JsonUnsupportedDeviceListMapper_Factory create()
  {
    return InstanceHolder.INSTANCE;
  }
  
  public static JsonUnsupportedDeviceListMapper newInstance()
  {
    return new JsonUnsupportedDeviceListMapper();
  }
  
  public static final class InstanceHolder
  {
    /**
     * Initialized once, on the first create() call, through the JVM's class-initialization rules.
     */
    static final JsonUnsupportedDeviceListMapper_Factory INSTANCE = new JsonUnsupportedDeviceListMapper_Factory();
    
    private InstanceHolder() {}
  }
}

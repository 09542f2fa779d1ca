/*
 * Supplies JsonCustomEqualizerMapper objects: one shared factory comes from create(), and each
 * get() or newInstance() call constructs a separate mapper with no dependencies.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonCustomEqualizerMapper_Factory
  implements Provider
{
  @Override
  public JsonCustomEqualizerMapper get()
  {
    return newInstance();
  }
  
  public static JsonCustomEqualizerMapper_Factory create()
  {
    return InstanceHolder.INSTANCE;
  }
  
  public static JsonCustomEqualizerMapper newInstance()
  {
    return new JsonCustomEqualizerMapper();
  }
  
  public static final class InstanceHolder
  {
    static final JsonCustomEqualizerMapper_Factory INSTANCE = new JsonCustomEqualizerMapper_Factory();
    
    private InstanceHolder() {}
  }
}

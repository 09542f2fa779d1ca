/*
 * Supplies JsonV2EqualizerListIteNameMapper objects, the name dependency cast in
 * JsonV2EqualizerListItemMapper_Factory. create() returns one shared factory, and each get()
 * builds a new mapper.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonV2EqualizerListIteNameMapper_Factory
  implements Provider
{
  @Override
  public JsonV2EqualizerListIteNameMapper get()
  {
    return newInstance();
  }
  
  public static JsonV2EqualizerListIteNameMapper_Factory create()
  {
    return InstanceHolder.INSTANCE;
  }
  
  public static JsonV2EqualizerListIteNameMapper newInstance()
  {
    return new JsonV2EqualizerListIteNameMapper();
  }
  
  public static final class InstanceHolder
  {
    static final JsonV2EqualizerListIteNameMapper_Factory INSTANCE = new JsonV2EqualizerListIteNameMapper_Factory();
    
    private InstanceHolder() {}
  }
}

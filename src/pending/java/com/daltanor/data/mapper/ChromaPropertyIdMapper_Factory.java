/*
 * Supplies ChromaPropertyIdMapper objects: create() always returns one shared factory, and each
 * get() or newInstance() call constructs a separate mapper.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class ChromaPropertyIdMapper_Factory
  implements Provider
{
  @Override
  public ChromaPropertyIdMapper get()
  {
    return newInstance();
  }
  
  public static ChromaPropertyIdMapper_Factory create()
  {
    return InstanceHolder.INSTANCE;
  }
  
  public static ChromaPropertyIdMapper newInstance()
  {
    return new ChromaPropertyIdMapper();
  }
  
  public static final class InstanceHolder
  {
    static final ChromaPropertyIdMapper_Factory INSTANCE = new ChromaPropertyIdMapper_Factory();
    
    private InstanceHolder() {}
  }
}

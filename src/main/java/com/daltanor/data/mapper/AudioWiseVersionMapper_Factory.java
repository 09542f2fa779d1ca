/*
 * Supplies AudioWiseVersionMapper objects: one factory instance is shared through create(), and
 * each get() or newInstance() call constructs a separate mapper.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class AudioWiseVersionMapper_Factory
  implements Provider
{
  @Override
  public AudioWiseVersionMapper get()
  {
    return newInstance();
  }
  
  public static AudioWiseVersionMapper_Factory create()
  {
    return InstanceHolder.INSTANCE;
  }
  
  public static AudioWiseVersionMapper newInstance()
  {
    return new AudioWiseVersionMapper();
  }
  
  public static final class InstanceHolder
  {
    /**
     * Created on the first access to InstanceHolder, which is the first create() call; the JVM
     * runs class initialization once, so every caller gets this same object.
     */
    static final AudioWiseVersionMapper_Factory INSTANCE = new AudioWiseVersionMapper_Factory();
    
    private InstanceHolder() {}
  }
}

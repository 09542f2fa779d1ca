/*
 * Supplies RealmLogger objects through the Provider interface: create() always hands back one
 * shared factory, while each get() call builds a new RealmLogger.
 */
package com.daltanor.data.entity.realm;

import dagger.internal.Provider;

public final class RealmLogger_Factory
  implements Provider
{
  @Override
  public RealmLogger get()
  {
    return newInstance();
  }
  
  public static RealmLogger_Factory create()
  {
    return InstanceHolder.INSTANCE;
  }
  
  public static RealmLogger newInstance()
  {
    return new RealmLogger();
  }
  
  public static final class InstanceHolder
  {
    static final RealmLogger_Factory INSTANCE = new RealmLogger_Factory();
    
    private InstanceHolder() {}
  }
}

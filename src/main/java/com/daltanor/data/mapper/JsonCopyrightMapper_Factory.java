/*
 * Creates JsonCopyrightMapper objects configured with an app environment string, which get() reads
 * from the provider on each call and casts to String.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonCopyrightMapper_Factory
  implements Provider
{
  private final Provider appEnvironmentProvider;
  
  private JsonCopyrightMapper_Factory(Provider appEnvironmentProvider)
  {
    this.appEnvironmentProvider = appEnvironmentProvider;
  }
  
  public static JsonCopyrightMapper_Factory create(Provider appEnvironmentProvider)
  {
    return new JsonCopyrightMapper_Factory(appEnvironmentProvider);
  }
  
  public static JsonCopyrightMapper newInstance(String appEnvironment)
  {
    return new JsonCopyrightMapper(appEnvironment);
  }
  
  @Override
  public JsonCopyrightMapper get()
  {
    // A non-String value from the provider throws ClassCastException, while a null passes the cast
    // and reaches the constructor.
    return newInstance((String)this.appEnvironmentProvider.get());
  }
}

package com.daltanor.data.mapper;

import unnamed.Provider2;

/**
 * Factory for JsonCopyrightMapper; its only dependency is an environment String, not a mapper.
 */
public final class JsonCopyrightMapper_Factory
  implements Provider2
{
  private final Provider2 appEnvironmentProvider;
  
  private JsonCopyrightMapper_Factory(Provider2 appEnvironmentProvider)
  {
    this.appEnvironmentProvider = appEnvironmentProvider;
  }
  
  public static JsonCopyrightMapper_Factory create(Provider2 appEnvironmentProvider)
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
    // The provider must yield a String; any other type fails the cast when get() is called.
    return newInstance((String)this.appEnvironmentProvider.get());
  }
}

package com.daltanor.data.mapper;

import unnamed.Provider2;

/**
 * Factory for JsonExtraUrlsMapper; its only dependency is an environment String.
 */
public final class JsonExtraUrlsMapper_Factory
  implements Provider2
{
  private final Provider2 appEnvironmentProvider;
  
  private JsonExtraUrlsMapper_Factory(Provider2 appEnvironmentProvider)
  {
    this.appEnvironmentProvider = appEnvironmentProvider;
  }
  
  public static JsonExtraUrlsMapper_Factory create(Provider2 appEnvironmentProvider)
  {
    return new JsonExtraUrlsMapper_Factory(appEnvironmentProvider);
  }
  
  public static JsonExtraUrlsMapper newInstance(String appEnvironment)
  {
    return new JsonExtraUrlsMapper(appEnvironment);
  }
  
  @Override
  public JsonExtraUrlsMapper get()
  {
    // The provider must yield a String; any other type fails the cast when get() is called.
    return newInstance((String)this.appEnvironmentProvider.get());
  }
}

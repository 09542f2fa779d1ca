package com.daltanor.data.mapper;

import dagger.internal.Provider;

/**
 * Factory for JsonExtraUrlsMapper; its only dependency is an environment String.
 */
public final class JsonExtraUrlsMapper_Factory
  implements Provider
{
  private final Provider appEnvironmentProvider;
  
  private JsonExtraUrlsMapper_Factory(Provider appEnvironmentProvider)
  {
    this.appEnvironmentProvider = appEnvironmentProvider;
  }
  
  public static JsonExtraUrlsMapper_Factory create(Provider appEnvironmentProvider)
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

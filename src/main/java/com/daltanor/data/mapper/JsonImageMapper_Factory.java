/*
 * Produces JsonImageMapper objects set up with an app environment String, pulled from the stored
 * provider on every get(). newInstance() takes that string directly for callers that do not go
 * through a provider.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonImageMapper_Factory
  implements Provider
{
  private final Provider appEnvironmentProvider;
  
  private JsonImageMapper_Factory(Provider appEnvironmentProvider)
  {
    this.appEnvironmentProvider = appEnvironmentProvider;
  }
  
  public static JsonImageMapper_Factory create(Provider appEnvironmentProvider)
  {
    return new JsonImageMapper_Factory(appEnvironmentProvider);
  }
  
  public static JsonImageMapper newInstance(String appEnvironment)
  {
    return new JsonImageMapper(appEnvironment);
  }
  
  @Override
  public JsonImageMapper get()
  {
    return newInstance((String)this.appEnvironmentProvider.get());
  }
}

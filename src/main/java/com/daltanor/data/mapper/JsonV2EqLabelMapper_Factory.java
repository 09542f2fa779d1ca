/*
 * Builds JsonV2EqLabelMapper instances around a JsonV2EqLabelItemMapper, which get() pulls from
 * the held provider at call time. That item mapper in turn needs a name mapper, through its own
 * factory.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonV2EqLabelMapper_Factory
  implements Provider
{
  private final Provider labelItemMapperProvider;
  
  private JsonV2EqLabelMapper_Factory(Provider labelItemMapperProvider)
  {
    this.labelItemMapperProvider = labelItemMapperProvider;
  }
  
  public static JsonV2EqLabelMapper_Factory create(Provider labelItemMapperProvider)
  {
    return new JsonV2EqLabelMapper_Factory(labelItemMapperProvider);
  }
  
  public static JsonV2EqLabelMapper newInstance(JsonV2EqLabelItemMapper labelItemMapper)
  {
    return new JsonV2EqLabelMapper(labelItemMapper);
  }
  
  @Override
  public JsonV2EqLabelMapper get()
  {
    // A new label mapper is created on every call.
    return newInstance((JsonV2EqLabelItemMapper)this.labelItemMapperProvider.get());
  }
}

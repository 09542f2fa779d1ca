/*
 * Creates JsonV2EqLabelItemMapper objects, each wrapping a JsonV2EqLabelNameMapper fetched from
 * the stored provider on every get(). create() makes a new factory for each provider it is given.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonV2EqLabelItemMapper_Factory
  implements Provider
{
  private final Provider labelNameMapperProvider;
  
  private JsonV2EqLabelItemMapper_Factory(Provider labelNameMapperProvider)
  {
    this.labelNameMapperProvider = labelNameMapperProvider;
  }
  
  public static JsonV2EqLabelItemMapper_Factory create(Provider labelNameMapperProvider)
  {
    return new JsonV2EqLabelItemMapper_Factory(labelNameMapperProvider);
  }
  
  public static JsonV2EqLabelItemMapper newInstance(JsonV2EqLabelNameMapper labelNameMapper)
  {
    return new JsonV2EqLabelItemMapper(labelNameMapper);
  }
  
  @Override
  public JsonV2EqLabelItemMapper get()
  {
    // The cast throws ClassCastException when the provider returns anything other than a
    // JsonV2EqLabelNameMapper.
    return newInstance((JsonV2EqLabelNameMapper)this.labelNameMapperProvider.get());
  }
}

/*
 * Assembles a JsonV2EqualizerListItemMapper from a name mapper and a label mapper, each drawn from
 * its own provider when get() runs. create() wraps the two providers in a new factory, and
 * newInstance() builds directly from mappers the caller already has.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonV2EqualizerListItemMapper_Factory
  implements Provider
{
  /**
   * Must yield a JsonV2EqualizerListIteNameMapper, the first argument of newInstance().
   */
  private final Provider listItemNameMapperProvider;
  private final Provider listLabelMapperProvider;
  
  /**
   * Both parameters have the same Provider type, so swapping them still compiles and only fails
   * at the casts in get().
   */
  private JsonV2EqualizerListItemMapper_Factory(Provider listItemNameMapperProvider, Provider listLabelMapperProvider)
  {
    this.listItemNameMapperProvider = listItemNameMapperProvider;
    this.listLabelMapperProvider = listLabelMapperProvider;
  }
  
  public static JsonV2EqualizerListItemMapper_Factory create(Provider listItemNameMapperProvider, Provider listLabelMapperProvider)
  {
    return new JsonV2EqualizerListItemMapper_Factory(listItemNameMapperProvider, listLabelMapperProvider);
  }
  
  public static JsonV2EqualizerListItemMapper newInstance(JsonV2EqualizerListIteNameMapper listItemNameMapper, JsonV2EqualizerListLabelMapper listLabelMapper)
  {
    return new JsonV2EqualizerListItemMapper(listItemNameMapper, listLabelMapper);
  }
  
  @Override
  public JsonV2EqualizerListItemMapper get()
  {
    // The name provider is asked first, then the label provider. If the first cast fails, the
    // second provider is never queried and no mapper is built.
    return newInstance((JsonV2EqualizerListIteNameMapper)this.listItemNameMapperProvider.get(), (JsonV2EqualizerListLabelMapper)this.listLabelMapperProvider.get());
  }
}

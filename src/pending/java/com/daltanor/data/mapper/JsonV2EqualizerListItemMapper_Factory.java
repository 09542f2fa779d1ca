package com.daltanor.data.mapper;

import unnamed.Provider2;

/**
 * Factory for JsonV2EqualizerListItemMapper with two dependencies: the item name mapper first,
 * then the list label mapper.
 */
public final class JsonV2EqualizerListItemMapper_Factory
  implements Provider2
{
  private final Provider2 listItemNameMapperProvider;
  private final Provider2 listLabelMapperProvider;
  
  /**
   * Both parameters have the same Provider2 type, so swapping them still compiles and only fails
   * at the casts in get().
   */
  private JsonV2EqualizerListItemMapper_Factory(Provider2 listItemNameMapperProvider, Provider2 listLabelMapperProvider)
  {
    this.listItemNameMapperProvider = listItemNameMapperProvider;
    this.listLabelMapperProvider = listLabelMapperProvider;
  }
  
  public static JsonV2EqualizerListItemMapper_Factory create(Provider2 listItemNameMapperProvider, Provider2 listLabelMapperProvider)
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
    // Both providers are asked on each get(), in field order; each cast fails if its provider
    // yields the wrong type.
    return newInstance((JsonV2EqualizerListIteNameMapper)this.listItemNameMapperProvider.get(), (JsonV2EqualizerListLabelMapper)this.listLabelMapperProvider.get());
  }
}

/*
 * Supplies JsonV2EqualizerListLabelMapper objects through Dagger's Provider interface. The mapper
 * takes no constructor arguments, so a single stateless factory is shared by all callers.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonV2EqualizerListLabelMapper_Factory implements Provider<JsonV2EqualizerListLabelMapper> {
  @Override
  public JsonV2EqualizerListLabelMapper get() {
    // Each call builds a new mapper, so callers never share a mapper object through this factory.
    return newInstance();
  }

  public static JsonV2EqualizerListLabelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsonV2EqualizerListLabelMapper newInstance() {
    return new JsonV2EqualizerListLabelMapper();
  }

  public static final class InstanceHolder {
    static final JsonV2EqualizerListLabelMapper_Factory INSTANCE = new JsonV2EqualizerListLabelMapper_Factory();

    private InstanceHolder() {}
  }
}

/*
 * Resolves the DAO and Json providers on every get call and passes both values to the
 * LaylaRemapDiskCacheImpl constructor. create only stores the providers, and newInstance skips
 * them for callers that already hold both values.
 */
package com.daltanor.device.manager.layla.remap.cache;

import com.daltanor.data.room.dao.JsonCacheDao;

import dagger.internal.Provider;
import kotlinx.serialization.json.Json;

/**
 * Builds LaylaRemapDiskCacheImpl from a JSON cache DAO and a Json, the latter held
 * under the name jsonProvider.
 */
public final class LaylaRemapDiskCacheImpl_Factory implements Provider<LaylaRemapDiskCacheImpl> {
  private final Provider<JsonCacheDao> jsonCacheDaoProvider;

  private final Provider<Json> jsonProvider;

  private LaylaRemapDiskCacheImpl_Factory(Provider<JsonCacheDao> jsonCacheDaoProvider,
      Provider<Json> jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public LaylaRemapDiskCacheImpl get() {
    // The DAO is fetched before the Json, so a failing DAO provider stops the call before the Json
    // provider is asked.
    return newInstance(jsonCacheDaoProvider.get(), jsonProvider.get());
  }

  public static LaylaRemapDiskCacheImpl_Factory create(
      Provider<JsonCacheDao> jsonCacheDaoProvider, Provider<Json> jsonProvider) {
    return new LaylaRemapDiskCacheImpl_Factory(jsonCacheDaoProvider, jsonProvider);
  }

  public static LaylaRemapDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      Json json) {
    return new LaylaRemapDiskCacheImpl(jsonCacheDao, json);
  }
}

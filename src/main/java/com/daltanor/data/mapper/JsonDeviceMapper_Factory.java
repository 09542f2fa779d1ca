package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class JsonDeviceMapper_Factory
  implements Provider
{
  /**
   * Each provider field feeds the newInstance() argument in the same position during get().
   */
  private final Provider jsonImageMapperProvider;
  private final Provider jsonExtraUrlsMapperProvider;
  private final Provider jsonStringDataMapperProvider;
  private final Provider jsonScanParamMapperProvider;
  private final Provider jsonFirmwareMapperProvider;
  private final Provider jsonCopyrightMapperProvider;
  
  /**
   * Every parameter has the same Provider type, so two swapped providers still compile and only
   * fail later as a ClassCastException in get().
   */
  private JsonDeviceMapper_Factory(Provider jsonImageMapperProvider, Provider jsonExtraUrlsMapperProvider, Provider jsonStringDataMapperProvider, Provider jsonScanParamMapperProvider, Provider jsonFirmwareMapperProvider, Provider jsonCopyrightMapperProvider)
  {
    // The providers are stored without null checks; a null provider only shows up as a
    // NullPointerException once get() calls it.
    this.jsonImageMapperProvider = jsonImageMapperProvider;
    this.jsonExtraUrlsMapperProvider = jsonExtraUrlsMapperProvider;
    this.jsonStringDataMapperProvider = jsonStringDataMapperProvider;
    this.jsonScanParamMapperProvider = jsonScanParamMapperProvider;
    this.jsonFirmwareMapperProvider = jsonFirmwareMapperProvider;
    this.jsonCopyrightMapperProvider = jsonCopyrightMapperProvider;
  }
  
  public static JsonDeviceMapper_Factory create(Provider jsonImageMapperProvider, Provider jsonExtraUrlsMapperProvider, Provider jsonStringDataMapperProvider, Provider jsonScanParamMapperProvider, Provider jsonFirmwareMapperProvider, Provider jsonCopyrightMapperProvider)
  {
    return new JsonDeviceMapper_Factory(jsonImageMapperProvider, jsonExtraUrlsMapperProvider, jsonStringDataMapperProvider, jsonScanParamMapperProvider, jsonFirmwareMapperProvider, jsonCopyrightMapperProvider);
  }
  
  public static JsonDeviceMapper newInstance(JsonImageMapper jsonImageMapper, JsonExtraUrlsMapper jsonExtraUrlsMapper, JsonStringDataMapper jsonStringDataMapper, JsonScanParamMapper jsonScanParamMapper, JsonFirmwareMapper jsonFirmwareMapper, JsonCopyrightMapper jsonCopyrightMapper)
  {
    return new JsonDeviceMapper(jsonImageMapper, jsonExtraUrlsMapper, jsonStringDataMapper, jsonScanParamMapper, jsonFirmwareMapper, jsonCopyrightMapper);
  }
  
  @Override
  public JsonDeviceMapper get()
  {
    // All six providers are queried on every call, left to right in argument order, and each
    // result is cast. The first failed cast throws before any mapper is built, and later providers
    // are not called.
    return newInstance((JsonImageMapper)this.jsonImageMapperProvider.get(), (JsonExtraUrlsMapper)this.jsonExtraUrlsMapperProvider.get(), (JsonStringDataMapper)this.jsonStringDataMapperProvider.get(), (JsonScanParamMapper)this.jsonScanParamMapperProvider.get(), (JsonFirmwareMapper)this.jsonFirmwareMapperProvider.get(), (JsonCopyrightMapper)this.jsonCopyrightMapperProvider.get());
  }
}

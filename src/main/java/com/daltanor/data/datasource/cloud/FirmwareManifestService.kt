package com.daltanor.data.datasource.cloud

import com.daltanor.data.entity.json.firmwaremanifest.JsonFirmwareManifestEntity

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Retrofit service for fetching firmware update manifest data from cloud.
 *
 * Uses the @Url annotation to allow dynamic URL construction.
 */
interface FirmwareManifestService {

    /**
     * Fetches the firmware manifest JSON from a dynamic URL.
     *
     * @param url The full URL to the firmware manifest JSON file
     * @return Retrofit Call for the JSON response
     */
    @GET
    fun get(@Url url: String): Call<JsonFirmwareManifestEntity>
}

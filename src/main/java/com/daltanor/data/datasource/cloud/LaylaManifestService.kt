package com.daltanor.data.datasource.cloud

import com.daltanor.data.entity.json.laylamanifest.JsonLaylaManifestEntity

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit service for fetching Layla config data from cloud.
 *
 * File: layla_config.json
 */
interface LaylaManifestService {

    /**
     * Fetches the layla config for the given environment.
     *
     * @param environment The environment name used in the path
     * @param environmentPath The environment path segment
     * @return Retrofit Call for the JSON response
     */
    @GET("Audio/{environment_path}/{environment}/layla_config.json")
    fun get(
        @Path("environment") environment: String,
        @Path("environment_path") environmentPath: String
    ): Call<JsonLaylaManifestEntity>
}

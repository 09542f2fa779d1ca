/*
 * Declares the Retrofit call for the app update manifest, a fixed JSON path resolved against the
 * service's base URL.
 */
package com.daltanor.data.datasource.cloud

import com.daltanor.data.entity.json.appupdate.JsonAppUpdateEntity

import retrofit2.Call
import retrofit2.http.GET

interface AppUpdateService {
    @GET("forceupdate/audio_app_force_update.json")
    fun get(): Call<JsonAppUpdateEntity>
}

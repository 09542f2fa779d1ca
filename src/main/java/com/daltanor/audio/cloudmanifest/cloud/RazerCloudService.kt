/*
 * Declares Retrofit GET endpoints that fetch audio device manifest data from a cloud host, each
 * returning a Call the caller must execute or enqueue. Most URLs are built from an
 * environment_path folder followed by an environment segment, while the equalizer list uses its
 * own common_path. The relative paths are resolved against the base URL of the Retrofit instance
 * that creates this service.
 */
package com.daltanor.audio.cloudmanifest.cloud

import com.daltanor.audio.cloudmanifest.CustomEqualizerListEntity
import com.daltanor.audio.cloudmanifest.JsonCategoryListEntity
import com.daltanor.audio.cloudmanifest.JsonCloudWhiteListEntity
import com.daltanor.audio.cloudmanifest.JsonDeviceEntity
import com.daltanor.audio.cloudmanifest.util.JsonCloudUnsupportedDevicesEntity

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface RazerCloudService {

    /**
     * Both segments are URL-encoded by Retrofit's default, so environmentPath "a/b" becomes
     * "a%2Fb" rather than two folders; with "P" and "E" the request is
     * Audio/P/E/device_categories.json.
     */
    @GET("Audio/{environment_path}/{environment}/device_categories.json")
    fun getCloudDeviceCategories(
        @Path("environment") environment: String,
        @Path("environment_path") environmentPath: String
    ): Call<JsonCategoryListEntity>

    @GET("Audio/{environment_path}/{environment}.zip")
    @Streaming
    fun downloadDevicesZip(
        @Path("environment") environment: String,
        @Path("environment_path") environmentPath: String
    ): Call<ResponseBody>

    /**
     * deviceKey names a single JSON file under the environment's devices folder.
     */
    @GET("Audio/{environment_path}/{environment}/devices/{device_key}.json")
    fun getDevice(
        @Path("environment") environment: String,
        @Path("environment_path") environmentPath: String,
        @Path("device_key") deviceKey: String
    ): Call<JsonDeviceEntity>

    @GET("Audio/{environment_path}/{environment}/whitelist.json")
    fun getWhiteList(
        @Path("environment") environment: String,
        @Path("environment_path") environmentPath: String
    ): Call<JsonCloudWhiteListEntity>

    @GET("Audio/{environment_path}/{environment}/unsupported_devices.json")
    fun getUnsupportedDevices(
        @Path("environment") environment: String,
        @Path("environment_path") environmentPath: String
    ): Call<JsonCloudUnsupportedDevicesEntity>

    /**
     * This path takes no environment, so every environment gets the same equalizer list.
     */
    @GET("Audio/{common_path}/Features/Equalizer/JSON/audio_eq.json")
    fun getCustomEqualizerList(
        @Path("common_path") commonPath: String
    ): Call<CustomEqualizerListEntity>

}

package com.daltanor.data.datasource.cloud

import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerLabelEntity
import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerListEntity

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Retrofit Service for V2 Equalizer Manifest JSON files
 */
interface V2EqualizerManifestService {
    /**
     * Get v2 equalizer list JSON file from dynamic URL
     */
    @GET
    fun getV2EqList(@Url url: String): Call<JsonV2EqualizerListEntity>

    /**
     * Get v2 equalizer label JSON file from dynamic URL
     */
    @GET
    fun getV2EqLabel(@Url url: String): Call<JsonV2EqualizerLabelEntity>

}

/*
 * Retrofit interface describing the WebAuthn cloud endpoints for credential registration,
 * assertion, uuid lookup, user existence checks and user deletion. The GET calls pass their
 * options as path and query values. The POST calls take a raw Cookie header value plus an optional
 * request body. Most calls return an untyped ResponseBody, which the caller has to parse.
 */
package com.tallavik.android.auth.services

import com.tallavik.android.auth.model.WebauthnExistResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IWebauthnCloudService {
    /**
     * Because encoded is true, Retrofit inserts uuid into the path without URL-encoding it, so the
     * caller must pass a value that is already path-safe.
     */
    @GET("makeCredential/{uuid}")
    fun makeCredentialsGet(
        @Path("uuid", encoded = true) uuid: String,
        @Query("authType") authType: String = "platform",
        @Query("userVerification") userVerification: String = "required",
        @Query("attType") attestation: String = "none",
        @Query("residentKeyRequirement") residentKeyRequirement: Boolean = false,
        @Query("txAuthExtension") txAuthExtension: String?
    ): Call<ResponseBody>

    @POST("makeCredential")
    fun makeCredentialsPost(
        @Header("Cookie") session: String,
        @Body body: RequestBody?
    ): Call<ResponseBody>

    /**
     * The parameter named userVerification actually fills the txAuthExtension query; userVer is a
     * separate query parameter.
     */
    @GET("assertion/{uuid}")
    fun assert(
        @Path("uuid", encoded = true) uuid: String,
        @Query("userVer") userVer: String = "discouraged",
        @Query("txAuthExtension") userVerification: String? = null
    ): Call<ResponseBody>

    @POST("assertion")
    fun assertPost(
        @Header("Cookie") session: String,
        @Body body: RequestBody?
    ): Call<ResponseBody>

    @GET("uuid/{secureid}")
    fun getUUid(
        @Path("secureid", encoded = true) secureid: String
    ): Call<ResponseBody>

    @GET("user/{uuid}/exists")
    fun exist(
        @Path("uuid", encoded = true) uuid: String
    ): Call<WebauthnExistResponse>

    /**
     * No path or query value identifies the user here.
     */
    @DELETE("user")
    fun delete(): Call<WebauthnExistResponse>
}

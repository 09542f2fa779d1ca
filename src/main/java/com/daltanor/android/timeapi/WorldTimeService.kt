/*
 * Retrofit interface that requests the current UTC time in seconds, parsed into
 * UnixTimeStampEntity.
 */
package com.daltanor.android.timeapi

import com.daltanor.android.timeapi.data.UnixTimeStampEntity
import retrofit2.Call
import retrofit2.http.GET

interface WorldTimeService {
  @GET("time/api/utc?format=seconds")
  fun get() : Call<UnixTimeStampEntity>
}

package com.daltanor.stt.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The assistant's command API (BuildConfig.AUDIO_COMMAND_URL); the API key is added by
 * ApiKeyInterceptor.
 */
interface AudioCommandService {
    @POST("audio/command")
    suspend fun sendAudioCommand(@Body request: AudioCommandRequest): Response<AudioCommandResponse>
}

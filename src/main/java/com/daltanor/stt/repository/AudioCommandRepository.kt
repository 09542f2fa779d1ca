package com.daltanor.stt.repository

import com.daltanor.stt.api.AudioCommandRequest
import com.daltanor.stt.api.AudioCommandResponse
import com.daltanor.stt.api.AudioCommandService
import java.io.IOException

/**
 * Sends a spoken prompt to the command API. Failures carry the "API Error:" or "Network Error:"
 * text that the view model shows and keeps from being spoken.
 */
class AudioCommandRepository(private val audioCommandService: AudioCommandService) {

    suspend fun sendAudioCommand(prompt: String): Result<AudioCommandResponse> {
        return try {
            val response = audioCommandService.sendAudioCommand(AudioCommandRequest(prompt = prompt))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.success(body)
            } else {
                Result.failure(IOException("API Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: IOException) {
            Result.failure(IOException("Network Error: ${e.message}", e))
        }
    }
}

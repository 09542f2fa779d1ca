package com.daltanor.stt.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.daltanor.data.network.RegionalUrlProvider
import com.daltanor.data.network.RetryInterceptor
import com.daltanor.di.NetworkModule
import com.daltanor.stt.api.AudioCommand
import com.daltanor.stt.security.ApiKeyManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioCommandRepositoryTest {

    /** The repository as the app's component builds it, against the cloud stand-in. */
    private fun repository(): AudioCommandRepository {
        val network = NetworkModule()
        val client = network.provideOkHttpClient(
            network.provideOkHttpClientBuilder(RetryInterceptor(), RegionalUrlProvider(ApplicationProvider.getApplicationContext()))
        )
        val apiKeyManager = ApiKeyManager().apply { initializeApiKey() }
        val builder = network.provideRetrofitBuilderWithAPIKey(client, apiKeyManager, network.provideConverterFactory(network.provideJson()))
        return AudioCommandRepository(network.provideAudioCommandService(builder, "prod"))
    }

    @Test
    fun `a prompt comes back as the answer and device commands, a refusal and a lost server as errors`() = runBlocking {
        val server = CloudServer().start()
        System.setProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY, server.baseUrl)
        val repository = repository()

        val response = repository.sendAudioCommand("turn off noise cancelling and turn on gaming mode").getOrThrow()
        assertEquals(listOf(AudioCommand("setANCMode", listOf("off")), AudioCommand("setGamingMode", listOf("on"))), response.commands)
        assertEquals("Noise cancelling is off. Gaming mode is on.", response.answer)

        assertEquals("API Error: 400 Bad Request", repository.sendAudioCommand(" ").exceptionOrNull()?.message)

        server.close()
        val lost = repository.sendAudioCommand("turn on noise cancelling").exceptionOrNull()?.message.orEmpty()
        assertTrue(lost, lost.startsWith("Network Error: "))
    }
}

package com.daltanor.di

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.daltanor.android.timeapi.WorldTimeService
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.audio.cloudmanifest.cloud.RazerCloudService
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.data.datasource.cloud.AppUpdateService
import com.daltanor.data.datasource.cloud.FirmwareManifestService
import com.daltanor.data.datasource.cloud.LaylaManifestService
import com.daltanor.data.datasource.cloud.V2EqualizerManifestService
import com.daltanor.data.network.RegionalUrlProvider
import com.daltanor.data.network.RetryInterceptor
import com.daltanor.device.BuildConfig
import com.daltanor.stt.api.AudioCommandService
import com.daltanor.stt.security.ApiKeyInterceptor
import com.daltanor.stt.security.ApiKeyManager
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The network bindings: JSON, the HTTP client, the cloud services and the environment's paths.
 * Every cloud service is reached at the base URL of the setting [CLOUD_BASE_URL_PROPERTY], which
 * points at the machine that serves the cloud.
 */
class NetworkModule {

    fun provideApiNumRetries(): Int = BuildConfig.API_NUM_RETRIES

    fun provideAppEnvironment(appConfigRepo: AppConfigurationRepository): String = appConfigRepo.environment

    fun provideAppEnvironmentName(appConfigRepo: AppConfigurationRepository): String = appConfigRepo.environmentName

    fun provideAppEnvironmentPath(appConfigRepo: AppConfigurationRepository): String = appConfigRepo.environmentPath

    fun provideCommonPath(appConfig: AppConfigurationRepository): String = appConfig.commonPath

    fun provideJson(): Json = Json { ignoreUnknownKeys = true }

    fun provideConverterFactory(json: Json): Converter.Factory = json.asConverterFactory("application/json".toMediaType())

    /**
     * Timeouts are stretched by the region's multiplier; the retry interceptor repeats failed calls.
     */
    fun provideOkHttpClientBuilder(retryInterceptor: RetryInterceptor, regionalUrlProvider: RegionalUrlProvider): OkHttpClient.Builder {
        val multiplier = regionalUrlProvider.getTimeoutMultiplier()
        return OkHttpClient.Builder()
            .connectTimeout((BuildConfig.HTTP_CONNECT_TIMEOUT_SECONDS * multiplier).toLong(), TimeUnit.SECONDS)
            .readTimeout((BuildConfig.HTTP_READ_TIMEOUT_SECONDS * multiplier).toLong(), TimeUnit.SECONDS)
            .writeTimeout((BuildConfig.HTTP_WRITE_TIMEOUT_SECONDS * multiplier).toLong(), TimeUnit.SECONDS)
            .addInterceptor(retryInterceptor)
    }

    fun provideOkHttpClient(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient = okHttpClientBuilder.build()

    fun provideRetrofitBuilder(okHttpClient: OkHttpClient, converterFactory: Converter.Factory): Retrofit.Builder =
        Retrofit.Builder().client(okHttpClient).addConverterFactory(converterFactory)

    /**
     * The assistant's command API: the same client, with the API key added to each request.
     */
    fun provideRetrofitBuilderWithAPIKey(
        okHttpClient: OkHttpClient,
        apiKeyManager: ApiKeyManager,
        converterFactory: Converter.Factory
    ): Retrofit.Builder = Retrofit.Builder()
        .client(okHttpClient.newBuilder().addInterceptor(ApiKeyInterceptor(apiKeyManager)).build())
        .addConverterFactory(converterFactory)

    fun provideAudioCommandService(retrofitBuilder: Retrofit.Builder, environment: String): AudioCommandService =
        retrofitBuilder.cloud().create(AudioCommandService::class.java)

    fun provideCloudWhiteListService(retrofitBuilder: Retrofit.Builder, environment: String): RazerCloudService =
        retrofitBuilder.cloud().create(RazerCloudService::class.java)

    fun provideAppUpdateService(retrofitBuilder: Retrofit.Builder, environment: String): AppUpdateService =
        retrofitBuilder.cloud().create(AppUpdateService::class.java)

    fun provideLaylaManifestService(retrofitBuilder: Retrofit.Builder, environment: String): LaylaManifestService =
        retrofitBuilder.cloud().create(LaylaManifestService::class.java)

    fun provideFirmwareManifestService(retrofitBuilder: Retrofit.Builder, environment: String): FirmwareManifestService =
        retrofitBuilder.cloud().create(FirmwareManifestService::class.java)

    fun provideV2EqualizerService(retrofitBuilder: Retrofit.Builder): V2EqualizerManifestService =
        retrofitBuilder.cloud().create(V2EqualizerManifestService::class.java)

    fun provideWorldTimeService(retrofitBuilder: Retrofit.Builder): WorldTimeService =
        retrofitBuilder.cloud().create(WorldTimeService::class.java)

    /**
     * The CFU list's path of the environment's CFU URL, for the common path, on the cloud host.
     */
    fun provideCFUJsonUrl(environment: String, commonPath: String): String {
        val template = if (environment == "prod" || environment == "pre-prod") BuildConfig.CFU_PROD_PATH else BuildConfig.CFU_STAGING_PATH
        return cloudBaseUrl().toHttpUrl().resolve(String.format(template, commonPath).toHttpUrl().encodedPath.removePrefix("/")).toString()
    }

    fun provideCfuManager(
        context: Context,
        coroutineScopes: CoroutineScopes,
        cfuJsonUrl: String,
        json: Json,
        okHttpClient: OkHttpClient
    ): CFUUpdateManager = CFUUpdateManager(context, json, cfuJsonUrl, coroutineScopes, okHttpClient)

    fun provideImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context)
        .memoryCache { MemoryCache.Builder(context).maxSizePercent(BuildConfig.IMAGE_CACHE_MEMORY_PERCENT).build() }
        .diskCache {
            DiskCache.Builder()
                .directory(context.cacheDir.resolve("image_cache"))
                .maxSizeBytes(BuildConfig.IMAGE_CACHE_DISK_SIZE_MB * 1024 * 1024)
                .build()
        }
        .build()

    /**
     * Analytics takes its token from the cloud host; the tree holds no API key, and the stream is
     * named by the environment.
     */
    fun provideRazerAnalyticsURL(environment: String): String = cloudBaseUrl() + "analytics/token"

    fun provideRazerAnalyticsKey(environment: String): String = ""

    fun provideRazerAnalyticsStreamName(environment: String): String = "audio-app-$environment"

    private fun Retrofit.Builder.cloud(): Retrofit = baseUrl(cloudBaseUrl()).build()

    private fun cloudBaseUrl(): String = checkNotNull(System.getProperty(CLOUD_BASE_URL_PROPERTY)) {
        "Set $CLOUD_BASE_URL_PROPERTY to the cloud's base URL before the app starts"
    }

    companion object {
        /** The setting (a system property) that holds the cloud's base URL, such as http://127.0.0.1:8080/ */
        const val CLOUD_BASE_URL_PROPERTY = "cloud.base.url"
    }
}

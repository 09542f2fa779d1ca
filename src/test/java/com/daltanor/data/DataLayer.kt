package com.daltanor.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.daltanor.common.data.repository.NetworkStateRepositoryImpl
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.DateHelper
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.datasource.DataRepositoryImpl_Factory
import com.daltanor.data.datasource.disk.AppEnvironmentDiskCacheImpl
import com.daltanor.data.datasource.disk.ChromaConfigDiskCacheImpl_Factory
import com.daltanor.data.datasource.disk.CloudDeviceCategoryDiskCacheImpl
import com.daltanor.data.datasource.disk.CloudDeviceDiskCacheImpl
import com.daltanor.data.datasource.disk.CloudUnsupportedDeviceListDiskCacheImpl
import com.daltanor.data.datasource.disk.CloudV2EqualizerLabelDiskCacheImpl
import com.daltanor.data.datasource.disk.CloudV2EqualizerListDiskCacheImpl
import com.daltanor.data.datasource.disk.CloudWhiteListDiskCacheImpl
import com.daltanor.data.datasource.disk.CustomEqualizerListDiskCacheImpl
import com.daltanor.data.datasource.disk.FirmwareManifestDiskCacheImpl
import com.daltanor.data.datasource.disk.KnownDevicesDiskCacheImpl
import com.daltanor.data.datasource.disk.UnixTimeDiskCacheImpl
import com.daltanor.data.datasource.memory.AppUpdateManifestMemCacheImpl
import com.daltanor.data.datasource.memory.LaylaManifestMemCacheImpl
import com.daltanor.data.mapper.*
import com.daltanor.data.network.RegionalUrlProvider
import com.daltanor.data.network.RetryInterceptor
import com.daltanor.di.AppConfigurationModule
import com.daltanor.di.NetworkModule
import com.daltanor.di.RoomModule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.cloud.CloudServer

/**
 * The data layer joined as the app's Hilt component joins it (DaggerAudioApp_HiltComponents_SingletonC),
 * with the cloud stand-in running and the `cloud.base.url` setting pointing at it.
 */
class DataLayer : AutoCloseable {
    val context: Context = ApplicationProvider.getApplicationContext()
    val server = CloudServer().start().also { System.setProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY, it.baseUrl) }

    init {
        online(context)
    }

    private val network = NetworkModule()
    val json = network.provideJson()
    val prefs = SharedPreferencesUtils(context)
    val scopes = CoroutineScopes()
    val localeUtils = LocaleUtils()
    val networkState = NetworkStateRepositoryImpl(context)
    val database = RoomModule.provideAudioAppDatabase(context)
    val jsonCacheDao = RoomModule.provideJsonCacheDao(database)
    val knownDeviceDao = RoomModule.provideKnownDeviceDao(database)

    private val appConfig = AppConfigurationModule().provideAppConfigurationRepository(AppEnvironmentDiskCacheImpl(prefs))
    val environment = network.provideAppEnvironment(appConfig)
    private val regional = RegionalUrlProvider(context)
    val okHttpClient = network.provideOkHttpClient(network.provideOkHttpClientBuilder(RetryInterceptor(), regional))
    private val retrofit = network.provideRetrofitBuilder(okHttpClient, network.provideConverterFactory(json))

    val cloudDeviceDiskCache = CloudDeviceDiskCacheImpl(
        jsonCacheDao,
        RealmDeviceMapper(RealmImageMapper(), RealmExtraUrlsMapper(), RealmStringDataMapper(), RealmScanParamMapper(), RealmFirmwareMapper(), RealmCopyrightMapper()),
        ProductListJsonMapper(localeUtils), json
    )
    val categoryDiskCache = CloudDeviceCategoryDiskCacheImpl(jsonCacheDao, RealmCategoryMapper(RealmStringDataMapper()), json)
    val customEqualizerListDiskCache = CustomEqualizerListDiskCacheImpl(prefs, json, CustomEqualizerListMapper(JsonCustomEqualizerDeviceMapper(JsonCustomEqualizerMapper())))
    val chromaConfigDiskCache = ChromaConfigDiskCacheImpl_Factory.newInstance(jsonCacheDao, json)
    val unixTimeCache = UnixTimeDiskCacheImpl(prefs)
    val firmwareManifestDiskCache = FirmwareManifestDiskCacheImpl(prefs, json)
    val laylaManifestMemCache = LaylaManifestMemCacheImpl()
    val v2EqualizerListDiskCache = CloudV2EqualizerListDiskCacheImpl(jsonCacheDao, RealmV2EqualizerListMapper(RealmV2EqualizerListItemMapper()), json)
    val v2EqualizerLabelDiskCache = CloudV2EqualizerLabelDiskCacheImpl(jsonCacheDao, RealmV2EqLabelMapper(RealmV2EqLabelItemMapper()), json)
    val knownDevicesDiskCache = KnownDevicesDiskCacheImpl(knownDeviceDao, RoomKnownDeviceMapper(cloudDeviceDiskCache, localeUtils), cloudDeviceDiskCache, ProductListJsonMapper(localeUtils))

    val dataRepository = DataRepositoryImpl_Factory.newInstance(
        networkState,
        network.provideWorldTimeService(retrofit),
        network.provideCloudWhiteListService(retrofit, environment),
        network.provideAppUpdateService(retrofit, environment),
        network.provideLaylaManifestService(retrofit, environment),
        network.provideFirmwareManifestService(retrofit, environment),
        network.provideV2EqualizerService(retrofit),
        JsonCloudWhiteListMapper(JsonDeviceListMapper()),
        JsonCloudUnsupportedDeviceListMapper(JsonUnsupportedDeviceListMapper()),
        JsonDeviceMapper(JsonImageMapper(environment), JsonExtraUrlsMapper(environment), JsonStringDataMapper(), JsonScanParamMapper(), JsonFirmwareMapper(), JsonCopyrightMapper(environment)),
        JsonCategoryListMapper(JsonCategoryMapper(JsonStringDataMapper())),
        JsonAppUpdateMapper(),
        JsonV2EqualizerListMapper(JsonV2EqualizerListItemMapper(JsonV2EqualizerListIteNameMapper(), JsonV2EqualizerListLabelMapper())),
        JsonV2EqLabelMapper(JsonV2EqLabelItemMapper(JsonV2EqLabelNameMapper())),
        network.provideApiNumRetries(),
        29, // AppModule.provideAppVersion()
        AppUpdateManifestMemCacheImpl(),
        laylaManifestMemCache,
        customEqualizerListDiskCache,
        unixTimeCache,
        firmwareManifestDiskCache,
        CloudWhiteListDiskCacheImpl(jsonCacheDao, json),
        CloudUnsupportedDeviceListDiskCacheImpl(jsonCacheDao, json),
        cloudDeviceDiskCache,
        categoryDiskCache,
        v2EqualizerListDiskCache,
        v2EqualizerLabelDiskCache,
        prefs,
        DateHelper(),
        scopes,
        json,
        regional,
        network.provideAppEnvironmentName(appConfig),
        network.provideAppEnvironmentPath(appConfig),
        network.provideCommonPath(appConfig),
    )

    override fun close() {
        database.close()
        server.close()
    }

    companion object {
        /** The emulator-less host: Robolectric's connectivity service reports a Wi-Fi network with internet. */
        fun online(context: Context) {
            val cm = context.getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
        }
    }
}

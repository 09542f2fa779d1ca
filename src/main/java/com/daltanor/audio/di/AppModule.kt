/*
 * Supplies app-wide singletons to Hilt: system and pairing helpers, shared coroutine scopes, a
 * broadcast helper, package info, the API key manager, network state and feedback helpers. Several
 * providers build a concrete implementation and return it cast to its interface, so callers inject
 * the interface type. The pairing helpers depend on SystemUtils and CoroutineScopes, which Hilt
 * resolves from the providers in this module. Providers without Singleton build a fresh object for
 * each injection.
 */
package com.daltanor.audio.di

import android.content.Context
import android.content.pm.PackageInfo
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.util.FeedbackHelper
import com.daltanor.audio.util.FeedbackHelperImpl
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.data.repository.NetworkStateRepositoryImpl
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.ClassicMacUtilsImpl
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.LaylaPairingHelper
import com.daltanor.common.utils.LaylaPairingHelperImpl
import com.daltanor.common.utils.LocalBroadcastUtils
import com.daltanor.common.utils.LocalBroadcastUtilsImpl
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.PairingHelperImpl
import com.daltanor.common.utils.SystemUtils
import com.daltanor.stt.security.ApiKeyManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {


    @Provides
    @Singleton
    fun provideUtilities(@ApplicationContext context: Context) = SystemUtils(context)

    /**
     * Has no scope, so each injection point gets a new FileUtils.
     */
    @Provides
    fun provideFileUtils() = FileUtils()

    @Provides
    @Singleton
    fun provideLaylaPairingHelper(
        @ApplicationContext context: Context,
        coroutineScopes: CoroutineScopes,
        systemUtils: SystemUtils,
    ) = LaylaPairingHelperImpl(context, systemUtils, coroutineScopes) as LaylaPairingHelper

    @Provides
    @Singleton
    fun providePairingHelper(
        @ApplicationContext context: Context,
        coroutineScopes: CoroutineScopes,
        systemUtils: SystemUtils,
    ) = PairingHelperImpl(context, systemUtils, coroutineScopes) as PairingHelper

    @Provides
    @Singleton
    fun provideClassicMacAddress() = ClassicMacUtilsImpl() as ClassicMacUtils

    @Provides
    @Singleton
    fun provideCoroutineScopes() = CoroutineScopes()

    @Provides
    @Singleton
    fun provideLocalBroadcastUtils() = LocalBroadcastUtilsImpl() as LocalBroadcastUtils

    @Provides
    @Singleton
    fun provideAppVersion(): Int {
        // Get version name and return the Major version number
        val versionName = "29.0.0.1774242563"
        // The text before the first dot becomes the result, so "29.0.0.1774242563" yields 29. A
        // string without a dot is parsed whole, and a non-numeric first part throws
        // NumberFormatException.
        return versionName.split(".").first().toInt()
    }

    @Provides
    @Singleton
    fun providePackageInfo(@ApplicationContext context: Context): PackageInfo {
        // Flags of 0 request only the basic package fields.
        return context.packageManager.getPackageInfo(context.packageName, 0)
    }

    @Provides
    @Singleton
    fun provideApiKeyManager(): ApiKeyManager {
        return ApiKeyManager()
    }

    @Provides
    @Singleton
    fun provideNetworkUtils(
        @ApplicationContext context: Context
    ): NetworkStateRepository {
        return NetworkStateRepositoryImpl(context)
    }

    @Provides
    @Singleton
    fun provideFeedbackHelper(
        @ApplicationContext context: Context,
        commonParams: CommonParams
    ) = FeedbackHelperImpl(context, commonParams = commonParams) as FeedbackHelper

    /**
     * Has no scope, so each injection point gets a new V4ProtocolUtils.
     */
    @Provides
    fun provideRazerV4ProtocolUtils() = V4ProtocolUtils()
}

package com.daltanor.device.manager.impl.blackshark.v3.equalizer

/**
 * Syncs the cloud EQ list by delegating to the V2 manifest download and cache.
 */
suspend fun BlackSharkV3EqualizerProviderImpl.syncCloudEqListEither() = downloadAndCacheV2EqManifest()

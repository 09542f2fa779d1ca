package com.daltanor.device.manager.impl.blackshark.v3.equalizer

/**
 * Syncs cloud EQ labels by delegating to the V2 label manifest download and cache.
 */
suspend fun BlackSharkV3EqualizerProviderImpl.syncCloudEqLabelEither() = downloadAndCacheV2EqLabelManifest()

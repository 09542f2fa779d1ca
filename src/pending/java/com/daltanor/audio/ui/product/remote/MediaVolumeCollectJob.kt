package com.daltanor.audio.ui.product.remote

import com.daltanor.device.model.MediaState
import kotlinx.coroutines.flow.Flow

internal class MediaVolumeCollectJob(
    private val combinedFlow: Flow<Pair<Pair<MediaState, MediaState>, Pair<MediaState, MediaState>>>,
    private val viewModel: RemoteViewModel,
) {
    /**
     * Suspends for as long as the combined flow emits; each emission is handed to one collector
     * bound to this view model.
     */
    suspend fun collect() {
        combinedFlow
            .collect(MediaVolumeCollector(viewModel))
    }
}

package com.daltanor.audio.ui.product.remote

import com.daltanor.device.model.MediaState

/**
 * Nests the four states as ((source, sink), (sourceVolume, sinkVolume)); the collector reads them
 * by this exact position.
 */
fun combineMediaStates(
    sourceFlow: MediaState,
    sinkFlow: MediaState,
    sourceVolumeFlow: MediaState,
    sinkVolumeFlow: MediaState,
): Pair<Pair<MediaState, MediaState>, Pair<MediaState, MediaState>> {
    return Pair(Pair(sourceFlow, sinkFlow), Pair(sourceVolumeFlow, sinkVolumeFlow))
}

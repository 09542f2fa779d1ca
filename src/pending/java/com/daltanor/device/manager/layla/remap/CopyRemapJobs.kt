package com.daltanor.device.manager.layla.remap

import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

/**
 * Waits for every copy write job before refreshing state, so the state for profileId reflects only
 * completed writes.
 */
internal suspend fun awaitRemapJobsAndUpdate(
    remapJobs: List<Job>,
    impl: LaylaRemapProviderImpl,
    profileId: Int,
) {
    remapJobs.joinAll()
    impl.updateRemapStateAfterCopy(profileId)
}

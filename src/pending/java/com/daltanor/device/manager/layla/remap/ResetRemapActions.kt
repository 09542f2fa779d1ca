/*
 * Resets chosen actions of one profile: each non-empty group of key/default pairs becomes one
 * reset payload launched as a job, and the in-memory state is rewritten and saved only after the
 * job list is joined. It reaches directly into the provider's internal state, builders and scope.
 */
package com.daltanor.device.manager.layla.remap

import com.daltanor.device.manager.layla.remap.model.LaylaRemapState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Writes the reset commands for the top, source and dial actions in parallel, waits for them,
 * then sets those actions back to their defaults in the state and saves it.
 */
internal suspend fun resetRemapActions(
    topActions: List<Pair<String, Int>>,
    impl: LaylaRemapProviderImpl,
    profileId: Int,
    remapJobs: MutableList<Job>,
    sourceActions: List<Pair<String, Int>>,
    dialActions: List<Pair<String, Int>>,
) {
    // Empty groups are skipped, so no payload or job is created for them; a null payload from the
    // builder also queues nothing.
    if (topActions.isNotEmpty()) {
        val payload = impl.buildResetRemapCommand(
            profileId = profileId,
            actionKey = "TOP_",
            actions = topActions,
        )
        if (payload != null) {
            remapJobs.add(
                impl.coroutineScopes.singleThread.launch {
                    impl.laylaRemapReadWriteHandler.setRemap(impl.bleProvider, payload)
                },
            )
        }
    }

    if (sourceActions.isNotEmpty()) {
        val payload = impl.buildResetRemapCommand(
            profileId = profileId,
            actionKey = "SOURCE_",
            actions = sourceActions,
        )
        if (payload != null) {
            remapJobs.add(
                impl.coroutineScopes.singleThread.launch {
                    impl.laylaRemapReadWriteHandler.setRemap(impl.bleProvider, payload)
                },
            )
        }
    }

    if (dialActions.isNotEmpty()) {
        val payload = impl.buildResetRemapCommand(
            profileId = profileId,
            actionKey = "DIAL",
            actions = dialActions,
        )
        if (payload != null) {
            remapJobs.add(
                impl.coroutineScopes.singleThread.launch {
                    impl.laylaRemapReadWriteHandler.setRemap(impl.bleProvider, payload)
                },
            )
        }
    }

    // Suspends until every job in the shared list completes, so the state is updated only after
    // the queued writes finish.
    remapJobs.joinAll()

    // Only the matching profile's remap is rewritten: its actions whose key appears as a pair's
    // first element in a group get that group's defaults, and the profile is flagged default.
    impl._laylaRemapState.update { current: LaylaRemapState ->
        val newRemapList = current.remapList.map { remap ->
            if (remap.profileId == profileId) {
                remap.copy(
                    supportedActions = remap.supportedActions.map { supportedAction ->
                        when {
                            // Checks run in order top, source, dial, so a key listed in several
                            // groups takes the first matching group's defaults.
                            topActions.map { it.first }.contains(supportedAction.actionKey) -> {
                                impl.updateActionToDefault(
                                    action = supportedAction,
                                    defaultSettings = topActions,
                                )
                            }

                            sourceActions.map { it.first }.contains(supportedAction.actionKey) -> {
                                impl.updateActionToDefault(
                                    action = supportedAction,
                                    defaultSettings = sourceActions,
                                )
                            }

                            dialActions.map { it.first }.contains(supportedAction.actionKey) -> {
                                impl.updateActionToDefault(
                                    action = supportedAction,
                                    defaultSettings = dialActions,
                                )
                            }

                            else -> supportedAction
                        }
                    },
                    isDefault = true,
                )
            } else {
                remap
            }
        }
        current.copy(
            remapList = newRemapList,
            isResponseExpired = false,
        )
    }
    // Saves the value read after update returns, which is the state just written unless another
    // update ran in between.
    impl.saveLaylaRemapStateToDisk(impl._laylaRemapState.value)
}

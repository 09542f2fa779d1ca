/*
 * Immutable firmware version lists, one single list and one pair of lists, each empty by default.
 */
package com.daltanor.device.model

import io.github.g00fy2.versioncompare.Version

data class FirmwareState(
    val versions: List<Version> = emptyList(),
    val versionsPair: Pair<List<Version>, List<Version>> = Pair(emptyList(), emptyList()),
)

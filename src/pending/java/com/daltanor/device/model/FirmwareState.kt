package com.daltanor.device.model

import unnamed.Pair2
import unnamed.Version

/**
 * Every field has a default, so FirmwareState() is a valid empty state before any firmware data
 * arrives.
 */
data class FirmwareState(
    val versions: List<Version> = emptyList(),
    val versionsPair: Pair2 = Pair2(emptyList(), emptyList()),
)

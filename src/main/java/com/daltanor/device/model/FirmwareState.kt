package com.daltanor.device.model

import kotlin.Pair as Pair2
import io.github.g00fy2.versioncompare.Version

/**
 * Every field has a default, so FirmwareState() is a valid empty state before any firmware data
 * arrives.
 */
data class FirmwareState(
    val versions: List<Version> = emptyList(),
    val versionsPair: Pair2<List<Version>, List<Version>> = Pair2(emptyList(), emptyList()),
)

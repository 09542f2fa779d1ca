/*
 * Holds firmware version data, either one parsed version or an array of them, each with its
 * version string.
 */
package com.daltanor.device.model

import io.github.g00fy2.versioncompare.Version

sealed class FirmwareData {
    data class SingleVersion(
        val version: Version,
        val versionString: String
    )

    data class MultiVersion(
        val versions: Array<Version>,
        val versionString: String
    ) {
        /**
         * Compares the array by contents, because generated equality would compare only array
         * references.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MultiVersion

            if (!versions.contentEquals(other.versions)) return false
            if (versionString != other.versionString) return false

            return true
        }

        /**
         * Uses the content hash so that objects equal by equals also hash alike.
         */
        override fun hashCode(): Int {
            var result = versions.contentHashCode()
            result = 31 * result + versionString.hashCode()
            return result
        }
    }
}

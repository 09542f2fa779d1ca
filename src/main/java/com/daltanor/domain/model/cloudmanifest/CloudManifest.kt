/*
 * Pairs a manifest timestamp with the cloud devices it lists.
 */
package com.daltanor.domain.model.cloudmanifest

data class CloudManifest(val timestamp: String, val cloudDevices:List<CloudDevice>) {
}

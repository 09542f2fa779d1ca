/*
 * Private suspend step that reports true to its caller unconditionally.
 */
package com.daltanor.data.datasource

private suspend fun downloadAndCacheAppUpdateManifest(): Boolean {
    return true
}

/*
 * Packs a url and its availability flag into the Pair shape that CfuUpdateCollector consumes.
 */
package com.daltanor.audiocompanion.ui.dashboard

internal fun pairCfuUpdate(url: String?, available: Boolean): Pair<String?, Boolean> {
    return url to available
}

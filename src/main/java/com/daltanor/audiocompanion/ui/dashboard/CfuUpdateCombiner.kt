/*
 * Pairs an update URL with its show flag, returning both unchanged as a Pair.
 */
package com.daltanor.audiocompanion.ui.dashboard

internal class CfuUpdateCombiner :
    (String?, Boolean) -> Pair<String?, Boolean> {
    override fun invoke(url: String?, shouldShow: Boolean): Pair<String?, Boolean> {
        return url to shouldShow
    }
}

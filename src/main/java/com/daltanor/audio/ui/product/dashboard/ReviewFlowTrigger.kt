/*
 * One no-argument callback with no result; each implementer decides what requesting the review
 * flow does.
 */
package com.daltanor.audio.ui.product.dashboard

interface ReviewFlowTrigger {
    fun onRequestReviewFlow()
}

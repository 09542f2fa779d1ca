/*
 * Cancel navigation simply delegates to navigateTo with its default arguments.
 */
package com.daltanor.audio.ui.product.pair

private suspend fun PairViewModel.navigateAfterCancel() {
    navigateTo()
}

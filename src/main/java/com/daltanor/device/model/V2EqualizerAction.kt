/*
 * Defines every equalizer command as a sealed hierarchy, so `when` expressions over these cases
 * can be checked for exhaustiveness by the compiler.
 */
package com.daltanor.device.model

import com.daltanor.common.domain.model.Equalizer

sealed class V2EqualizerAction {
    data class SetActive(val id: Int) : V2EqualizerAction()
    data class SetValues(val values: List<Equalizer>) : V2EqualizerAction()
    data class SetBandValue(val id: Int, val index: Int, val value: Int) : V2EqualizerAction()
    data class SetBandValues(val values: List<Int>) : V2EqualizerAction()
    data class SetBandValuesForSingleEqualizer(val id: Int, val values: List<Int>) : V2EqualizerAction()
    data class ResetBandValues(val id: Int) : V2EqualizerAction()
    data class ReorderListItem(val values: List<Pair<Int, Int>>) : V2EqualizerAction()
    /**
     * A single shared instance, because this command carries no data.
     */
    data object BackPreviousScreen : V2EqualizerAction()
}

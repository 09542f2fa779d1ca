/*
 * Sorts Equalizer entries by their pos field in ascending order, using the same comparison as
 * ActionSetValuesPosComparator.
 */
package com.daltanor.device.manager.impl.blackshark.v3.equalizer

import com.daltanor.common.domain.model.Equalizer

import java.util.Comparator

class UpdateStatePosComparator : Comparator<Equalizer> {
    override fun compare(first: Equalizer, second: Equalizer): Int {
        return compareValues(first.pos, second.pos)
    }
}

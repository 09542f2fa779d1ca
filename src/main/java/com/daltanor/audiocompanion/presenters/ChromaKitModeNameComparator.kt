/*
 * Orders objects by chromaName after casting both to ChromaKitMode; any other type throws
 * ClassCastException.
 */
package com.daltanor.audiocompanion.presenters

import com.dorlaren.model.ChromaKitMode

class ChromaKitModeNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val modei1 = o1 as ChromaKitMode
        val modei2 = o2 as ChromaKitMode
        return compareValues(modei1.chromaName, modei2.chromaName)
    }
}

/*
 * Subtype of the pair that adds no state or behaviour.
 */
package com.daltanor.audiocompanion.model;

public final class LaylaEventAndButtonPairReset extends LaylaEventAndButtonPair {
    public LaylaEventAndButtonPairReset(LaylaAction laylaAction) {
        super(laylaAction);
    }
}

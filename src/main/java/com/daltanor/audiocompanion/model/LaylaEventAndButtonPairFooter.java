/*
 * Subtype of the pair that adds no state or behaviour.
 */
package com.daltanor.audiocompanion.model;

public final class LaylaEventAndButtonPairFooter extends LaylaEventAndButtonPair {
    public LaylaEventAndButtonPairFooter(LaylaAction laylaAction) {
        super(laylaAction);
    }
}

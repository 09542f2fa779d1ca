/*
 * A pair that also carries the list of other connected devices given at construction; the list
 * cannot be reassigned, and equality still depends only on the action key.
 */
package com.daltanor.audiocompanion.model;

import java.util.List;

public final class LaylaEventAndButtonPairCopyTo extends LaylaEventAndButtonPair {
    private final List<LaylaConnectedDevice> otherDevices;

    public final List<LaylaConnectedDevice> getOtherDevices() {
        return this.otherDevices;
    }

    public LaylaEventAndButtonPairCopyTo(LaylaAction laylaAction, List<LaylaConnectedDevice> otherDevices) {
        super(laylaAction);
        this.otherDevices = otherDevices;
    }
}

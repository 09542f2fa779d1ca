/*
 * Pairs a LaylaAction with the LaylaEvent assigned to it and the button mapping it came from.
 * initByButtonMapping reads a byte from the mapping and picks the first event in the event table
 * whose unsigned command starts with that byte. For two special action keys whose stored value is
 * -1, it reads the byte from the device's first default mapping instead. Identity rests only on
 * the action key, so pairs used in sets or maps collapse by key.
 */
package com.daltanor.audiocompanion.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public class LaylaEventAndButtonPair {
    private LaylaEvent assignedEvent;
    private LaylaButtonMapping buttonMap;
    private LaylaAction buttonAction;

    public LaylaEventAndButtonPair(LaylaAction laylaAction) {
        this.buttonAction = laylaAction;
    }

    public final LaylaEvent getAssignedEvent() {
        return this.assignedEvent;
    }

    public final void setAssignedEvent(LaylaEvent laylaEvent) {
        this.assignedEvent = laylaEvent;
    }

    public final LaylaButtonMapping getButtonMap() {
        return this.buttonMap;
    }

    public final void setButtonMap(LaylaButtonMapping laylaButtonMapping) {
        this.buttonMap = laylaButtonMapping;
    }

    public final LaylaAction getButtonAction() {
        return this.buttonAction;
    }

    public final void setButtonAction(LaylaAction laylaAction) {
        this.buttonAction = laylaAction;
    }

    /**
     * Only the action key is compared; assignedEvent and buttonMap are ignored. Because instanceof
     * accepts any subclass, a Footer and a Reset with the same key compare equal. Both sides need
     * a non-null buttonAction.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && (obj instanceof LaylaEventAndButtonPair)) {
            return ((LaylaEventAndButtonPair) obj).buttonAction.getActionKey().equals(this.buttonAction.getActionKey());
        }
        return false;
    }

    /**
     * Hashes the same key that equals compares, so equal pairs always share a hash.
     */
    @Override
    public int hashCode() {
        return this.buttonAction.getActionKey().hashCode();
    }

    /**
     * The laylaAction argument picks the branch, while this pair's own action key picks the
     * mapping value; laylaDevice may be null. Every call reads all events from ConfigDB, a
     * blocking database read.
     */
    public final void initByButtonMapping(LaylaAction laylaAction, LaylaButtonMapping thisMap, LaylaSupportedDevice laylaDevice) {
        this.buttonMap = thisMap;
        // The value is read up front with this pair's own key, but only the generic lookup below
        // uses it.
        Number value = thisMap.getValueByEventId(this.buttonAction.getActionKey());
        List<LaylaEvent> laylaEvents = ConfigDB.Companion.getDatabase().laylaEventDao().getAllEvents();
        // Only these two keys can use the default-mapping fallback; every other key goes straight
        // to the generic lookup.
        if (Intrinsics.areEqual(laylaAction.getActionKey(), "PRESS_ROTATE_DIAL") || Intrinsics.areEqual(laylaAction.getActionKey(), "PRESS_TOP_SOURCE")) {
            LaylaButtonMapping laylaButtonMapping = this.buttonMap;
            Intrinsics.checkNotNull(laylaButtonMapping);
            // Without a stored source or rotate value, fall back to the device's default mapping
            if (laylaButtonMapping.getPressSource() == -1 || laylaButtonMapping.getHoldRotate() == -1) {
                // The fallback runs when either value is -1; when both are set, control falls
                // through to the generic lookup.
                try {
                    if (Intrinsics.areEqual(laylaAction.getActionKey(), "PRESS_ROTATE_DIAL")) {
                        Intrinsics.checkNotNull(laylaEvents);
                        LaylaEvent found = null;
                        Iterator<LaylaEvent> iterator = laylaEvents.iterator();
                        while (iterator.hasNext()) {
                            LaylaEvent event = iterator.next();
                            boolean matches = false;
                            if (laylaDevice != null) {
                                List<LaylaButtonMapping> defaultMapping = laylaDevice.getDefaultMapping();
                                // Only the first default mapping is consulted; with a null device
                                // or no default mapping, nothing matches and assignedEvent becomes
                                // null.
                                LaylaButtonMapping defaultButtonMapping = defaultMapping != null ? defaultMapping.get(0) : null;
                                if (defaultButtonMapping != null) {
                                    byte holdRotate = defaultButtonMapping.getHoldRotate();
                                    int[] cmd = event.getUnsignedCommand();
                                    Intrinsics.checkNotNull(cmd);
                                    // For example, a default holdRotate of 3 matches the first
                                    // event whose unsigned command begins with 3.
                                    matches = cmd[0] == holdRotate;
                                }
                            }
                            if (matches) {
                                found = event;
                                break;
                            }
                        }
                        // Set to null when no event matched.
                        this.assignedEvent = found;
                    } else if (Intrinsics.areEqual(laylaAction.getActionKey(), "PRESS_TOP_SOURCE")) {
                        Intrinsics.checkNotNull(laylaEvents);
                        LaylaEvent found = null;
                        Iterator<LaylaEvent> iterator = laylaEvents.iterator();
                        while (iterator.hasNext()) {
                            LaylaEvent event = iterator.next();
                            boolean matches = false;
                            if (laylaDevice != null) {
                                List<LaylaButtonMapping> defaultMapping = laylaDevice.getDefaultMapping();
                                LaylaButtonMapping defaultButtonMapping = defaultMapping != null ? defaultMapping.get(0) : null;
                                if (defaultButtonMapping != null) {
                                    byte pressSource = defaultButtonMapping.getPressSource();
                                    int[] cmd = event.getUnsignedCommand();
                                    Intrinsics.checkNotNull(cmd);
                                    matches = cmd[0] == pressSource;
                                }
                            }
                            if (matches) {
                                found = event;
                                break;
                            }
                        }
                        this.assignedEvent = found;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning here keeps the generic lookup from overwriting the fallback result.
                return;
            }
        }
        try {
            Intrinsics.checkNotNull(laylaEvents);
            LaylaEvent found = null;
            Iterator<LaylaEvent> iterator = laylaEvents.iterator();
            while (iterator.hasNext()) {
                LaylaEvent event = iterator.next();
                int[] cmd = event.getUnsignedCommand();
                Intrinsics.checkNotNull(cmd);
                // For example, a value of 5 selects the first event whose unsigned command begins
                // with 5; the first match in getAllEvents order wins.
                if (cmd[0] == value.byteValue()) {
                    found = event;
                    break;
                }
            }
            this.assignedEvent = found;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

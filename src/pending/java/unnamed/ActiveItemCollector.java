/*
 * Collects interaction events into a caller-supplied list of active items and publishes whether
 * that list is non-empty through a shared MutableValue. The kind field picks one of two event
 * sets. Kind 0 adds FocusStart events and removes them on FocusEnd. Any other kind adds
 * ChromaValue events and removes them on SourceWrapper2 or ValueEmitter.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;

public final class ActiveItemCollector implements FlowCollector3 {

    public final int kind;
    public final ArrayList items;
    public final MutableValue hasItems;

    public ActiveItemCollector(ArrayList items, MutableValue hasItems, int kind) {
        this.kind = kind;
        this.items = items;
        this.hasItems = hasItems;
    }

    @Override
    public final Object emit(Object value, CallbackFrame frame) {
        int selected = this.kind;
        MutableValue hasItems = this.hasItems;
        ArrayList items = this.items;
        Object received = value;
        switch (selected) {
            case 0:
                InteractionEvent focusEvent = (InteractionEvent)received;
                if (focusEvent instanceof FocusStart) {
                    items.add(received);
                } else if (focusEvent instanceof FocusEnd) {
                    // An end event removes the start it carries. ArrayList.remove drops only the
                    // first equal entry and leaves the list unchanged if that entry is absent.
                    items.remove(((FocusEnd)received).start);
                }

                // Runs after every event, including unrecognised ones, so hasItems always matches
                // the list's state after the latest emit.
                boolean focusEmpty = items.isEmpty();
                hasItems.setValue(!focusEmpty);
                return Unit.INSTANCE;
            default:
                InteractionEvent event = (InteractionEvent)received;
                if (event instanceof ChromaValue) {
                    items.add(received);
                } else if (event instanceof SourceWrapper2) {
                    items.remove(((SourceWrapper2)received).source);
                } else if (event instanceof ValueEmitter) {
                    items.remove(((ValueEmitter)received).origin);
                }

                boolean empty = items.isEmpty();
                hasItems.setValue(!empty);
                return Unit.INSTANCE;
        }
    }

}

/*
 * A job that attaches to a parent during construction and records whether any job up its parent
 * chain reports isTail. It always reports itself as empty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ListNodeHead extends DeferredJob implements CompletableJobMarker {

    public final boolean tail;

    public ListNodeHead(ParentJob parent) {
        super(true);
        this.attachParent(parent);
        // The parent link is read from the job state. Only a ChildHandleNode state leads to a
        // parent, so any other state ends the search with tail set to false.
        AtomicReferenceFieldUpdater map = DeferredJob.STATE;
        JobStateNode state = (JobStateNode)map.get(this);
        ChildHandleNode node;
        if (state instanceof ChildHandleNode) {
            node = (ChildHandleNode)state;
        } else {
            node = null;
        }

        if (node != null) {
            DeferredJob next = node.getJob();

            // Walks up the parent chain until a job reports true or the chain ends
            do {
                if (next.isTail()) {
                    // The first ancestor that reports tail decides the result, and the walk stops
                    // there.
                    this.tail = true;
                    return;
                }

                JobStateNode nextState = (JobStateNode)map.get(next);
                if (nextState instanceof ChildHandleNode) {
                    node = (ChildHandleNode)nextState;
                } else {
                    node = null;
                }

                if (node == null) {
                    break;
                }

                next = node.getJob();
            } while(true);

            this.tail = false;
        } else {
            this.tail = false;
        }

    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean isTail() {
        return this.tail;
    }
}

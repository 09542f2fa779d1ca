/*
 * Implements the atomic operations of AtomicOps with five AtomicReferenceFieldUpdater instances
 * supplied by the caller. Two act on WaiterNode fields (thread and next), and three act on
 * FutureBase fields (waiter head, listener list and state). The lazy setters write node fields
 * with ordered, non-blocking stores. Each compare-and-set helper returns whether its swap
 * happened.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends AtomicOps {

    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;

    public AtomicFieldUpdaters(
        AtomicReferenceFieldUpdater threadUpdater,
        AtomicReferenceFieldUpdater next,
        AtomicReferenceFieldUpdater head,
        AtomicReferenceFieldUpdater listenersUpdater,
        AtomicReferenceFieldUpdater stateUpdater
    ) {
        super();
        this.threadUpdater = threadUpdater;
        this.nextUpdater = next;
        this.headUpdater = head;
        this.listenersUpdater = listenersUpdater;
        this.stateUpdater = stateUpdater;
    }

    @Override
    public final void lazySetNext(WaiterNode node, WaiterNode next) {
        this.nextUpdater.lazySet(node, next);
    }

    @Override
    public final void lazySetThread(WaiterNode node, Thread thread) {
        this.threadUpdater.lazySet(node, thread);
    }

    @Override
    public final boolean casListeners(FutureBase future, ListenerNode expect, ListenerNode update) {
        AtomicReferenceFieldUpdater updater;
        // Retries only while the field still holds expect, so a compareAndSet that fails without a
        // real change is tried again. Once another thread has stored a different value, the method
        // returns false.
        do {
            updater = this.listenersUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);

        return false;
    }

    @Override
    public final boolean casState(FutureBase future, Object expect, Object update) {
        AtomicReferenceFieldUpdater updater;
        // Uses the same retry rule as casListeners, applied to the future's state field.
        do {
            updater = this.stateUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);

        return false;
    }

    @Override
    public final boolean casHead(FutureBase future, WaiterNode expect, WaiterNode update) {
        AtomicReferenceFieldUpdater updater;
        // Uses the same retry rule again, applied to the head of the waiter list.
        do {
            updater = this.headUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);

        return false;
    }
}

/*
 * Bounded deque whose take() removes the newest element, so blocking consumers run Runnables
 * last-in first-out.
 */
package com.daltanor.audiocompanion.utils;

import java.util.concurrent.LinkedBlockingDeque;

public class ReversedDeQueue extends LinkedBlockingDeque<Runnable> {
    public ReversedDeQueue(int capacity) {
        super(capacity);
    }

    /**
     * Only take is overridden; poll and the other removals still take from the head.
     */
    @Override
    public Runnable take() throws InterruptedException {
        return super.takeLast();
    }
}

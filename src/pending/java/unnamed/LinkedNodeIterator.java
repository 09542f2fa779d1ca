/*
 * Walks a doubly linked chain of LinkedNode from start to end inclusive, following nextNode when
 * direction is 0 and previousNode otherwise. next returns the current node and moves on by one
 * step with step, unless the node just returned was the end. handle lets the iterator survive the
 * removal of a node during iteration by moving its start or end past the removed node.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends CommandHandler implements Iterator {
    // 0 walks along nextNode, any other value along previousNode
    public final int direction;
    public LinkedNode head;
    public LinkedNode next;

    public LinkedNodeIterator(LinkedNode start, LinkedNode end, int direction) {
        super();
        this.direction = direction;
        // head holds the inclusive end bound, not the first node.
        this.head = end;
        this.next = start;
    }

    @Override
    public final void handle(LinkedNode removed) {
        // When the only node left is removed, both fields are cleared and iteration ends.
        if (this.head == removed && removed == this.next) {
            this.next = null;
            this.head = null;
        }
        LinkedNode currentHead = this.head;
        // If the end node is removed, the end moves one step back toward the start, against the
        // walking direction, and the range shrinks.
        if (currentHead == removed) {
            LinkedNode replacement;
            switch (direction) {
                case 0:
                    replacement = currentHead.previousNode;
                    break;
                default:
                    replacement = currentHead.nextNode;
                    break;
            }
            this.head = replacement;
        }
        LinkedNode current = this.next;
        if (current == removed) {
            LinkedNode end = this.head;
            // If the pending node is removed, iteration skips past it. It stops instead when that
            // node was the end or the end has already been cleared.
            this.next = current != end && end != null ? step(current) : null;
        }
    }

    public final LinkedNode step(LinkedNode linkedNode) {
        switch (direction) {
            case 0:
                return linkedNode.nextNode;
            default:
                return linkedNode.previousNode;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        LinkedNode current = this.next;
        LinkedNode end = this.head;
        // After the end node is returned, next becomes null, so hasNext reports false.
        this.next = current != end && end != null ? step(current) : null;
        return current;
    }
}

/*
 * Reference-counted pin on a pool item. The first pin adds the entry to pool.pinnedItems and pins
 * the parent then held in parentRef, recursively up the chain. The release that brings the count
 * back to zero removes the entry and releases that same remembered parent.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PinnableEntry {
    public final Object key;
    @NotNull
    public final ItemPool pool;
    public PinnableEntry pinnedParent;
    public int pinCount;
    public int index;
    public boolean disposed;
    @NotNull
    public final StateValue parentRef;
    
    public PinnableEntry(final Object key, @NotNull final ItemPool pool) {
        super();
        this.key = key;
        this.pool = pool;
        // index starts at -1 and parentRef at a state holding null, so a fresh entry has no parent
        // to pin.
        this.index = -1;
        this.parentRef = StateFactory.create((Object)null);
    }
    
    @NotNull
    public final PinnableEntry pin() {
        if (this.disposed) {
            StateChecks.fail("Pin should not be called on an already disposed item ");
        }
        if (this.pinCount == 0) {
            this.pool.pinnedItems.add((Object)this);
            final PinnableEntry e = (PinnableEntry)this.parentRef.getValue();
            PinnableEntry pin = null;
            if (e != null) {
                pin = e.pin();
            }
            // The parent pinned here is remembered, so release undoes exactly this pin even if
            // parentRef changes in between.
            this.pinnedParent = pin;
        }
        // Later pins only count: two pins give pinCount 2 and a single pinnedItems entry, and one
        // release then leaves the entry pinned.
        ++this.pinCount;
        return this;
    }
    
    public final void release() {
        // On a disposed entry release does nothing, leaving pinCount and the pool untouched.
        if (!this.disposed) {
            if (this.pinCount <= 0) {
                StateChecks.fail("Release should only be called once");
            }
            if (--this.pinCount == 0) {
                this.pool.pinnedItems.remove((Object)this);
                final PinnableEntry pinnedParent = this.pinnedParent;
                if (pinnedParent != null) {
                    pinnedParent.release();
                }
                this.pinnedParent = null;
            }
        }
    }
}

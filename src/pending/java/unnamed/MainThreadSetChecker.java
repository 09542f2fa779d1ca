/*
 * Checks that the caller is on the main thread and that the items set is empty, and throws from
 * the set's iterator if the set holds anything.
 */
package unnamed;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadSetChecker implements MainThreadCallbackHolder, ThreadAware {
    public final HashSet items = new HashSet<>();

    public final void verifyMainThreadIdle() {
        // The main thread is looked up once and kept in the shared static CollectIn.mainThread for
        // every later check.
        if (CollectIn.mainThread == null) {
            CollectIn.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != CollectIn.mainThread) {
            StateErrors.fail("Must be called on the Main thread.");
            return;
        }
        Iterator it = this.items.iterator();
        if (it.hasNext()) {
            throw IteratorErrors.fromNext(it);
        }
    }
}

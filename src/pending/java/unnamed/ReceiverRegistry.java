/*
 * Receiver base sharing a static id-keyed SparseArray and a next-id counter that starts at 1.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class ReceiverRegistry extends BroadcastReceiver {

    public static final SparseArray registry = new SparseArray();
    public static int nextId = 1;

}

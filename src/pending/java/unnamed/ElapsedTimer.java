/*
 * Records a name and the elapsed-realtime clock in milliseconds, read once when constructed.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedTimer {
    public final long startTimeMillis;
    public final String name;

    public ElapsedTimer(ServiceHost owner, String name) {
        this.name = name;
        owner.getClock();
        this.startTimeMillis = SystemClock.elapsedRealtime();
    }
}

/*
 * Carries a key and a time into a database function. Given a connection, variant 0 runs the DAO's
 * select by key and time, any other variant runs its update, and the DAO's result is returned.
 */
package unnamed;

import com.daltanor.data.room.dao.KnownDeviceDao_Impl;

import kotlin.jvm.functions.Function1;

public final class KnownDeviceQuery implements Function1 {
    public final int variant;
    public final String key;
    public final long time;

    public KnownDeviceQuery(String key, int variant, long time) {
        this.variant = variant;
        this.key = key;
        this.time = time;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                long time = this.time;
                DbConnection connection = (DbConnection) obj;
                return KnownDeviceDao_Impl.selectByKeyAndTime(this.key, time, connection);
            }
            default: {
                long time = this.time;
                DbConnection connection = (DbConnection) obj;
                return KnownDeviceDao_Impl.updateByKeyAndTime(this.key, time, connection);
            }
        }
    }
}

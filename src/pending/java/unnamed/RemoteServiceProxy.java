/*
 * Acts as the client side of a binder interface: it holds the remote binder and its descriptor and
 * sends a caller-prepared parcel as a transaction with a given code. Any exception that the remote
 * side writes into the reply is rethrown to the caller.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class RemoteServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteServiceProxy(IBinder iBinder, String str) {
        this.remote = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void transact(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Flags of 0 make this a two-way call, so transact waits for the reply parcel to
                // be filled.
                this.remote.transact(code, data, reply, 0);
                // readException throws if the remote side recorded an exception in the reply, and
                // does nothing otherwise.
                reply.readException();
            } finally {
                // The caller's data parcel is recycled here whether the call succeeds or fails, so
                // it must not be used after transact returns or throws.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // Every throwable, including a checked RemoteException, leaves this method unchanged
            // and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast performs no check and the original throwable
        // propagates whatever its type.
        throw (T) thrown;
    }
}

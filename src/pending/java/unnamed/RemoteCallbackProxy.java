/*
 * A binder proxy whose dispatch builds a request through the base class and sends it with no
 * arguments added.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteCallbackProxy extends RemoteProxyBase implements RemoteCallback {

    @Override
    public final void dispatch() throws RemoteException {
        sendRequest(createRequest());
    }

    public RemoteCallbackProxy(IBinder binder, String descriptor, int feature) {
        super(binder, descriptor, feature);
    }
}

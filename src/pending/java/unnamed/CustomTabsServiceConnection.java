/*
 * Turns a service connection into a session for subclasses. When Android reports a connection, the
 * binder is resolved to a service interface, either the in-process one or a new proxy. That
 * interface is wrapped with the component name in a ServiceSession and passed to onConnected.
 * onServiceDisconnected is not defined here, so concrete subclasses must supply it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Object companion = ServiceSession.Companion;
        int transactionBase = CustomTabsServiceStub.TRANSACTION_BASE;
        CustomTabsServiceApi serviceApi;
        // A null binder still produces a session, but its service interface is null.
        if (service == null) {
            serviceApi = null;
        } else {
            // In-process binders expose the interface directly; remote ones are wrapped in a proxy.
            IInterface localInterface = service.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (localInterface != null && localInterface instanceof CustomTabsServiceApi) {
                serviceApi = (CustomTabsServiceApi) localInterface;
            } else {
                CustomTabsServiceProxy proxy = new CustomTabsServiceProxy();
                // The proxy gets its binder through the field after construction, not through a
                // constructor argument.
                proxy.remote = service;
                serviceApi = proxy;
            }
        }
        onConnected(name, new ServiceSession(serviceApi, name));
    }

    public abstract void onConnected(ComponentName componentName, ServiceSession serviceSession);
}

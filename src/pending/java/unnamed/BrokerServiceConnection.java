/*
 * Receives a service's connect and disconnect callbacks and turns each into a message on the
 * ConnectionManager's handler, so the manager acts on them on the handler's thread. A non-null
 * binder is stored as the manager's service broker under brokerLock before the connected message
 * is posted. A disconnect clears the broker the same way before its message goes out. A null
 * binder stores nothing and posts code 4 or 5.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class BrokerServiceConnection implements ServiceConnection {
    public final ConnectionManager client;
    /**
     * Sent as arg1 of the connected and disconnected messages.
     */
    public final int clientId;

    public BrokerServiceConnection(ConnectionManager connectionManager, int clientId) {
        this.client = connectionManager;
        this.clientId = clientId;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // A null binder leaves serviceBroker untouched. The code is 5, with nullBinderReceived
        // set, when the manager's state read under stateLock is 3; otherwise it is 4.
        if (iBinder == null) {
            ConnectionManager connectionManager = this.client;
            boolean connecting;
            synchronized (connectionManager.stateLock) {
                connecting = connectionManager.state == 3;
            }
            int what = 4;
            if (connecting) {
                connectionManager.nullBinderReceived = true;
                what = 5;
            }
            Handler handler = connectionManager.handler;
            // Unlike the other two messages, arg1 here is the manager's current clientIdCounter
            // value rather than this connection's clientId, and arg2 is 16.
            handler.sendMessage(handler.obtainMessage(what, connectionManager.clientIdCounter.get(), 16));
            return;
        }
        ConnectionManager connectionManager = this.client;
        synchronized (connectionManager.brokerLock) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // A binder whose local interface already is a ServiceBrokerProxy is reused as is; any
            // other binder is wrapped in a new proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ServiceBrokerProxy)) {
                connectionManager.serviceBroker = new ServiceBrokerProxy(iBinder);
            } else {
                connectionManager.serviceBroker = (ServiceBrokerProxy) queryLocalInterface;
            }
        }
        ConnectionManager manager = this.client;
        int id = this.clientId;
        // The connected message is posted only after the broker is stored, so whatever handles
        // code 7 can already see the new broker.
        ServiceConnectedMessage message = new ServiceConnectedMessage(manager, 0, null);
        Handler handler = manager.handler;
        handler.sendMessage(handler.obtainMessage(7, id, -1, message));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ConnectionManager connectionManager = this.client;
        // The broker is cleared before code 6 is posted with this clientId and 1.
        synchronized (connectionManager.brokerLock) {
            connectionManager.serviceBroker = null;
        }
        ConnectionManager manager = this.client;
        int id = this.clientId;
        Handler handler = manager.handler;
        handler.sendMessage(handler.obtainMessage(6, id, 1));
    }
}

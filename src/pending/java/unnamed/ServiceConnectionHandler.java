/*
 * Routes bind and unbind callbacks by type. For type 0 it resolves the binder to an
 * InvalidationService, using the local object when queryLocalInterface supplies one and otherwise
 * a proxy that wraps the binder. It stores that service on the holder and registers the holder's
 * callback under its name, keeping the returned client id, and a disconnect clears the stored
 * service. For any other type it logs the event and posts a runnable to the context's Handler, so
 * that work runs later on the handler's thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

/**
 * Service connection whose behaviour depends on {@code type}: 0 drives a
 * {@link ConnectionHolder}, any other value a {@link ServiceContext}.
 */
public final class ServiceConnectionHandler implements ServiceConnection {
  public final int type;
  public final Object target;

  public ServiceConnectionHandler(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    switch (type) {
      case 0:
        // Throws NullPointerException on a null name or binder before any state changes.
        name.getClass();
        binder.getClass();
        ConnectionHolder tracker = (ConnectionHolder) target;
        IInterface localInterface = binder.queryLocalInterface(InvalidationService.DESCRIPTOR);
        InvalidationService serviceInterface;
        if (localInterface != null && localInterface instanceof InvalidationService) {
          serviceInterface = (InvalidationService) localInterface;
        } else {
          InvalidationServiceProxy proxy = new InvalidationServiceProxy();
          serviceInterface = proxy;
          proxy.remote = binder;
        }
        tracker.service = serviceInterface;

        // If registration throws, the service stays stored but clientId is not updated, and the
        // error is only logged.
        try {
          tracker.clientId = serviceInterface.registerCallback((InvalidationCallback) tracker.callback, (String) tracker.name);
          return;
        } catch (RemoteException e) {
          Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
          return;
        }
      default:
        ServiceContext context = (ServiceContext) target;
        context.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", new Object[]{name});
        // The runnable receives this handler and the binder; nothing runs inside the callback
        // itself.
        ConnectRunnable runnable = new ConnectRunnable(this, binder);
        context.getHandler().post(runnable);
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    switch (type) {
      case 0:
        name.getClass();
        ((ConnectionHolder) target).service = null;
        return;
      default:
        ServiceContext context = (ServiceContext) target;
        context.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", new Object[]{name});
        DisconnectRunnable runnable = new DisconnectRunnable(1, this);
        context.getHandler().post(runnable);
    }
  }
}

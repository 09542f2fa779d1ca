/*
 * Client side of a binder interface. Each query writes its arguments into a request parcel and
 * sends it with a fixed transaction code: 2, 4, 7 or 8. It then reads a binder from the reply and
 * converts it with ServiceCallback.asInterface. The write order is the wire format, so any change
 * must match the reading side exactly.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceManagerProxy extends RemoteProxyBase {
    public ServiceManagerProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }

    public final Service queryService(ServiceCallback serviceCallback, String name, int number) throws RemoteException {
        // Arguments are written as the callback binder, then the name, then the int. The reply
        // parcel is recycled only after its binder has been read.
        Parcel  parcel = this.obtainRequest();
        ParcelUtils.writeBinder(parcel, serviceCallback);
        parcel.writeString(name);
        parcel.writeInt(number);
        parcel = this.transact(parcel, 2);
        IBinder iBinder = parcel.readStrongBinder();
        Service  serviceInterface = ServiceCallback.asInterface(iBinder) ;
        parcel.recycle();
        return serviceInterface;
    }

    public final Service queryServiceById(ServiceCallback serviceCallback, String name, int number) throws RemoteException {
        Parcel  parcel = this.obtainRequest();
        ParcelUtils.writeBinder(parcel, serviceCallback);
        parcel.writeString(name);
        parcel.writeInt(number);
        parcel = this.transact(parcel, 4);
        IBinder iBinder = parcel.readStrongBinder();
        Service  serviceInterface = ServiceCallback.asInterface(iBinder) ;
        parcel.recycle();
        return serviceInterface;
    }

    public final Service queryServiceTimed(ServiceCallback serviceCallback, String name, boolean enabled, long value) throws RemoteException {
        Parcel  parcel = this.obtainRequest();
        ParcelUtils.writeBinder(parcel, serviceCallback);
        parcel.writeString(name);
        // The flag travels as an int, 1 for true and 0 for false, followed by the long.
        parcel.writeInt((int)(enabled ? 1 : 0));
        parcel.writeLong(value);
        parcel = this.transact(parcel, 7);
        IBinder iBinder = parcel.readStrongBinder();
        Service  serviceInterface = ServiceCallback.asInterface(iBinder) ;
        parcel.recycle();
        return serviceInterface;
    }

    public final Service queryServiceWithCallback(ServiceCallback serviceCallback, String name, int number, ServiceCallback secondCallback) throws RemoteException {
        Parcel  parcel = this.obtainRequest();
        ParcelUtils.writeBinder(parcel, serviceCallback);
        parcel.writeString(name);
        parcel.writeInt(number);
        // Unlike the other queries, this one writes a second callback binder after the int and
        // sends it with code 8.
        ParcelUtils.writeBinder(parcel, secondCallback);
        parcel = this.transact(parcel, 8);
        IBinder iBinder = parcel.readStrongBinder();
        Service  serviceInterface = ServiceCallback.asInterface(iBinder) ;
        parcel.recycle();
        return serviceInterface;
    }
}

/*
 * Joins the device-connection contract with Android's ServiceConnection without adding members.
 */
package unnamed;

import android.content.ServiceConnection;

public abstract class TransportServiceConnection implements DeviceConnection2, ServiceConnection {
}

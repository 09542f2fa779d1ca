/*
 * Reacts to network service discovery registration results for one expected service name,
 * reporting problems to ServiceRegistrar under a tag.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class ServiceRegistrationListener implements NsdManager.RegistrationListener {
    public final String serviceName;
    public final String tag;

    public ServiceRegistrationListener(String serviceName, String tag) {
        this.serviceName = serviceName;
        this.tag = tag;
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        serviceInfo.getClass();
        ServiceRegistrar.handleFailure(this.tag);
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onServiceRegistered(NsdServiceInfo serviceInfo) {
        serviceInfo.getClass();
        // A registration that succeeded under a different name, as NSD may choose on a name
        // conflict, is handled like a failure.
        if (!this.serviceName.equals(serviceInfo.getServiceName())) {
            ServiceRegistrar.handleFailure(this.tag);
        }
    }

    /**
     * Unregistration results only null-check their argument.
     */
    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onServiceUnregistered(NsdServiceInfo serviceInfo) {
        serviceInfo.getClass();
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        serviceInfo.getClass();
    }
}

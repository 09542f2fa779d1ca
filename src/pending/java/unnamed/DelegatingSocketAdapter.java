/*
 * Selects application protocols on SSL sockets by forwarding to a ProtocolSelector that the
 * factory builds for the first matching socket. isSupported and isAvailable answer without
 * creating that selector. While no delegate exists, getSelectedProtocol returns null and
 * configureProtocols does nothing.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketAdapter implements ProtocolSelector {
    public final SocketAdapterFactory factory;
    public ProtocolSelector delegate;

    public DelegatingSocketAdapter(SocketAdapterFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    public final boolean isSupported(SSLSocket socket) {
        return this.factory.matchesSocket(socket);
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    // Creates the delegate lazily, the first time a matching socket is seen
    public final synchronized ProtocolSelector getOrCreateDelegate(SSLSocket socket) throws NoSuchMethodException {
        int needsDelegate;
        // The null check means the delegate is created at most once. Later calls return the stored
        // delegate even for sockets the factory would not match. Synchronisation stops two threads
        // from each creating one.
        if (this.delegate == null && this.factory.matchesSocket(socket)) {
            needsDelegate = 1;
        } else {
            needsDelegate = 0;
        }

        if (needsDelegate != 0) {
            this.delegate = this.factory.create(socket);
        }

        return this.delegate;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        ProtocolSelector selector = this.getOrCreateDelegate(socket);
        return selector != null ? selector.getSelectedProtocol(socket) : null;
    }

    @Override
    public final void configureProtocols(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        // Throws a NullPointerException for a null protocol list before any delegate is created.
        protocols.getClass();
        ProtocolSelector selector = this.getOrCreateDelegate(socket);
        if (selector != null) {
            selector.configureProtocols(socket, hostname, protocols);
        }

    }
}

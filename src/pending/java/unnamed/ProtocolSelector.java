/*
 * Declares per-socket checks and calls that set a protocol list for a host and read back the
 * selected protocol on an SSLSocket, plus a general availability test.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface ProtocolSelector {
    public boolean isSupported(SSLSocket sslSocket);

    public boolean isAvailable();

    public String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    public void configureProtocols(SSLSocket sslSocket, String hostName, List protocols) throws IOException, NoSuchMethodException;
}

/*
 * Mutable set of HTTP client settings that the constructor prefills with defaults: retries, fast
 * fallback and both kinds of redirect on, no authentication for server or proxy, the default
 * socket factory, and 10-second connect, read and write timeouts. Fields are public and are set
 * directly. The exception is connectTimeout, which also has a setter that converts units.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientConfig {
   public RouteRegistry routeDatabase;
   public TaskQueueRunner taskRunner;
   public ResponseCache cache;
   public ProxySelector proxySelector;
   public SSLSocketFactory sslSocketFactory;
   public X509TrustManager trustManager;
   public ChainCleaner certificateChainCleaner;
   public PoolConfig connectionPool = new PoolConfig(5);
   /**
    * The interceptor lists are final and start empty, so callers add to them rather than replace
    * them.
    */
   public final ArrayList interceptors = new ArrayList<>();
   public final ArrayList networkInterceptors = new ArrayList<>();
   public ViewErrors eventListenerFactory;
   public boolean retryOnConnectionFailure;
   public boolean fastFallback;
   public AuthHandler authenticator;
   public boolean followRedirects;
   public boolean followSslRedirects;
   public EmptyMarker cookieJar;
   public HostResolver dns;
   public AuthHandler proxyAuthenticator;
   public SocketFactory socketFactory;
   public List connectionSpecs;
   public List protocols;
   public HostVerifier hostnameVerifier;
   public CertPinner certificatePinner;
   public int connectTimeout;
   public int readTimeout;
   public int writeTimeout;
   public int pingInterval;
   public long minWebSocketMessageToCompress;


   public HttpClientConfig() {
      // reading the shared time zone makes sure the helper class is initialised
      TimeZone timeZone = TimeoutHelper.TIME_ZONE;
      this.eventListenerFactory = new ViewErrors();
      this.retryOnConnectionFailure = true;
      this.fastFallback = true;
      // The same AuthHandler.NONE instance is reused below for proxyAuthenticator.
      AuthHandler noAuth = this.authenticator = AuthHandler.NONE;
      this.followRedirects = true;
      this.followSslRedirects = true;
      this.cookieJar = EmptyMarker.INSTANCE;
      this.dns = HostResolver.DEFAULT;
      this.proxyAuthenticator = noAuth;
      this.socketFactory = SocketFactory.getDefault();
      this.connectionSpecs = HttpClient.DEFAULT_CONNECTION_SPECS;
      this.protocols = HttpClient.DEFAULT_PROTOCOLS;
      this.hostnameVerifier = HostVerifier.INSTANCE;
      this.certificatePinner = CertPinner.DEFAULT;
      // Timeouts are held in milliseconds: 10000 is 10 seconds, and the ping interval of 60000 is
      // one minute.
      this.connectTimeout = 10000;
      this.readTimeout = 10000;
      this.writeTimeout = 10000;
      this.pingInterval = 60000;
      this.minWebSocketMessageToCompress = 1024L;
   }

   /**
    * Converts the timeout to milliseconds with TimeoutHelper.toMillis before storing it, so 5 with
    * TimeUnit.SECONDS becomes 5000. The int field is overwritten each call.
    */
   public final void connectTimeout(long timeout, TimeUnit unit) {
      this.connectTimeout = TimeoutHelper.toMillis(timeout, unit);
   }
}

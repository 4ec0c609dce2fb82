/*
 * Reads the volatile field once, so a concurrent change cannot slip between the null check and the
 * return. When no factory is set, the platform default is used.
 */
package unnamed;

import javax.net.ssl.SSLSocketFactory;

/** The TLS settings of the socket data source: the platform's socket factory unless one is set. */
public final class SslSupport {
    public static volatile SSLSocketFactory factory;

    private SslSupport() {
    }

    public static SSLSocketFactory socketFactory() {
        SSLSocketFactory socketFactory = factory;
        return socketFactory != null ? socketFactory : (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}

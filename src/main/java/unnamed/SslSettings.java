/*
 * Builds a TLS socket factory around the shared AppTrustManager. Key managers and the random
 * source fall back to defaults because init gets null for both.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/** The TLS settings of the media client: the app's trust manager and host name verifier. */
public final class SslSettings {
    public static final AppTrustManager trustManager = new AppTrustManager();
    public static final AppHostnameVerifier hostnameVerifier = new AppHostnameVerifier();

    private SslSettings() {
    }

    public static SSLSocketFactory createSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] {trustManager}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

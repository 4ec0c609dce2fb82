package unnamed;

import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.CertificateChainCleaner;

// Stand-in for OkHttp's CertificateChainCleaner companion under the project's name.
public final class CertificateChainCleanerFactory {
    public static final CertificateChainCleanerFactory INSTANCE = new CertificateChainCleanerFactory();

    public CertificateChainCleaner create(X509TrustManager trustManager) {
        return CertificateChainCleaner.Companion.get(trustManager);
    }
}

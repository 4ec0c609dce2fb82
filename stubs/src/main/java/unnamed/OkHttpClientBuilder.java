/*
 * Null by default here, where OkHttp's builder starts with its own hostname verifier.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Protocol;

// Stand-in for OkHttp's OkHttpClient.Builder under the project's name.
public final class OkHttpClientBuilder {
    public List<Protocol> protocols = List.of(Protocol.HTTP_2, Protocol.HTTP_1_1);
    public int connectTimeoutMs = 10000;
    public int readTimeoutMs = 10000;
    public boolean followRedirects = true;
    public boolean followSslRedirects = true;
    public SSLSocketFactory sslSocketFactoryOrNull;
    public AppTrustManager x509TrustManagerOrNull;
    public Object certificateChainCleaner;
    public HostnameVerifier hostnameVerifier;
    public boolean retryOnConnectionFailure = true;
}

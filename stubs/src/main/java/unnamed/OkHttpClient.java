package unnamed;

import java.util.concurrent.TimeUnit;

// Stand-in for OkHttp's OkHttpClient under the project's name: builds the real okhttp3 client from the builder.
public final class OkHttpClient {
    public final okhttp3.OkHttpClient client;

    /**
     * Only protocols, timeouts, redirect, retry, SSL and hostname settings are copied. Every other
     * builder setting keeps its okhttp3 default.
     */
    public OkHttpClient(OkHttpClientBuilder b) {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder()
                .protocols(b.protocols)
                .connectTimeout(b.connectTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(b.readTimeoutMs, TimeUnit.MILLISECONDS)
                .followRedirects(b.followRedirects)
                .followSslRedirects(b.followSslRedirects)
                .retryOnConnectionFailure(b.retryOnConnectionFailure);
        if (b.sslSocketFactoryOrNull != null) {
            builder.sslSocketFactory(b.sslSocketFactoryOrNull, b.x509TrustManagerOrNull);
        }
        if (b.hostnameVerifier != null) {
            builder.hostnameVerifier(b.hostnameVerifier);
        }
        client = builder.build();
    }
}

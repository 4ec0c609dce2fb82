package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

// Stand-in for ExoPlayer's OkHttpDataSource.Factory: a GET with the given headers through the real okhttp3 client.
public final class OkHttpDataSourceFactory {
    public final OkHttpClient callFactory;
    public String userAgent;

    public OkHttpDataSourceFactory(OkHttpClient callFactory) {
        this.callFactory = callFactory;
    }

    /**
     * ExoPlayer's factory only creates data sources; this method makes the request at once and
     * turns a reply outside 200–299 into a plain IOException.
     */
    public InputStream open(Uri uri, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(uri.toString());
        if (userAgent != null) {
            request.header("User-Agent", userAgent);
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        Response response = callFactory.client.newCall(request.build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Response code: " + response.code());
        }
        return response.body().byteStream();
    }
}

/*
 * Fetches HTTP resources over plain or TLS sockets, writing the HTTP/1.1 request by hand and
 * parsing the status line and headers. makeConnection follows up to five redirects by recursion,
 * decodes chunked bodies, applies byte ranges, and skips ahead itself when the server returns the
 * whole body. open runs makeConnection and stores the stream, headers and length it returns; read
 * then counts down the remaining bytes, and close resets all state. Transfer events start in open,
 * are reported per read, and end in close when an open succeeded.
 */
package unnamed;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

public final class SocketHttpDataSource extends BaseTransferSource implements HttpSourceContract {
    public Uri uri;
    public Map responseHeaders;
    public SocketConnection connection;
    /**
     * A value of -1 means the length is unknown. Once the value reaches 0, read reports end of
     * input.
     */
    public long bytesRemaining;
    public RequestSpec dataSpec;
    public InputStream inputStream;
    /**
     * Set only after a successful open, so that close reports the end of a transfer once per open.
     */
    public boolean opened;
    public final PropertyMap defaultRequestProperties;
    public final DataTransferListener transferListener;
    public final String userAgent;
    public final PropertyMap requestProperties;

    public SocketHttpDataSource(String userAgent, DataTransferListener transferListener) {
        super(true);
        this.defaultRequestProperties = new PropertyMap(8);
        this.requestProperties = new PropertyMap(8);
        this.responseHeaders = Collections.emptyMap();
        // A null or blank user agent is replaced with a built-in default.
        this.userAgent = (userAgent == null || userAgent.trim().isEmpty()) ? "ExoPlayer" : userAgent;
        this.transferListener = transferListener;
        if (transferListener != null) {
            addTransferListener(transferListener);
        }
    }

    /**
     * Callers start with redirectCount 0. Calls at counts 0 to 5 proceed, and a call at count 6
     * throws, so at most five redirects are followed.
     */
    public final ConnectionResult makeConnection(RequestSpec dataSpec, int redirectCount) throws IOException {
        if (redirectCount > 5) {
            throw HttpSourceException.create(new IOException("Too many redirects"), dataSpec, 1);
        }

        Uri requestUri = dataSpec.uri;
        long length = dataSpec.length;
        int httpMethod = dataSpec.httpMethod;
        long position = dataSpec.position;

        String scheme = requestUri.getScheme();
        String host = requestUri.getHost();
        if (host == null || scheme == null) {
            throw new IOException("HTTP uri requires scheme and host: " + requestUri);
        }

        int port = requestUri.getPort();
        // When the URI gives no port, 443 is used for https and 80 for anything else.
        if (port == -1) {
            if ("https".equalsIgnoreCase(scheme)) {
                port = 443;
            } else {
                port = 80;
            }
        }

        Socket socket = new Socket();
        try {
            // The connect and read timeouts are both 8000 milliseconds.
            socket.connect(new InetSocketAddress(host, port), 8000);
            socket.setSoTimeout(8000);
            if ("https".equalsIgnoreCase(scheme)) {
                // Wraps the connected socket with autoClose set, so closing the TLS socket also
                // closes the underlying one. The read timeout is set again on the new socket.
                SSLSocket sslSocket = (SSLSocket)SslSupport.socketFactory().createSocket(socket, host, port, true);
                socket = sslSocket;
                socket.setSoTimeout(8000);

                // Setting the server name is best effort; a runtime failure leaves the default
                // parameters in place.
                try {
                    SSLParameters sslParameters = sslSocket.getSSLParameters();
                    sslParameters.setServerNames(Collections.singletonList(new SNIHostName(host)));
                    sslSocket.setSSLParameters(sslParameters);
                } catch (RuntimeException ignored) {
                }

                sslSocket.startHandshake();
                // The certificate must belong to the requested host.
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
                    throw new SSLPeerUnverifiedException("Hostname " + host + " not verified");
                }
            } else if (!"http".equalsIgnoreCase(scheme)) {
                closeQuietly(socket);
                Diagnostics.failWithMessage("Unsupported scheme: ".concat(scheme));
                return null;
            }
        } catch (IOException exception) {
            closeQuietly(socket);
            throw exception;
        }

        SocketConnection connection = new SocketConnection(socket);
        // Kept at once, so that open closes it when the exchange fails.
        this.connection = connection;
        OutputStream outputStream = socket.getOutputStream();
        // Insertion order is kept, so headers are written in this order. The defaults are put
        // first, and the merges below can replace any of them.
        LinkedHashMap headers = new LinkedHashMap();
        byte[] body = dataSpec.body;
        // The Host header carries the port only when the URI names one explicitly.
        int hostPort = requestUri.getPort();
        String hostHeader = requestUri.getHost();
        if (hostHeader == null) {
            hostHeader = "";
        } else if (hostPort != -1) {
            hostHeader = hostHeader + ":" + hostPort;
        }

        if (findHeaderKey(headers, "Host") == null) {
            headers.put("Host", hostHeader);
        }

        if (findHeaderKey(headers, "User-Agent") == null) {
            headers.put("User-Agent", this.userAgent);
        }

        if (findHeaderKey(headers, "Accept") == null) {
            headers.put("Accept", "*/*");
        }

        if (findHeaderKey(headers, "Accept-Encoding") == null) {
            headers.put("Accept-Encoding", "identity");
        }

        if (findHeaderKey(headers, "Connection") == null) {
            headers.put("Connection", "close");
        }

        // Later sources win: instance defaults, then request properties, then the spec's own
        // headers. A matching name in any letter case is replaced, and the later spelling is kept.
        mergeRequestHeaders(headers, this.defaultRequestProperties.snapshot());
        mergeRequestHeaders(headers, this.requestProperties.snapshot());
        mergeRequestHeaders(headers, dataSpec.headers);

        // An open-ended range is sent when the length is unknown.
        String rangeHeader;
        // For example, position 100 with length 50 gives bytes=100-149, and position 100 with an
        // unknown length gives bytes=100-. Position 0 with an unknown length sends no Range
        // header.
        if (position == 0L && length == -1L) {
            rangeHeader = null;
        } else {
            StringBuilder range = new StringBuilder("bytes=");
            range.append(position);
            range.append('-');
            if (length != -1L) {
                range.append(position + length - 1L);
            }

            rangeHeader = range.toString();
        }

        // A Range header supplied through the merged headers takes precedence over the computed
        // one.
        if (rangeHeader != null && findHeaderKey(headers, "Range") == null) {
            headers.put("Range", rangeHeader);
        }

        // Content-Length is added only for a non-empty body.
        if (body != null && body.length > 0) {
            String contentLengthHeader = Integer.toString(body.length);
            if (findHeaderKey(headers, "Content-Length") == null) {
                headers.put("Content-Length", contentLengthHeader);
            }
        }

        StringBuilder request = new StringBuilder();
        request.append(RequestSpec.methodName(httpMethod));
        request.append(' ');
        // An empty path becomes /, and a non-empty query is appended after ?.
        String path = requestUri.getEncodedPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }

        String query = requestUri.getEncodedQuery();
        request.append(query != null && !query.isEmpty() ? path + "?" + query : path);
        request.append(" HTTP/1.1\r\n");

        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            request.append((String) entry.getKey());
            request.append(": ");
            request.append((String) entry.getValue());
            request.append("\r\n");
        }

        request.append("\r\n");
        if (body != null && body.length > 0) {
            // ISO-8859-1 maps each byte to one character and back, so the body bytes survive the
            // encoding of the whole request below unchanged.
            request.append(new String(body, StandardCharsets.ISO_8859_1));
        }

        outputStream.write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
        outputStream.flush();
        InputStream inputStream = connection.socket.getInputStream();
        // Lines are read one byte at a time from the raw socket stream, so no bytes of the body
        // are consumed early.
        String statusLine = readLine(inputStream);
        if (statusLine == null || !statusLine.startsWith("HTTP/")) {
            closeQuietly(connection);
            throw HttpSourceException.create(new IOException("Invalid HTTP response"), dataSpec, 1);
        }

        // A limit of 3 keeps the reason phrase whole; for example, HTTP/1.1 404 Not Found splits
        // into HTTP/1.1, 404 and Not Found. Fewer than two parts falls through to the failure at
        // the end.
        String[] statusParts = statusLine.split(" ", 3);
        if (statusParts.length >= 2) {
            int responseCode;
            try {
                responseCode = Integer.parseInt(statusParts[1]);
            } catch (NumberFormatException exception) {
                // This failure leaves closing to open, which closes the connection stored earlier.
                throw new IOException("Invalid HTTP status line: ".concat(statusLine), exception);
            }

            HashMap headerMap = new HashMap();
            // The status line is stored under the null key, which getFirstHeaderValue skips.
            headerMap.put(null, Collections.singletonList(statusLine));

            // Reads header lines until a blank line or the end of the stream. Lines with no colon
            // after the first character are skipped. Repeated names collect their values in order,
            // and names keep their received case.
            while (true) {
                String line = readLine(inputStream);
                if (line == null || line.isEmpty()) {
                    break;
                }

                int colon = line.indexOf(':');
                if (colon <= 0) {
                    continue;
                }

                String name = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                List values = (List) headerMap.get(name);
                if (values == null) {
                    values = new ArrayList();
                    headerMap.put(name, values);
                }

                values.add(value);
            }

            // Any code outside 200 to 299 that is not one of these five redirect codes becomes an
            // exception carrying part of the error body.
            if (responseCode != 301 && responseCode != 302 && responseCode != 303 && responseCode != 307 && responseCode != 308) {
                if (responseCode < 200 || responseCode > 299) {
                    HttpStatusException exception = makeInvalidResponseException(responseCode, statusLine, headerMap, dataSpec, inputStream);
                    closeQuietly(connection);
                    throw exception;
                }

                // For httpMethod 3, the body is replaced by an empty stream and the length becomes
                // 0, so no body is read.
                if (httpMethod == 3) {
                    inputStream = new ByteArrayInputStream(new byte[0]);
                } else {
                    String transferEncoding = getFirstHeaderValue("Transfer-Encoding", headerMap);
                    if (transferEncoding != null && transferEncoding.toLowerCase(Locale.US).contains("chunked")) {
                        inputStream = new ChunkedBodyStream(inputStream);
                    }
                }

                long contentLength;
                if (httpMethod == 3) {
                    contentLength = 0L;
                } else {
                    // A missing or unparseable Content-Length makes the length unknown (-1).
                    String contentLengthHeader = getFirstHeaderValue("Content-Length", headerMap);
                    if (contentLengthHeader != null && !contentLengthHeader.trim().isEmpty()) {
                        try {
                            contentLength = Long.parseLong(contentLengthHeader.trim());
                        } catch (NumberFormatException exception) {
                            contentLength = -1L;
                        }
                    } else {
                        contentLength = -1L;
                    }
                }

                // The server ignored the range, so skip to the requested position.
                if (position > 0L && responseCode == 200) {
                    // Reads at most 4096 bytes at a time. For a position of 10000 with full reads,
                    // that is 4096, 4096 and 1808 bytes. A known length shrinks by the skipped
                    // amount and never goes below 0; for example, 15000 becomes 5000.
                    byte[] skipBuffer = new byte[4096];
                    int read;
                    for (long toSkip = position; toSkip > 0L; toSkip -= (long) read) {
                        read = inputStream.read(skipBuffer, 0, (int) Math.min(4096L, toSkip));
                        if (read == -1) {
                            closeQuietly(connection);
                            Diagnostics.failWithMessage("Unexpected end of stream while skipping");
                            return null;
                        }
                    }

                    if (contentLength != -1L) {
                        contentLength = Math.max(0L, contentLength - position);
                    }
                }

                // A length given in the request spec takes precedence over the server's length.
                long resolvedLength = length != -1L ? length : contentLength;
                return new ConnectionResult(dataSpec.uri, connection, inputStream, headerMap, responseCode, resolvedLength);
            }

            String location = getFirstHeaderValue("Location", headerMap);
            if (location == null || location.trim().isEmpty()) {
                HttpStatusException exception = makeInvalidResponseException(responseCode, statusLine, headerMap, dataSpec, inputStream);
                closeQuietly(connection);
                throw exception;
            }

            // The redirect response is closed before the next hop opens its own connection.
            closeQuietly(connection);

            Uri redirectUri = Uri.parse(URI.create(requestUri.toString()).resolve(location).toString());
            return this.makeConnection(new RequestSpec(redirectUri, dataSpec.httpMethod, dataSpec.body, dataSpec.headers, dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags), redirectCount + 1);
        }

        closeQuietly(connection);
        Diagnostics.failWithMessage("Invalid HTTP status line: ".concat(statusLine));
        return null;
    }

    @Override
    public final Map getResponseHeaders() {
        return this.responseHeaders;
    }

    @Override
    public final long open(RequestSpec dataSpec) {
        try {
            this.dataSpec = dataSpec;
            this.onTransferInitializing(dataSpec);
            try {
                ConnectionResult response = this.makeConnection(dataSpec, 0);
                this.uri = response.uri;
                this.connection = response.connection;
                this.inputStream = response.stream;
                this.responseHeaders = response.headers;
                long contentLength = response.contentLength;
                this.bytesRemaining = contentLength;
                this.opened = true;
                this.onTransferStarted(dataSpec);
                return this.bytesRemaining;
            } catch (HttpSourceException exception) {
                throw exception;
            } catch (IOException exception) {
                closeQuietly(this.connection);
                throw HttpSourceException.create(exception, dataSpec, 1);
            }
        } catch (Throwable thrown) {
            // Checked throwables leave through sneakyThrow, because this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws HttpSourceException {
        int bytesRead = 0;
        if (readLength == 0) {
            return bytesRead;
        } else {
            long bytesRemaining = this.bytesRemaining;
            if (bytesRemaining != 0L && this.inputStream != null && this.dataSpec != null) {
                // Caps the read at the remaining count when that count is known; for example,
                // readLength 8192 with 100 remaining reads at most 100 bytes. The cast is in range
                // because the minimum never exceeds readLength.
                int length = (int) ((bytesRemaining != -1L) ? Math.min(readLength, bytesRemaining) : readLength);

                {
                    int read;
                    RequestSpec request;
                    long rem;

                    try {
                        InputStream stream = this.inputStream;
                        read = stream.read(buffer, offset, length);

                        if (read == -1) {
                            return -1;
                        }

                        rem = bytesRemaining;
                    } catch (IOException exception) {
                        request = this.dataSpec;
                        throw HttpSourceException.create(exception, request, 2);
                    }

                    // An unknown length stays at -1 instead of counting down.
                    if (rem != -1L) {
                        bytesRemaining -= read;
                        this.bytesRemaining = bytesRemaining;
                    }

                    this.onBytesTransferred(read);
                    return read;
                }
            } else {
                return -1;
            }
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    /**
     * Null is ignored, and an IOException raised while closing is discarded.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Finds a key by case-insensitive comparison and returns the spelling that is stored, so
     * callers can replace that exact entry. Null means no match.
     */
    public static String findHeaderKey(LinkedHashMap headers, String key) {
        for (String headerKey : (Set<String>) headers.keySet()) {
            if (headerKey.equalsIgnoreCase(key)) {
                return headerKey;
            }
        }

        return null;
    }

    /**
     * Matches names in any case, skips the null status-line key and empty value lists, and returns
     * the first value of the first match.
     */
    public static String getFirstHeaderValue(String headerName, HashMap headers) {
        for (Map.Entry entry : ((Set<Map.Entry>) headers.entrySet())) {
            String key = (String) entry.getKey();
            if (key != null && key.equalsIgnoreCase(headerName) && !((List) entry.getValue()).isEmpty()) {
                return (String) ((List) entry.getValue()).get(0);
            }
        }

        return null;
    }

    /**
     * Reads at most 1024 bytes of the error body, 256 at a time, so a long body cannot stall the
     * error path. The exception is built from the status code, headers and request spec.
     */
    public static HttpStatusException makeInvalidResponseException(int statusCode, String statusLine, HashMap headers, RequestSpec dataSpec, InputStream inputStream) throws IOException {
        String[] statusParts = statusLine.split(" ", 3);
        if (statusParts.length >= 3) {
            String reason = statusParts[2];
        }

        // Drain up to 1024 bytes of the error body.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        int n;

        for (int j = 0; j < 1024; j += n) {
            n = inputStream.read(buffer, 0, Math.min(buffer.length, 1024 - j));
            if (n == -1) {
                break;
            }

            outputStream.write(buffer, 0, n);
        }

        outputStream.toByteArray();
        return new HttpStatusException(statusCode, null, headers, dataSpec);
    }

    /**
     * Entries with a null key or value are skipped. Removing the old key first moves the header to
     * the end of the order and gives it the new spelling.
     */
    public static void mergeRequestHeaders(LinkedHashMap headers, Map properties) {
        for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                String existingKey = findHeaderKey(headers, key);
                if (existingKey != null) {
                    headers.remove(existingKey);
                }

                headers.put(key, value);
            }
        }
    }

    /**
     * Reads up to a line feed and drops carriage returns anywhere in the line. It returns null
     * only when the stream ends before any byte is read, and the empty string for a bare CRLF,
     * which ends the header block.
     */
    public static String readLine(InputStream inputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        boolean readAny = false;
        while (true) {
            int b = inputStream.read();
            if (b == -1) {
                break;
            }

            if (b == '\n') {
                readAny = true;
                break;
            }

            if (b != '\r') {
                buffer.write(b);
            }

            readAny = true;
        }

        if (!readAny && buffer.size() == 0) {
            return null;
        } else {
            return new String(buffer.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    @Override
    public final void close() {
        try {
            closeQuietly(this.inputStream);
            closeQuietly(this.connection);
        } finally {
            this.inputStream = null;
            this.connection = null;
            this.uri = null;
            this.dataSpec = null;
            this.responseHeaders = Collections.emptyMap();
            this.bytesRemaining = 0L;
            if (this.opened) {
                this.opened = false;
                this.onTransferEnded();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package unnamed;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;

import android.net.Uri;

import java.io.*;
import java.net.*;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import javax.net.ssl.*;

import org.bouncycastle.asn1.x509.GeneralName;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SocketHttpDataSourceTest {
    private HostnameVerifier platformVerifier;
    /**
     * Holds the source's URI as seen right after open, so redirect tests can check where the
     * request ended up.
     */
    private Uri lastUri;

    /** Answers each request on the socket on its own thread; returns the requests (with the SNI over TLS). */
    static List<String> serve(ServerSocket socket, Function<String, String> responder) {
        // Copy-on-write because the server thread appends while the test thread reads.
        List<String> requests = new CopyOnWriteArrayList<>();
        Thread thread = new Thread(() -> {
            // The loop runs until the test's try-with-resources closes the server socket. accept
            // then throws, the catch swallows it, and the loop condition ends the thread.
            while (!socket.isClosed()) {
                try (Socket s = socket.accept()) {
                    InputStream in = s.getInputStream();
                    StringBuilder request = new StringBuilder();
                    int length = 0;
                    // Reads header lines up to the blank line and stores each with a trailing \n,
                    // so recorded requests use \n, not CRLF. Exactly Content-Length body bytes are
                    // read afterwards, or none without that header.
                    for (String line; !(line = SocketHttpDataSource.readLine(in)).isEmpty(); request.append(line).append('\n')) {
                        // substring(16) skips "Content-Length: ", which is 16 characters.
                        length = line.startsWith("Content-Length: ") ? Integer.parseInt(line.substring(16)) : length;
                    }
                    request.append('\n').append(new String(in.readNBytes(length), ISO_8859_1));
                    if (s instanceof SSLSocket) {
                        // The requested server names show which SNI the client sent in its
                        // handshake.
                        request.append("\nSNI ").append(((ExtendedSSLSession) ((SSLSocket) s).getSession()).getRequestedServerNames());
                    }
                    requests.add(request.toString());
                    s.getOutputStream().write(responder.apply(request.toString()).getBytes(ISO_8859_1));
                } catch (Exception ignored) {
                }
            }
        });
        // Daemon, so a thread blocked in accept never keeps the JVM alive.
        thread.setDaemon(true);
        thread.start();
        return requests;
    }

    static String url(ServerSocket socket, String path) {
        // The port is whatever the OS chose for a socket bound to port 0.
        return (socket instanceof SSLServerSocket ? "https" : "http") + "://127.0.0.1:" + socket.getLocalPort() + path;
    }

    static String response(String status, String headers, String body) {
        // Each header must end in its own \r\n, and the added \r\n ends the header block. For
        // example, ("200 OK", "Content-Length: 3\r\n", "abc") gives "HTTP/1.1 200
        // OK\r\nContent-Length: 3\r\n\r\nabc".
        return "HTTP/1.1 " + status + "\r\n" + headers + "\r\n" + body;
    }

    static ServerSocket plain() throws IOException {
        return new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** An HTTPS server whose self-signed certificate names altName; the data source trusts it through SslSupport. */
    static ServerSocket tls(GeneralName altName) throws Exception {
        // The same name and key pair are both subject and issuer, so the certificate is
        // self-signed. altName becomes its subject alternative name.
        KeyPair keys = TrustedIssuerIndexTest.keys();
        X509Certificate cert = TrustedIssuerIndexTest.cert("CN=test", keys.getPublic(), "CN=test", keys.getPrivate(), altName);
        KeyStore store = KeyStore.getInstance("PKCS12");
        // load(null, null) starts an empty store. The key entry uses an empty password, which the
        // key manager must be given too.
        store.load(null, null);
        store.setKeyEntry("key", keys.getPrivate(), new char[0], new Certificate[] {cert});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("PKIX");
        keyManagers.init(store, new char[0]);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
        // The same store is the trust store, so the client trusts exactly this one certificate.
        trustManagers.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        // From here on, every data source in the test uses this factory, until restore clears it.
        SslSupport.factory = context.getSocketFactory();
        return context.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    static RequestSpec spec(ServerSocket socket, String path, int method, byte[] body, long position, long length, Map<String, String> headers) {
        // RequestSpec takes the headers before position and length, unlike spec. The trailing null
        // and 0 are passed through unchanged.
        return new RequestSpec(Uri.parse(url(socket, path)), method, body, headers, position, length, null, 0);
    }

    static RequestSpec get(ServerSocket socket, String path) {
        // Method 1 is sent as GET, 2 as POST and 3 as HEAD, as the recorded requests show. A
        // length of -1 means unbounded.
        return spec(socket, path, 1, null, 0, -1, Map.of());
    }

    String read(SocketHttpDataSource source, RequestSpec spec, long expectedLength) throws IOException {
        // open returns the length it reports: the remaining byte count, or -1 when the response
        // gives no length.
        assertEquals(expectedLength, source.open(spec));
        lastUri = source.getUri();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[3];
        // The 3-byte buffer forces several reads, so partial reads and per-read transfer callbacks
        // are tested. "ello" arrives as 3 bytes, then 1.
        for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) {
            out.write(buffer, 0, n);
        }
        source.close();
        return out.toString(ISO_8859_1);
    }

    static IOException openFailure(RequestSpec spec) {
        try {
            new SocketHttpDataSource(null, null).open(spec);
        } catch (Exception exception) {
            // Any non-IOException fails the cast, and so fails the test.
            return (IOException) exception;
        }
        throw new AssertionError("opened");
    }

    /** Answers one connection with the reply (none when empty); completes with whether the client then closed its socket. */
    static CompletableFuture<Boolean> closedAfterReply(ServerSocket server, String reply) {
        CompletableFuture<Boolean> closed = new CompletableFuture<>();
        new Thread(() -> {
            try (Socket s = server.accept()) {
                // The 10 s timeout bounds the wait. A timeout means the client kept its socket
                // open, which completes the future with false.
                s.setSoTimeout(10000);
                s.getInputStream().read(new byte[4096]);
                s.getOutputStream().write(reply.getBytes(ISO_8859_1));
                // Drains until end of stream, which only comes when the client closes. Any other
                // IOException, such as a reset, also counts as closed.
                while (s.getInputStream().read() != -1) {
                }
                closed.complete(true);
            } catch (IOException e) {
                closed.complete(!(e instanceof SocketTimeoutException));
            }
        }).start();
        return closed;
    }

    @Before
    public void checkHostNames() {
        // As Android's platform verifier, match the (IP address) host against the certificate's names; the JDK's refuses all.
        platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
            try {
                return ((X509Certificate) session.getPeerCertificates()[0]).getSubjectAlternativeNames().contains(List.of(7, host));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @After
    public void restore() {
        HttpsURLConnection.setDefaultHostnameVerifier(platformVerifier);
        SslSupport.factory = null;
    }

    @Test
    public void readsOverHttpsWithHeadersRangeAndTransferCallbacks() throws Exception {
        // The certificate names the loopback IP, so the swapped-in verifier accepts the
        // connection.
        try (ServerSocket server = tls(new GeneralName(GeneralName.iPAddress, "127.0.0.1"))) {
            List<String> requests = serve(server, request -> response("206 Partial Content", "Content-Length: 4\r\n", "ello"));
            List<String> events = new ArrayList<>();
            SocketHttpDataSource source = new SocketHttpDataSource("agent", new DataTransferListener() {
                public void onTransferInitializing(BaseTransferSource s, RequestSpec spec, boolean network) { events.add("init " + network); }
                public void onTransferStart(BaseTransferSource s, RequestSpec spec, boolean network) { events.add("start"); }
                public void onBytesTransferred(BaseTransferSource s, RequestSpec spec, boolean network, int n) { events.add("bytes " + n); }
                public void onTransferEnd(BaseTransferSource s, RequestSpec spec, boolean network) { events.add("end"); }
            });
            // Default properties, per-source properties and the spec's own headers all go out. The
            // spec's x-prop is sent with its value "spec".
            source.defaultRequestProperties.clearAndSet(Map.of("Accept", "text/plain"));
            source.requestProperties.clearAndSet(Map.of("X-Prop", "p", "X-Other", "o"));

            // Position 1 with length 4 gives Range bytes=1-4, since the last byte is 1 + 4 - 1.
            // The server replies 206 with the 4 bytes.
            assertEquals("ello", read(source, spec(server, "/v?q=1", 1, null, 1, 4, Map.of("x-prop", "spec")), 4));
            // The network flag is true, and bytes are reported once per read call: 3, then 1.
            assertEquals(List.of("init true", "start", "bytes 3", "bytes 1", "end"), events);
            String request = requests.get(0);
            assertTrue(request, request.startsWith("GET /v?q=1 HTTP/1.1\nHost: " + url(server, "").substring(8) + "\nUser-Agent: agent\n"
                    + "Accept-Encoding: identity\nConnection: close\nAccept: text/plain\n"));
            // After the headers come the blank line and an empty body. The SNI line shows the
            // loopback IP was sent as the host name.
            assertTrue(request, request.contains("\nX-Other: o\nx-prop: spec\nRange: bytes=1-4\n\n\nSNI [type=host_name (0), value=127.0.0.1]"));
        }
    }

    @Test
    public void rangeHeaderFormsAndAServerThatIgnoresRange() throws Exception {
        try (ServerSocket server = plain()) {
            List<String> requests = serve(server, request -> response("200 OK", "Content-Length: 10\r\n", "0123456789"));
            // An empty user agent is replaced by a default one, as the first recorded request
            // shows.
            SocketHttpDataSource source = new SocketHttpDataSource("", null);
            assertEquals("0123456789", read(source, get(server, "/f"), 10));
            // An open range is sent as bytes=5-. This server ignores Range and always returns all
            // 10 bytes with 200. The source itself skips to position 5 and reports 10 - 5 = 5; for
            // (2, 3) it skips 2 bytes and stops after 3.
            assertEquals("56789", read(source, spec(server, "/f", 1, null, 5, -1, Map.of()), 5));
            assertEquals("234", read(source, spec(server, "/f", 1, null, 2, 3, Map.of()), 3));
            assertTrue(!requests.get(0).contains("Range") && requests.get(0).contains("User-Agent: ExoPlayer\n"));
            assertTrue(requests.get(1).contains("Range: bytes=5-\n"));
            assertTrue(requests.get(2).contains("Range: bytes=2-4\n"));
        }
    }

    @Test
    public void followsRedirectsUpToFive() throws Exception {
        try (ServerSocket server = plain()) {
            // "GET /r307".substring(6, 9) is "307", so /rNNN answers with that status and a
            // Location. /loop redirects to itself, and any other path gets a 302 with no Location.
            List<String> requests = serve(server, request -> request.startsWith("GET /end") ? response("200 OK", "", "done")
                : request.startsWith("GET /r") ? response(request.substring(6, 9) + " Moved", "Location: /end\r\n", "")
                : request.startsWith("GET /loop") ? response("302 Found", "Location: /loop\r\n", "")
                : response("302 Found", "", ""));
            // /end sends no Content-Length, so open reports -1.
            assertEquals("done", read(new SocketHttpDataSource(null, null), get(server, "/r307"), -1));
            assertEquals(url(server, "/end"), lastUri.toString());
            // The first request plus five followed redirects makes 6 requests; the sixth redirect
            // is refused.
            assertEquals("Too many redirects", openFailure(get(server, "/loop")).getMessage());
            assertEquals(6, requests.stream().filter(r -> r.startsWith("GET /loop")).count());
            // A redirect without Location surfaces as an HttpStatusException carrying the status
            // code.
            assertEquals(302, ((HttpStatusException) openFailure(get(server, "/none"))).responseCode);
        }
    }

    @Test
    public void chunkedContentLengthHeadAndPostBodies() throws Exception {
        try (ServerSocket server = plain()) {
            // Chunk sizes are hex: 4, 6 and E (14) give "Wiki", "pedia " and "in \r\n\r\nchunks.",
            // with the CRLFs inside counted as data. The first size line has an extension, and the
            // zero chunk is followed by a trailer; the expected output keeps neither.
            List<String> requests = serve(server, request -> request.startsWith("GET /chunked")
                ? response("200 OK", "Transfer-Encoding: chunked\r\n", "4;name=value\r\nWiki\r\n6\r\npedia \r\nE\r\nin \r\n\r\nchunks.\r\n0\r\nExpires: never\r\n\r\n")
                : response("200 OK", "Content-Length: 3\r\n", request.startsWith("HEAD") ? "" : "abcdef"));
            SocketHttpDataSource source = new SocketHttpDataSource(null, null);
            assertEquals("Wikipedia in \r\n\r\nchunks.", read(source, get(server, "/chunked"), -1));
            // The server writes 6 bytes, but Content-Length 3 limits what the source returns.
            assertEquals("abc", read(source, get(server, "/len"), 3));
            // HEAD returns no body, so the reported length is 0.
            assertEquals("", read(source, spec(server, "/len", 3, null, 0, -1, Map.of()), 0));
            assertEquals("abc", read(source, spec(server, "/len", 2, "hi".getBytes(ISO_8859_1), 0, -1, Map.of()), 3));
            assertTrue(requests.get(2).startsWith("HEAD /len HTTP/1.1\n"));
            String post = requests.get(3);
            // For POST, the source adds Content-Length for its body as the last header and writes
            // the body after the blank line.
            assertTrue(post, post.startsWith("POST /len HTTP/1.1\n") && post.endsWith("\nContent-Length: 2\n\nhi"));
        }
    }

    @Test
    public void errorStatusWithItsHeadersAndHostNameMismatch() throws Exception {
        try (ServerSocket server = plain()) {
            serve(server, request -> response("404 Not Found", "X-Reason: gone\r\n", "missing"));
            HttpStatusException error = (HttpStatusException) openFailure(get(server, "/x"));
            assertEquals(404, error.responseCode);
            // An error response keeps its headers in the exception, with one list of values per
            // name.
            assertEquals(List.of("gone"), error.headerFields.get("X-Reason"));
        }
        // This certificate names only a DNS name, so the verifier rejects the IP host. The failure
        // arrives as an HttpSourceException caused by SSLPeerUnverifiedException.
        try (ServerSocket server = tls(new GeneralName(GeneralName.dNSName, "example.com"))) {
            serve(server, request -> response("200 OK", "", "x"));
            IOException error = openFailure(get(server, "/x"));
            assertTrue(error instanceof HttpSourceException && error.getCause() instanceof SSLPeerUnverifiedException);
        }
    }

    @Test
    public void closesTheSocketWhenTheHandshakeOrTheStatusLineFails() throws Exception {
        try (ServerSocket server = plain()) {
            // A server that never answers the TLS handshake: it times out after 8 s.
            CompletableFuture<Boolean> closed = closedAfterReply(server, "");
            // Swapping the scheme sends a TLS handshake to a plain server that never replies. open
            // must fail and still close its socket.
            openFailure(new RequestSpec(Uri.parse("https://" + url(server, "/x").substring(7)), 1, null, Map.of(), 0, -1, null, 0));
            assertTrue(closed.get());
            // "HTTP/1.1 abc OK" has a status code that is not a number.
            closed = closedAfterReply(server, response("abc OK", "", ""));
            assertTrue(openFailure(get(server, "/x")).getMessage().startsWith("Invalid HTTP status line"));
            assertTrue(closed.get());
        }
    }
}

/*
 * A JUnit class rule that starts FeedServer before a test class and closes its socket after it. It
 * also offers helpers that run a block with the http.proxyPort system property changed. answering
 * starts a local HttpServer on a free port, which returns the given text with status 200 for every
 * path, and points the property at it. unreachable points the property at port 9. Both restore the
 * previous value, even when the block throws.
 */
package pk.oblerix.LetsCook;

import com.sun.net.httpserver.HttpServer;

import feed.FeedServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.rules.ExternalResource;

/**
 * Serves the feed stand-in while a test class runs.
 */
public class Feed extends ExternalResource {
    ServerSocket server;

    @Override
    protected void before() throws Throwable {
        server = FeedServer.start();
    }

    @Override
    protected void after() {
        try {
            server.close();
        } catch (IOException e) {
            // after cannot declare checked exceptions, so the IOException is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    interface Body {
        void run() throws Exception;
    }

    /**
     * Runs the body with the feed unreachable: the proxy setting points at a closed port.
     */
    static void unreachable(Body body) throws Exception {
        proxied("9", body);
    }

    /**
     * Runs the body with every feed request answered 200 with the given text.
     */
    static void answering(final String text, Body body) throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length sent is the byte count of the UTF-8 text, not its character count, so
            // non-ASCII answers get the right Content-Length.
            byte[] bytes = text.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            proxied("" + server.getAddress().getPort(), body);
        } finally {
            server.stop(0);
        }
    }

    static void proxied(String port, Body body) throws Exception {
        String before = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", port);
        try {
            body.run();
        } finally {
            // System.setProperty throws on a null value, so the property must already have been
            // set before proxied is called.
            System.setProperty("http.proxyPort", before);
        }
    }
}

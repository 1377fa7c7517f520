package pk.oblerix.LetsCook;

import feed.FeedServer;

import java.io.IOException;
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
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "9");
        try {
            body.run();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}

package pk.oblerix.LetsCook;

import com.sun.net.httpserver.HttpServer;

import feed.FeedServer;

import org.junit.rules.ExternalResource;

/**
 * Serves the feed stand-in while a test class runs.
 */
public class Feed extends ExternalResource {
    HttpServer server;

    @Override
    protected void before() throws Throwable {
        server = FeedServer.start();
    }

    @Override
    protected void after() {
        server.stop(0);
    }
}

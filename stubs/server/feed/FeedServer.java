// Stand-in for the recipe feed server (recipes.example, recipes-host.example, recipes-app.example):
// serves the files under stubs/feed on 127.0.0.1, over HTTP and, inside a proxy CONNECT, over HTTPS
// with its own certificate (stubs/feed/feed.p12). It points this JVM's HTTP and HTTPS proxy settings
// at itself and makes its HTTPS trust that certificate, so the app's feed and picture URLs reach it
// and nothing leaves the machine.
package feed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class FeedServer {
    static final char[] PASSWORD = "feedstand".toCharArray();

    public static ServerSocket start() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/feed/feed.p12")) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(store, PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
        trust.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket, tls)).start();
                } catch (IOException e) {
                    // closed by the caller
                }
            }
        }).start();
        String port = "" + server.getLocalPort();
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        return server;
    }

    // Answers one request with the file its path names, 404 when there is none; a CONNECT is
    // answered 200 and the request then comes inside TLS on the same socket.
    static void serve(Socket socket, SSLContext tls) {
        try (Socket plain = socket) {
            Socket connection = plain;
            String[] request = firstLine(connection.getInputStream()).split(" ");
            if (request[0].equals("CONNECT")) {
                plain.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes("US-ASCII"));
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, "127.0.0.1", plain.getPort(), true);
                secure.setUseClientMode(false);
                connection = secure;
                request = firstLine(connection.getInputStream()).split(" ");
            }
            File file = new File("stubs/feed", URI.create(request[1]).getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            OutputStream out = connection.getOutputStream();
            out.write(("HTTP/1.1 " + (file.isFile() ? "200 OK" : "404 Not Found") + "\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes("US-ASCII"));
            out.write(body);
            out.flush();
            connection.close();
        } catch (Exception e) {
            // the client went away
        }
    }

    // Reads a request's head up to its blank line, byte by byte so that nothing after it is taken.
    static String firstLine(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while (head.indexOf("\r\n\r\n") < 0 && (c = in.read()) != -1) {
            head.append((char) c);
        }
        return head.substring(0, head.indexOf("\r\n"));
    }
}

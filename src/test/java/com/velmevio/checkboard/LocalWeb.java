/*
 * Serves one fixed HTML page on a free loopback port and points the JVM's http.proxyHost and
 * http.proxyPort at it, so every plain-HTTP fetch made while it is open gets that page, whatever
 * host it names. close clears both properties before stopping the server, so it belongs in
 * try-with-resources around the fetching code.
 */
package com.velmevio.checkboard;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Test helper: a page served on 127.0.0.1 that also answers as the HTTP proxy, so no request leaves the machine. */
public final class LocalWeb implements AutoCloseable {
    private final HttpServer server;

    public LocalWeb(String html) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}

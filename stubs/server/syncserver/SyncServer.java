// Stand-in of the sync server (a service that is not rebuilt here): listens on 127.0.0.1, stores the
// file uploaded for a user id and returns it.
//   POST /timetable/file/uploadData/<id>    body: the user's data file
//   GET  /timetable/file/downloadData/<id>  200 with the stored file, 404 when none was uploaded
// Run: java stubs/server/syncserver/SyncServer.java [port] [folder]
package syncserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SyncServer {
    private final HttpServer server;
    private final Path folder;

    public SyncServer(int port, Path folder) throws IOException {
        this.folder = Files.createDirectories(folder);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/timetable/file/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String id = parts[parts.length - 1];
        Path file = folder.resolve(id.replaceAll("[^0-9A-Za-z_-]", "_") + ".json");
        byte[] body = new byte[0];
        int status = 404;
        if ("POST".equals(exchange.getRequestMethod()) && parts[parts.length - 2].equals("uploadData")) {
            try (InputStream in = exchange.getRequestBody()) {
                Files.write(file, in.readAllBytes());
            }
            status = 200;
        } else if ("GET".equals(exchange.getRequestMethod()) && parts[parts.length - 2].equals("downloadData") && Files.exists(file)) {
            body = Files.readAllBytes(file);
            status = 200;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        SyncServer server = new SyncServer(port, Paths.get(args.length > 1 ? args[1] : "sync-data"));
        System.out.println("sync server on http://127.0.0.1:" + server.port());
    }
}

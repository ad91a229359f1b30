/*
 * Stand-in for the ad control server that AdManger asks at http://config.example/hw/kpfc. It
 * answers GET /hw/kpfc with the value it was started with. It listens on 127.0.0.1:80; the
 * hosts file src/test/hosts points config.example at this machine for tests and the start.
 */

package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ControlServer {

    private ControlServer() {
    }

    public static HttpServer start(final String answer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/hw/kpfc", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }
}

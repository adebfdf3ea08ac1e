// Stands in for the ad configuration server (.../adservice/config.php) that the app asks for its
// settings: answers each package's entries from a JSON file of configurations keyed by package name.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class ConfigServer {
    private static final String PATH = "/adservice/config.php";
    private final HttpServer server;
    private final JSONObject configs;

    private ConfigServer(JSONObject configs) throws IOException {
        this.configs = configs;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** Starts a server on a free loopback port that serves the configurations read from config. */
    public static ConfigServer start(InputStream config) throws IOException, JSONException {
        return new ConfigServer(new JSONObject(new String(config.readAllBytes(), StandardCharsets.UTF_8)));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    // packagename comes from the form body (a post with RequestParams) or from the query.
    private void answer(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form = form + "&" + query;
        }
        String packageName = null;
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], "UTF-8").equals("packagename")) {
                packageName = URLDecoder.decode(keyValue[1], "UTF-8");
            }
        }
        JSONArray data = packageName == null ? null : configs.optJSONArray(packageName);
        String body = data == null ? "{\"success\":0}" : "{\"success\":1,\"data\":" + data + "}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}

package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the resource and joke API servers, on a free loopback port, serving a data file
 * (DATA, beside this file) as JSON lists:
 * /api/tag/getChildTagAndResource/{hashid}, /api/tag/getTagResourceList/{hashid} and
 * /api/joke/getNewestJoke (the jokes repeat past their end). Each takes page and pageSize; page 1,
 * or any page below it, is the first page. The clients reach it with the system property
 * stk.api.host set to url().
 */
public class ApiServer {
    public static final String DATA = "stubs/server/apiserver/api-data.json";
    private final JsonObject data;
    private final HttpServer server;

    public ApiServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String[] path = uri.getPath().split("/");
        Map<String, Integer> query = new HashMap<>();
        JsonArray page = new JsonArray();
        int status = 200;
        try {
            for (String param : uri.getQuery().split("&")) {
                query.put(param.substring(0, param.indexOf('=')), Integer.parseInt(param.substring(param.indexOf('=') + 1)));
            }
            int size = query.get("pageSize");
            int from = (Math.max(query.get("page"), 1) - 1) * size;
            if (path[2].equals("joke")) {
                JsonArray jokes = data.getAsJsonArray("jokes");
                for (int i = from; i < from + size; i++) page.add(jokes.get(i % jokes.size()));
            } else {
                JsonArray list = data.getAsJsonObject(path[3]).getAsJsonArray(path[4]);
                for (int i = from; i < Math.min(from + size, list.size()); i++) page.add(list.get(i));
            }
        } catch (RuntimeException e) {
            status = 404;
        }
        byte[] body = page.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}

// Stand-in for the live-weather server that WeatherViewModel calls (weather.service.example, an
// AMap-style "weatherInfo" API), which can't be had here. It serves WeatherInfoBean records built
// from its own data file (weather.json beside this file: one live record per city), plain http.
// stubs/hosts points weather.service.example at 127.0.0.4; start it with
// `java -cp <classpath> server.weather.WeatherServer [host] [port] [data file]`.
package server.weather;

import standin.HttpsStandIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class WeatherServer {
    public static final String HOST = "127.0.0.4";
    public static final int PORT = 80;
    public static final String DATA_FILE = "stubs/server/weather/weather.json";

    private final HttpServer server;
    private final Path dataFile;

    public WeatherServer(String host, int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/v3/weather/weatherInfo", this::weatherInfo);
    }

    public WeatherServer() throws IOException {
        this(HOST, PORT, Paths.get(DATA_FILE));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    // ?city=<adcode or city name>; without it, the data file's first city
    private void weatherInfo(HttpExchange exchange) throws IOException {
        JsonArray lives;
        try {
            lives = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))
                    .getAsJsonArray();
        } catch (IOException | RuntimeException e) {
            HttpsStandIn.send(exchange, 500, "{\"status\":\"0\",\"info\":\"SERVICE_UNAVAILABLE\",\"infocode\":\"10003\"}");
            return;
        }
        String city = query(exchange, "city");
        JsonArray found = new JsonArray();
        for (JsonElement live : lives) {
            JsonObject record = live.getAsJsonObject();
            if (city == null ? found.size() == 0
                    : city.equals(text(record, "adcode")) || city.equals(text(record, "city"))) {
                found.add(record);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("status", found.size() > 0 ? "1" : "0");
        info.addProperty("info", found.size() > 0 ? "OK" : "INVALID_PARAMS");
        info.addProperty("infocode", found.size() > 0 ? "10000" : "20000");
        info.add("lives", found);
        HttpsStandIn.send(exchange, 200, info.toString());
    }

    private static String text(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }


    public static void main(String[] args) throws IOException {
        new WeatherServer(args.length > 0 ? args[0] : HOST, args.length > 1 ? Integer.parseInt(args[1]) : PORT,
                Paths.get(args.length > 2 ? args[2] : DATA_FILE)).start();
    }
}

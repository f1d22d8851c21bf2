/*
 * Stand-in for the holiday server the calendar reads (https://event.service.example), which can't
 * be had. It serves each year's legal holidays and make-up workdays from its own data file,
 * stubs/holidayserver/holidays.json, in the app's response shape:
 *   GET /calendar/holiday/{year} -> {"ret":200,"msg":"ok","data":{"code":0,"msg":"ok","data":{"holiday":[...],"workday":[...]}}}
 * A year missing from the file answers data.code 404. stubs/hosts points the host name at
 * 127.0.0.2; the server listens there on 443 with the shared stand-in certificate (settings
 * holiday.server.host / holiday.server.port / holiday.server.data change that).
 * Run from the project root: java ... holidayserver.HolidayServer
 */
package holidayserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.HttpsStandIn;

public class HolidayServer {
    private static final Pattern PATH = Pattern.compile("/calendar/holiday/(\\d{4})");

    private final HttpsServer server;
    private final File dataFile;

    private HolidayServer(HttpsServer server, File dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    public static HolidayServer start() throws Exception {
        String host = System.getProperty("holiday.server.host", "127.0.0.2");
        int port = Integer.getInteger("holiday.server.port", 443);
        File data = new File(System.getProperty("holiday.server.data", "stubs/holidayserver/holidays.json"));
        HttpsServer server = HttpsStandIn.start(host, port);
        HolidayServer holidayServer = new HolidayServer(server, data);
        server.createContext("/", holidayServer::handle);
        server.start();
        return holidayServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher matcher = PATH.matcher(exchange.getRequestURI().getPath());
        if (!"GET".equals(exchange.getRequestMethod()) || !matcher.matches()) {
            HttpsStandIn.send(exchange, 404, "{\"ret\":404,\"msg\":\"not found\"}");
            return;
        }
        JsonObject all = JsonParser.parseString(
                new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject inner = new JsonObject();
        JsonObject year = all.getAsJsonObject(matcher.group(1));
        if (year == null) {
            inner.addProperty("code", 404);
            inner.addProperty("msg", "no data for " + matcher.group(1));
        } else {
            inner.addProperty("code", 0);
            inner.addProperty("msg", "ok");
            inner.add("data", year);
        }
        JsonObject body = new JsonObject();
        body.addProperty("ret", 200);
        body.addProperty("msg", "ok");
        body.add("data", inner);
        HttpsStandIn.send(exchange, 200, body.toString());
    }


    public static void main(String[] args) throws Exception {
        start();
        System.out.println("holiday server on https://event.service.example (127.0.0.2:443)");
    }
}

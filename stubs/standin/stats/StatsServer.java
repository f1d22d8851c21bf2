// Stand-in for the statistics server (App.Log.UpLog, App.Device.QueryGuiyin), which can't be had.
package standin.stats;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.HttpsStandIn;

/**
 * Stand-in for the statistics server (console-sdk-api.stats-primary/secondary.example and
 * log.stats.example, mapped to 127.0.0.1 by stubs/hosts), on https://127.0.0.1:443.
 * It takes the SDK's form posts (service, data = Base64 of {"head":..,"body":..}):
 * App.Log.UpLog keeps the launch, run and event records of the body; App.Device.QueryGuiyin
 * answers the install's attribution channel, which this stand-in takes from the app channel
 * ("appcqid") the device head reports. Answers are {"ret":200,"data":{"code":0,"data":..}};
 * setFailing(true) makes every answer an error until it is set back.
 * Run alone with: java -cp <classpath> standin.stats.StatsServer
 */
public final class StatsServer {

    public final List<JsonObject> launches = new ArrayList<>();
    public final List<JsonObject> runs = new ArrayList<>();
    public final List<JsonObject> events = new ArrayList<>();
    public int requests;
    public int uploads;

    private volatile boolean failing;
    private HttpsServer server;

    public static StatsServer start() throws Exception {
        StatsServer stats = new StatsServer();
        stats.server = HttpsStandIn.start("127.0.0.1", 443);
        stats.server.createContext("/", stats::handle);
        stats.server.start();
        return stats;
    }

    public void stop() {
        server.stop(0);
    }

    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    private void handle(HttpExchange exchange) {
        String answer;
        try {
            synchronized (this) {
                requests++;
            }
            Map<String, String> form = readForm(exchange.getRequestBody());
            JsonObject data = JsonParser.parseString(new String(Base64.getDecoder().decode(form.get("data")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (failing) {
                answer = "{\"ret\":500,\"msg\":\"stand-in set to fail\"}";
            } else if ("App.Log.UpLog".equals(form.get("service"))) {
                keep(data.getAsJsonObject("body"));
                answer = ok("\"\"");
            } else if ("App.Device.QueryGuiyin".equals(form.get("service"))) {
                JsonObject bean = new JsonObject();
                bean.add("srcqid", data.getAsJsonObject("head").get("appcqid"));
                answer = ok(bean.toString());
            } else {
                answer = "{\"ret\":404,\"msg\":\"unknown service\"}";
            }
        } catch (Exception e) {
            answer = "{\"ret\":400,\"msg\":\"bad request\"}";
        }
        try {
            HttpsStandIn.send(exchange, 200, answer);
        } catch (Exception e) {
            exchange.close();
        }
    }

    private synchronized void keep(JsonObject body) {
        uploads++;
        keepGroups(body.getAsJsonObject("launch"), launches);
        keepGroups(body.getAsJsonObject("run"), runs);
        JsonArray list = body.getAsJsonArray("event");
        if (list != null) {
            for (JsonElement event : list) {
                events.add(event.getAsJsonObject());
            }
        }
    }

    /** Launch and run records come in groups "app" and "out"; each kept record names its group. */
    private static void keepGroups(JsonObject section, List<JsonObject> into) {
        if (section == null) {
            return;
        }
        for (String group : section.keySet()) {
            for (JsonElement item : section.getAsJsonArray(group)) {
                JsonObject record = item.getAsJsonObject().deepCopy();
                record.addProperty("group", group);
                into.add(record);
            }
        }
    }

    private static String ok(String data) {
        return "{\"ret\":200,\"msg\":\"\",\"data\":{\"code\":0,\"msg\":\"\",\"data\":" + data + "}}";
    }

    private static Map<String, String> readForm(InputStream in) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : buffer.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("statistics stand-in on https://127.0.0.1:443");
    }
}

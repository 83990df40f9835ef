// Stand-in for the app's outside servers, which can't be had: its API server (POST /{siteName}), the
// more-apps server (POST /more/), the IP-info service (GET /json), the SDK's game list (GET /games)
// and the host of its videos and images (GET /media/<file>). Every answer is computed from a
// catalogue (JSON) and a folder of media files; view, like and download counts are kept in memory.
package standin.server;

import com.belsatix.tophot.status.util.UrlCodec;
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import toolkit.base.util.crypto.PayloadCipher;

public class StandInServer {

    public static final int DEFAULT_PORT = 28731;
    private static final List<String> COUNTS = Arrays.asList("view_count", "love_count", "download");

    private final JsonObject catalogue;
    private final File media;
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, JsonObject> categoryOf = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile boolean log;

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: StandInServer <catalogue.json> <media folder> [port]");
            System.exit(2);
        }
        StandInServer s = start(new File(args[0]), new File(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : DEFAULT_PORT);
        s.log = true;
        System.out.println("Stand-in server on http://localhost:" + s.getPort() + "/");
    }

    /** Reads the catalogue and serves it on 127.0.0.1:port (0 picks a free port); a bound port throws java.net.BindException. */
    public static StandInServer start(File catalogue, File media, int port) throws IOException {
        return new StandInServer(catalogue, media, port);
    }

    private StandInServer(File catalogueFile, File media, int port) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(catalogueFile), StandardCharsets.UTF_8)) {
            catalogue = new Gson().fromJson(in, JsonObject.class);
        }
        this.media = media;
        for (JsonElement c : array(catalogue, "categories")) {
            for (JsonElement v : array(c.getAsJsonObject(), "videos")) {
                videos.put(str(v.getAsJsonObject(), "item_id"), v.getAsJsonObject());
                categoryOf.put(str(v.getAsJsonObject(), "item_id"), c.getAsJsonObject());
            }
        }
        for (JsonElement id : array(catalogue, "top")) {
            Objects.requireNonNull(videos.get(id.getAsString()), "catalogue: top names an unknown item_id " + id);
        }
        System.setProperty("sun.net.httpserver.nodelay", "true"); // else each answer waits ~40 ms for a delayed ACK
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + getPort()) + "/media/";
        int status = 200;
        try {
            if (path.startsWith("/media/")) {
                method(ex, "GET");
                String name = path.substring("/media/".length());
                File file = new File(media, name);
                if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
                    throw new HttpError(404, "no such media file");
                }
                String type = Objects.toString(URLConnection.guessContentTypeFromName(name), "application/octet-stream");
                send(ex, 200, type, Files.readAllBytes(file.toPath()));
            } else if (path.equals("/json")) {
                method(ex, "GET");
                JsonObject ip = catalogue.has("ip_info") ? catalogue.getAsJsonObject("ip_info").deepCopy() : new JsonObject();
                ip.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
                sendJson(ex, ip);
            } else if (path.equals("/games")) {
                method(ex, "GET");
                sendJson(ex, with("games", withUrls(array(catalogue, "games"), base, "url_home", "icon")));
            } else if (path.matches("/more/?|/[^/]+") && !path.equals("/media")) {
                method(ex, "POST");
                boolean more = path.matches("/more/?");
                String answer = ascii((more ? more(decode(ex, true), base) : api(decode(ex, false), base)).toString());
                sendJson(ex, with("data", new JsonPrimitive(more ? PayloadCipher.encrypt(answer) : UrlCodec.encryptUrlSafe(answer))));
            } else {
                throw new HttpError(404, "not found");
            }
        } catch (Exception e) {
            status = e instanceof HttpError ? ((HttpError) e).status : 400;
            send(ex, status, "text/plain; charset=utf-8", (e.getMessage() + "\n").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
        if (log) {
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + status);
        }
    }

    /** The API by the body's type; counts are read and changed under this object's lock. */
    private synchronized JsonObject api(JsonObject req, String base) throws HttpError {
        String type = String.valueOf(str(req, "type"));
        JsonObject data = new JsonObject();
        List<JsonObject> list = new ArrayList<>();
        if (type.equals("status_messenger")) {
            for (JsonElement id : array(catalogue, "top")) {
                list.add(videos.get(id.getAsString()));
            }
            data.add("items", videoArray(list, base));
        } else if (type.equals("category")) {
            JsonArray cats = new JsonArray();
            for (JsonElement c : array(catalogue, "categories")) {
                JsonObject cat = c.getAsJsonObject().deepCopy();
                JsonArray own = array(cat, "videos");
                cat.remove("videos");
                int views = 0, fresh = 0;
                for (JsonElement v : own) {
                    views += count(v.getAsJsonObject(), "view_count");
                    fresh += v.getAsJsonObject().has("new") && v.getAsJsonObject().get("new").getAsBoolean() ? 1 : 0;
                }
                cat.addProperty("view_count", views);
                cat.addProperty("total_items", own.size());
                cat.addProperty("new_items", fresh);
                cats.add(cat);
            }
            data.addProperty("sub_thumb", base);
            data.add("list_cat", cats);
        } else if (type.equals("list_items") || type.equals("list_top")) {
            // list_items: the category's videos in catalogue order; list_top: all videos, most viewed first
            for (Map.Entry<String, JsonObject> v : videos.entrySet()) {
                if (type.equals("list_top") || str(categoryOf.get(v.getKey()), "cat_id").equals(str(req, "cat_id"))) {
                    list.add(v.getValue());
                }
            }
            if (type.equals("list_top")) {
                Collections.sort(list, (a, b) -> count(b, "view_count") - count(a, "view_count"));
            }
            int page = req.get("page").getAsInt(), limit = req.get("limit").getAsInt();
            if (page < 1 || limit < 1) {
                throw new HttpError(400, "page and limit start at 1");
            }
            data.add("list", videoArray(list.subList((int) Math.min(list.size(), (page - 1L) * limit), (int) Math.min(list.size(), (long) page * limit)), base));
            data.addProperty("total_page", (int) ((list.size() + limit - 1L) / limit));
            data.addProperty("current_page", page);
        } else if (type.equals("push_count")) {
            JsonObject v = videos.get(str(req, "item_id"));
            String counter = str(req, "type_push");
            if (v == null || !COUNTS.contains(counter)) {
                throw new HttpError(400, "unknown item_id or type_push");
            }
            v.addProperty(counter, count(v, counter) + 1);
            return with("status", new JsonPrimitive(1));
        } else {
            throw new HttpError(400, "unknown type " + type);
        }
        return with("data_apps", data);
    }

    /** Status 3 with no apps, 6 with the list when the caller's more_ver differs, else 1. */
    private JsonObject more(JsonObject req, String base) {
        String version = str(catalogue, "more_ver");
        JsonArray apps = withUrls(array(catalogue, "apps"), base, "small_icon", "feature_banner", "large_banner");
        JsonObject answer = with("more_ver", new JsonPrimitive(version));
        if (apps.size() == 0 || !version.equals(str(req, "more_ver"))) {
            answer.addProperty("status", apps.size() == 0 ? 3 : 6);
            answer.add("datas", apps);
        } else {
            answer.addProperty("status", 1);
        }
        return answer;
    }

    /** The catalogue's videos with media URLs and their category's thumb as cat_thumb. */
    private JsonArray videoArray(List<JsonObject> list, String base) {
        JsonArray out = withUrls(list, base, "url_play", "thumb");
        for (JsonElement v : out) {
            v.getAsJsonObject().addProperty("cat_thumb", url(base, str(categoryOf.get(str(v.getAsJsonObject(), "item_id")), "thumb")));
        }
        return out;
    }

    /** Copies of the objects with the values under fileKeys turned into media URLs. */
    private static JsonArray withUrls(Iterable<? extends JsonElement> from, String base, String... fileKeys) {
        JsonArray out = new JsonArray();
        for (JsonElement item : from) {
            JsonObject o = item.getAsJsonObject().deepCopy();
            for (String k : fileKeys) {
                if (o.has(k)) {
                    o.addProperty(k, url(base, o.get(k).getAsString()));
                }
            }
            out.add(o);
        }
        return out;
    }

    /** A catalogue file name becomes a media URL; an absolute URL stays as it is. */
    private static String url(String base, String name) {
        return name.contains("://") ? name : base + name;
    }

    private static JsonObject decode(HttpExchange ex, boolean more) throws HttpError {
        try {
            String datas = null;
            for (String pair : new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
                if (pair.startsWith("datas=")) {
                    datas = URLDecoder.decode(pair.substring("datas=".length()), "UTF-8");
                }
            }
            String json = more ? PayloadCipher.decrypt(datas) : UrlCodec.decryptUrlSafe(datas);
            return Objects.requireNonNull(new Gson().fromJson(json, JsonObject.class), "no JSON object");
        } catch (Exception e) {
            throw new HttpError(400, "undecodable datas: " + e);
        }
    }

    private static void method(HttpExchange ex, String method) throws HttpError {
        if (!ex.getRequestMethod().equals(method)) {
            throw new HttpError(405, "use " + method);
        }
    }

    private static void sendJson(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, "HEAD".equals(ex.getRequestMethod()) ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** The app's cipher pads by characters, not bytes: send only ASCII, other characters as JSON escapes. */
    private static String ascii(String json) {
        StringBuilder out = new StringBuilder();
        for (char c : json.toCharArray()) {
            out.append(c < 127 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return out.toString();
    }

    private static JsonObject with(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int count(JsonObject v, String key) {
        return v.has(key) ? v.get(key).getAsInt() : 0;
    }

    private static class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}

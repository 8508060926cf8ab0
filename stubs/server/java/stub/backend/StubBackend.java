/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
 * serves the endpoints of app.network.ApiService and CardApiService (also under the prefixes card/,
 * ai/ and deeplink/ that ApiClient uses for its other hosts) from the in-memory Store, seeded from
 * the JSON files in stubs/server/data. Each path maps to a collection and an operation (Routes).
 *
 * Sign-in contract: the app sends the Firebase ID token "stub-id-token.<uid>" (a "Bearer " prefix
 * is allowed) in the Authorization header, or as id_token in the body of its server login; the uid
 * keys the user's data. The custom token that the login endpoints return (in message and
 * customToken) is the uid itself.
 *
 * Start: new StubBackend(dataDir).start(port) (0 = any free port) returns the bound port; stop()
 * ends it. From the command line: java stub.backend.StubBackend [port (8080)] [data dir].
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

public class StubBackend {
    /** Request parameters that page a list instead of filtering it. */
    private static final Set<String> PAGING = new LinkedHashSet<>(Arrays.asList(
            "page", "page_no", "limit", "skip", "pageSize", "page_size", "recordsPerPage", "per_page",
            "version_name", "client", "key"));
    private static final List<String> HOST_PREFIXES = Arrays.asList("card/", "ai/", "deeplink/");
    private static final String TOKEN_PREFIX = "stub-id-token.";

    private final Store store = new Store();
    private final Path dataDir;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> otps = new LinkedHashMap<>();
    private HttpServer server;

    public StubBackend(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** The data folder stubs/server/data, or the one named by the system property stub.backend.data. */
    public StubBackend() {
        this(Paths.get(System.getProperty("stub.backend.data", "stubs/server/data")));
    }

    public Store store() {
        return store;
    }

    /** Seeds the store and serves on 127.0.0.1:port (0 = any free port); returns the bound port. */
    public synchronized int start(int port) throws IOException {
        store.seed(dataDir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The last one-time code issued for a mobile number (what the SMS would carry), or null. */
    public synchronized String lastOtp(String mobileNumber) {
        String[] e = otps.get(mobileNumber);
        return e == null ? null : e[1];
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubBackend b = args.length > 1 ? new StubBackend(Paths.get(args[1])) : new StubBackend();
        int bound = b.start(port);
        System.out.println("stub backend on http://localhost:" + bound + "/");
    }

    // ---- one request -------------------------------------------------------------------------

    /** What a handler sees of one request. */
    static final class Req {
        String method;
        String path;
        String uid;
        String base;
        Map<String, String> params = new LinkedHashMap<>();
        JsonElement body;
        byte[] fileData;
        Map<String, String> replyHeaders = new LinkedHashMap<>();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath().substring(1);
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host == null ? "localhost" : host) + "/";
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null) {
                auth = auth.startsWith("Bearer ") ? auth.substring(7) : auth;
                if (auth.startsWith(TOKEN_PREFIX)) r.uid = auth.substring(TOKEN_PREFIX.length());
            }
            r.params.putAll(query(ex.getRequestURI().getRawQuery()));
            for (String h : new String[]{"ETag", "Cookie", "apiKey"}) {
                String v = ex.getRequestHeaders().getFirst(h);
                if (v != null) r.params.put("header:" + h, v);
            }
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            readBody(r, raw, type);
            for (String p : HOST_PREFIXES) {
                if (path.startsWith(p)) {
                    path = path.substring(p.length());
                    break;
                }
            }
            path = URLDecoder.decode(path, "UTF-8");
            r.path = path;

            if (path.startsWith("files/") || path.startsWith("fonts/")) {
                serveFile(ex, r, path);
                return;
            }
            if (path.equals("upload")) {
                String p = r.params.get("path");
                store.putFile(p, r.fileData == null ? new byte[0] : r.fileData);
                JsonObject d = new JsonObject();
                d.addProperty("path", p);
                d.addProperty("url", r.base + "files/" + p);
                send(ex, 200, Json.envelope(true, "uploaded", d), r);
                return;
            }
            Routes.Route route = Routes.find(path, r.params);
            if (route == null) {
                send(ex, 404, Json.envelope(false, "no such endpoint: " + path, JsonNull.INSTANCE), r);
                return;
            }
            // With the route option alias=param:sent:stored, the word the app sends stands for the stored one.
            String[] alias = route.opt("alias", "").split(":");
            if (alias.length == 3 && alias[1].equalsIgnoreCase(r.params.get(alias[0]))) r.params.put(alias[0], alias[2]);
            if (route.opts.containsKey("role") && !store.hasRole(r.uid) && !ownsTarget(route, r)) {
                send(ex, 401, Json.envelope(false, "not allowed", JsonNull.INSTANCE), r);
                return;
            }
            send(ex, 200, run(route, r), r);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject err = Json.envelope(false, String.valueOf(e), JsonNull.INSTANCE);
            byte[] out = err.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(500, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        }
    }

    private void readBody(Req r, byte[] raw, String type) {
        if (raw.length == 0) return;
        if (type != null && type.startsWith("multipart/")) {
            readMultipart(r, raw, type);
            return;
        }
        if (type != null && type.contains("json")) {
            r.body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (r.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonPrimitive()) r.params.put(e.getKey(), v.getAsString());
                }
            }
            return;
        }
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            r.params.putAll(query(new String(raw, StandardCharsets.UTF_8)));
            return;
        }
        r.fileData = raw;
    }

    /** Text parts become parameters; the first file part becomes fileData. */
    private static void readMultipart(Req r, byte[] raw, String type) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            String name = m.find() ? m.group(1) : "file";
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                if (r.fileData == null) r.fileData = bytes;
                java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (f.find()) r.params.putIfAbsent("filename", f.group(1));
            } else {
                r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private void serveFile(HttpExchange ex, Req r, String path) throws IOException {
        String key = path.substring(path.indexOf('/') + 1);
        if (r.method.equals("PUT") || r.method.equals("POST")) {
            store.putFile(key, r.fileData == null ? new byte[0] : r.fileData);
            send(ex, 200, Json.envelope(true, "stored", new JsonPrimitive(r.base + "files/" + key)), r);
            return;
        }
        byte[] data = store.file(key);
        if (data == null && (key.endsWith(".png") || key.endsWith(".gif")) && path.startsWith("files/")) data = placeholderPng(key);
        if (data == null && (key.endsWith(".mp4") || key.endsWith(".mp3")) && key.startsWith("seed/") && path.startsWith("files/")) data = placeholderVideo(key);
        if (data == null && path.startsWith("fonts/")) data = font(key);
        if (data == null) {
            send(ex, 404, Json.envelope(false, "no such file", JsonNull.INSTANCE), r);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", key.endsWith(".png") ? "image/png" : key.endsWith(".gif") ? "image/gif" : key.endsWith(".mp4") ? "video/mp4" : key.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream");
        ex.sendResponseHeaders(200, data.length);
        ex.getResponseBody().write(data);
        ex.close();
    }

    /**
     * Background removal: reads the uploaded image at image_url (a files/ URL of this server), makes
     * the pixels close in colour to its top-left pixel transparent, stores the result as a PNG and
     * records the request. The reply gives the result's image_url and the record's id as
     * bg_remove_use_log_id.
     */
    private JsonElement removeBackground(Routes.Route rt, Req r) {
        String url = r.params.get("image_url");
        int at = url == null ? -1 : url.indexOf("files/");
        byte[] data = at < 0 ? null : store.file(url.substring(at + "files/".length()));
        BufferedImage in = null;
        try {
            if (data != null) in = ImageIO.read(new java.io.ByteArrayInputStream(data));
        } catch (IOException e) {
            in = null;
        }
        if (in == null) return Json.envelope(false, "no image", JsonNull.INSTANCE);
        int w = in.getWidth();
        int h = in.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        int bg = in.getRGB(0, 0);
        int tolerance = 40;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int p = in.getRGB(x, y);
                boolean near = Math.abs(((p >> 16) & 0xff) - ((bg >> 16) & 0xff)) <= tolerance
                        && Math.abs(((p >> 8) & 0xff) - ((bg >> 8) & 0xff)) <= tolerance
                        && Math.abs((p & 0xff) - (bg & 0xff)) <= tolerance;
                out.setRGB(x, y, near ? 0 : (p | 0xff000000));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(out, "png", png);
        } catch (IOException e) {
            return Json.envelope(false, String.valueOf(e), JsonNull.INSTANCE);
        }
        JsonObject record = new JsonObject();
        record.addProperty("user_id", r.params.getOrDefault("user_id", r.uid));
        record.addProperty("input_url", url);
        record = store.upsert(rt.coll, record, "id");
        String key = "remove_bg/output/" + Json.str(record, "id") + ".png";
        store.putFile(key, png.toByteArray());
        record.addProperty("image_url", r.base + "files/" + key);
        JsonObject d = new JsonObject();
        d.addProperty("image_url", r.base + "files/" + key);
        d.addProperty("bg_remove_use_log_id", Json.str(record, "id"));
        return Json.envelope(true, "ok", d);
    }

    /** A small image of one colour (taken from the name), a PNG or (for a .gif name) a GIF, made on first request and then kept. */
    private byte[] placeholderPng(String key) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, key.endsWith(".gif") ? "gif" : "png", out);
        store.putFile(key, out.toByteArray());
        return out.toByteArray();
    }

    /**
     * A seed video: three seconds of one colour (taken from the name), or for an .mp3 name a seed
     * tune: four seconds of one tone; made by Debian's ffmpeg on first request and then kept; null
     * when ffmpeg fails.
     */
    private byte[] placeholderVideo(String key) throws IOException {
        boolean tune = key.endsWith(".mp3");
        Path out = java.nio.file.Files.createTempFile("seed", tune ? ".mp3" : ".mp4");
        String colour = String.format("0x%06x", Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.5f, 0.9f).getRGB() & 0xffffff);
        try {
            String failed = tune ? lavfi("sine=frequency=440:duration=4", out, "-c:a", "libmp3lame")
                    : lavfi("color=c=" + colour + ":s=320x240:r=25:d=3", out, "-pix_fmt", "yuv420p", "-movflags", "+faststart");
            if (failed != null) return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        byte[] data = java.nio.file.Files.readAllBytes(out);
        java.nio.file.Files.delete(out);
        store.putFile(key, data);
        return data;
    }

    /**
     * A font the fonts collection names (font_name, or font_file with or without .ttf): a copy of a
     * font this machine has (DejaVu Sans, else the first TrueType font under /usr/share/fonts).
     */
    private byte[] font(String key) throws IOException {
        String name = key.replaceAll("(?i)\\.ttf$", "");
        boolean known = store.items("fonts").stream().anyMatch(f -> name.equals(Json.str(f, "font_name"))
                || key.equals(Json.str(f, "font_file")) || (name + ".ttf").equals(Json.str(f, "font_file")));
        if (!known) return null;
        Path dejaVu = Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
        if (java.nio.file.Files.isRegularFile(dejaVu)) return java.nio.file.Files.readAllBytes(dejaVu);
        try (java.util.stream.Stream<Path> all = java.nio.file.Files.walk(Paths.get("/usr/share/fonts"))) {
            Path any = all.filter(f -> f.toString().toLowerCase().endsWith(".ttf")).sorted().findFirst().orElse(null);
            return any == null ? null : java.nio.file.Files.readAllBytes(any);
        }
    }

    private static void send(HttpExchange ex, int code, JsonElement body, Req r) throws IOException {
        byte[] out = body.toString().replace("${BASE}", r.base).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> h : r.replyHeaders.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    // ---- operations --------------------------------------------------------------------------

    private JsonElement run(Routes.Route rt, Req r) {
        switch (rt.op) {
            case "list":
                return shape(rt, asText(rt, page(r, has(rt, today(rt, search(rt, r, mine(rt, r, match(rt, r, filter(store.items(rt.coll), r.params, false)))))))), r);
            case "daily": {
                // The caller's items summed per day of created_at (newest day first), within the
                // request's start_date..end_date (yyyy-MM-dd): one {date, total_earning} a day.
                Map<String, Double> days = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
                for (JsonObject o : mine(rt, r, store.items(rt.coll))) {
                    String at = Json.str(o, "created_at");
                    String day = at == null || at.length() < 10 ? "" : at.substring(0, 10);
                    if (day.isEmpty() || day.compareTo(r.params.getOrDefault("start_date", "")) < 0 || day.compareTo(r.params.getOrDefault("end_date", "9")) > 0) continue;
                    days.merge(day, o.get("total_earning").getAsDouble(), Double::sum);
                }
                JsonArray out = new JsonArray();
                days.forEach((day, total) -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("date", day);
                    o.addProperty("total_earning", total);
                    out.add(o);
                });
                return Json.envelope(true, "ok", out);
            }
            case "get": {
                List<JsonObject> found = mine(rt, r, filter(store.items(rt.coll), r.params, true));
                JsonElement one = found.isEmpty() ? JsonNull.INSTANCE : found.get(0);
                if (rt.shape.equals("value") && !found.isEmpty()) {
                    String v = Json.str(found.get(0), rt.opt("field", "id"));
                    one = v == null ? JsonNull.INSTANCE : new JsonPrimitive(v);
                }
                return Json.envelope(!found.isEmpty(), found.isEmpty() ? "not found" : "ok", one);
            }
            case "upsert":
                // With the route option primary, the caller's primary brand (its id is the user's own) is
                // also the user's record, which getuser_planinfo answers.
                if (rt.opts.containsKey("primary") && r.uid != null && r.params.getOrDefault("id", "").equals(Json.str(store.user(r.uid), "id"))) meset(r);
                return upsert(rt, r);
            case "patch":
                return patch(rt, r);
            case "product_side":
                return productSide(rt, r);
            case "delete": {
                String key = rt.opt("key", "id");
                int n = store.remove(rt.coll, key, idParam(r, rt));
                return Json.envelope(n > 0, n > 0 ? "deleted" : "not found", new JsonPrimitive(n > 0 ? "deleted" : "not found"));
            }
            case "toggle":
                return toggle(rt, r);
            case "ids":
                return Json.envelope(true, "ok", ids(rt, r));
            case "distinct": {
                JsonArray a = new JsonArray();
                Set<String> seen = new LinkedHashSet<>();
                for (JsonObject o : filter(store.items(rt.coll), r.params, false)) {
                    String v = Json.str(o, rt.opt("field", "language"));
                    if (v != null && seen.add(v)) a.add(v);
                }
                return Json.envelope(true, "ok", a);
            }
            case "count":
                return Json.envelope(true, "ok", count(rt, r));
            case "compose":
                return Json.envelope(true, "ok", compose(rt, r));
            case "config": {
                List<JsonObject> c = filter(store.items("config"), Map.of("key", rt.opt("key", r.path)), false);
                return Json.envelope(!c.isEmpty(), "ok", c.isEmpty() ? JsonNull.INSTANCE : c.get(0).get("value"));
            }
            case "me":
                return Json.envelope(r.uid != null, r.uid != null ? "ok" : "not signed in", r.uid == null ? JsonNull.INSTANCE : store.user(r.uid));
            case "meset": {
                JsonElement saved = meset(r);
                if (rt.opts.containsKey("free_credits") && r.uid != null) {
                    grantFreeCredits(store.user(r.uid), Integer.parseInt(rt.opt("free_credits", "0")));
                }
                // A route of shape value answers a single value, not the user.
                if (rt.shape.equals("value") && saved.getAsJsonObject().get("status").getAsBoolean()) {
                    return Json.envelope(true, "saved", new JsonPrimitive("saved"));
                }
                return saved;
            }
            case "plan":
                return Json.envelope(r.uid != null, "ok", r.uid == null ? JsonNull.INSTANCE : plan(store.user(r.uid)));
            case "userplan": {
                if (r.uid == null) return Json.envelope(false, "not signed in", JsonNull.INSTANCE);
                JsonObject d = new JsonObject();
                d.add("user_info", store.user(r.uid));
                d.add("plan_info", plan(store.user(r.uid)));
                d.add("partner_cc_info", store.partner(r.uid));
                return Json.envelope(true, "ok", d);
            }
            case "echo": {
                String url = r.params.getOrDefault(rt.opt("field", "image_url"), r.params.get("url"));
                // With the route option files, the field is a path of the file store, answered as its address.
                if (url != null && rt.opts.containsKey("files")) url = r.base + "files/" + url;
                if (rt.shape.equals("value")) return Json.envelope(true, "ok", url == null ? JsonNull.INSTANCE : new JsonPrimitive(url));
                JsonObject d = new JsonObject();
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    if (!e.getKey().startsWith("header:")) d.addProperty(e.getKey(), e.getValue());
                }
                return Json.envelope(true, "ok", d);
            }
            case "remove_bg":
                return removeBackground(rt, r);
            case "presign": {
                String p = r.params.getOrDefault("filePath", r.params.get("file_path"));
                return Json.envelope(p != null, "ok", p == null ? JsonNull.INSTANCE : new JsonPrimitive(r.base + "files/" + p));
            }
            case "doc": {
                List<JsonObject> docs = store.items(rt.coll);
                return docs.isEmpty() ? new JsonObject() : docs.get(0);
            }
            case "alive":
                return Json.envelope(true, "ok", new JsonPrimitive(true));
            case "send_otp":
                return sendOtp(r);
            case "verify_otp":
                return verifyOtp(r);
            case "signin":
                return signIn(r, true);
            case "neev_login":
                return neevLogin(r);
            case "neev_order":
                return neevOrder(rt, r);
            case "neev_paid":
                return neevPaid(rt, r);
            case "cartoon_order":
                return cartoonOrder(rt, r);
            case "tts":
                return textToSpeech(rt, r);
            case "translate":
                return translate(rt, r);
            default:
                throw new IllegalStateException("unknown operation " + rt.op);
        }
    }

    /**
     * Keeps the items whose fields equal the request's parameters ("All" matches anything). A
     * parameter filters only the items that have a field of that name (a value may list several,
     * comma-separated); with byId, a parameter no item has whose name ends in "id" is matched
     * against the item's id or _id.
     */
    static List<JsonObject> filter(List<JsonObject> items, Map<String, String> params, boolean byId) {
        List<JsonObject> out = new ArrayList<>(items);
        for (Map.Entry<String, String> p : params.entrySet()) {
            String k = p.getKey();
            String v = p.getValue();
            if (PAGING.contains(k) || k.startsWith("header:") || v == null || v.isEmpty() || v.equals("null") || v.equalsIgnoreCase("all")) continue;
            boolean known = false;
            for (JsonObject o : items) {
                if (o.has(k)) {
                    known = true;
                    break;
                }
            }
            String field = k;
            if (!known) {
                if (!byId || !k.toLowerCase().endsWith("id")) continue;
                field = items.stream().anyMatch(o -> o.has("id")) ? "id" : "_id";
            }
            List<String> wanted = Arrays.asList(v.split(","));
            String f = field;
            out.removeIf(o -> o.has(f) && !matches(o.get(f), wanted));
        }
        return out;
    }

    private static boolean matches(JsonElement e, List<String> wanted) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (matches(x, wanted)) return true;
            }
            return false;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        for (String w : wanted) {
            if (w.trim().equalsIgnoreCase(s)) return true;
        }
        return false;
    }

    /**
     * With the route option match=param:field (several comma-separated), only the items whose field
     * holds one of the comma-separated values of the request parameter; items without the field
     * match none. A parameter not sent (or "All") filters nothing.
     */
    private static List<JsonObject> match(Routes.Route rt, Req r, List<JsonObject> items) {
        for (String pair : rt.opt("match", "").split(",")) {
            String[] pf = pair.split(":");
            String v = pf.length < 2 ? null : r.params.get(pf[0]);
            if (v == null || v.isEmpty() || v.equalsIgnoreCase("all")) continue;
            List<String> wanted = Arrays.asList(v.split(","));
            items.removeIf(o -> !o.has(pf[1]) || o.get(pf[1]).isJsonNull() || !matches(o.get(pf[1]), wanted));
        }
        return items;
    }

    /** With the route option mine, only the caller's own items. */
    private static List<JsonObject> mine(Routes.Route rt, Req r, List<JsonObject> items) {
        if (!rt.opts.containsKey("mine")) return items;
        items.removeIf(o -> r.uid == null || !r.uid.equals(Json.str(o, "owner")));
        return items;
    }

    /**
     * With the route option search=param:f1,f2, only the items one of whose fields contains the
     * text of the request parameter param (ignoring case); without that parameter, all items.
     */
    private static List<JsonObject> search(Routes.Route rt, Req r, List<JsonObject> items) {
        if (!rt.opts.containsKey("search")) return items;
        String[] spec = rt.opt("search", "").split(":");
        String text = r.params.get(spec[0]);
        if (text == null || text.trim().isEmpty()) return items;
        String wanted = text.trim().toLowerCase();
        items.removeIf(o -> Arrays.stream(spec[1].split(",")).noneMatch(f -> Json.str(o, f) != null && Json.str(o, f).toLowerCase().contains(wanted)));
        return items;
    }

    /** With the route option today=f1,f2, only the items one of whose fields holds today's day and month (dd/MM). */
    private static List<JsonObject> today(Routes.Route rt, List<JsonObject> items) {
        if (!rt.opts.containsKey("today")) return items;
        String now = new java.text.SimpleDateFormat("dd/MM", java.util.Locale.US).format(new Date());
        items.removeIf(o -> !Arrays.asList(rt.opt("today", "").split(",")).stream().anyMatch(f -> now.equals(Json.str(o, f))));
        return items;
    }

    /** With the route option has=field, only the items that hold the field. */
    private static List<JsonObject> has(Routes.Route rt, List<JsonObject> items) {
        if (rt.opts.containsKey("has")) items.removeIf(o -> !o.has(rt.opt("has", "")));
        return items;
    }

    /**
     * With the route option text=f1,f2 (fields the app reads as text, such as sub_industry_type in
     * SortTemplateModel), a list stored in such a field (as GetTemplatesModel sends it) is answered
     * as its items joined by commas; the stored item stays as it is.
     */
    private static JsonArray asText(Routes.Route rt, JsonArray items) {
        if (!rt.opts.containsKey("text")) return items;
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
            for (String f : rt.opt("text", "").split(",")) {
                if (o == null || !o.has(f) || !o.get(f).isJsonArray()) continue;
                List<String> parts = new ArrayList<>();
                for (JsonElement x : o.getAsJsonArray(f)) parts.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                o = o.deepCopy();
                o.addProperty(f, String.join(",", parts));
            }
            out.add(o == null ? e : o);
        }
        return out;
    }

    /** One page of items, as the request asks (page and size, or skip and limit). */
    private static JsonArray page(Req r, List<JsonObject> items) {
        int size = intParam(r, 20, "page_size", "pageSize", "recordsPerPage", "per_page", "limit");
        int from;
        if (r.params.containsKey("skip")) {
            from = intParam(r, 0, "skip");
        } else {
            from = (Math.max(1, intParam(r, 1, "page", "page_no")) - 1) * size;
        }
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) a.add(items.get(i));
        r.replyHeaders.put("X-Total-Count", String.valueOf(items.size()));
        return a;
    }

    private static int intParam(Req r, int dflt, String... names) {
        for (String n : names) {
            String v = r.params.get(n);
            if (v != null && v.matches("\\d+")) return Integer.parseInt(v);
        }
        return dflt;
    }

    private static JsonElement shape(Routes.Route rt, JsonArray items, Req r) {
        switch (r.method.equals("GET") ? rt.opt("get", rt.shape) : rt.shape) {
            case "bare":
                return items;
            case "paged": {
                int total = Integer.parseInt(r.replyHeaders.get("X-Total-Count"));
                int size = intParam(r, 20, "page_size", "pageSize", "recordsPerPage", "per_page", "limit");
                JsonObject p = new JsonObject();
                p.addProperty("current_page", Math.max(1, intParam(r, 1, "page", "page_no")));
                p.add("data", items);
                p.addProperty("last_page", Math.max(1, (total + size - 1) / size));
                p.addProperty("total", total);
                return Json.envelope(true, "ok", p);
            }
            case "one":
                return Json.envelope(true, "ok", items.size() == 0 ? JsonNull.INSTANCE : items.get(0));
            default:
                return Json.envelope(true, "ok", items);
        }
    }

    private String idParam(Req r, Routes.Route rt) {
        String key = rt.opt("param", null);
        if (key != null) return r.params.get(key);
        if (r.params.containsKey("id")) return r.params.get("id");
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().toLowerCase().endsWith("id") && !e.getKey().equals("user_id")) return e.getValue();
        }
        return null;
    }

    /** The request body (or its parameters) stored as an item of the caller. */
    private JsonElement upsert(Routes.Route rt, Req r) {
        JsonObject item = new JsonObject();
        if (r.body != null && r.body.isJsonObject()) {
            item = r.body.getAsJsonObject().deepCopy();
            String unwrap = rt.opt("unwrap", null);
            if (unwrap != null && item.has(unwrap) && item.get(unwrap).isJsonObject()) {
                item = item.getAsJsonObject(unwrap).deepCopy();
            }
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().startsWith("header:") && !item.has(e.getKey())) item.addProperty(e.getKey(), e.getValue());
        }
        String idKey = rt.opt("key", "id");
        if (rt.opts.containsKey("param") && r.params.containsKey(rt.opt("param", null))) {
            item.addProperty(idKey, r.params.get(rt.opt("param", null)));
        }
        if (r.fileData != null) {
            String p = rt.coll + "/" + store.newId() + "-" + r.params.getOrDefault("filename", "file");
            store.putFile(p, r.fileData);
            item.addProperty("file_url", r.base + "files/" + p);
        }
        if (r.uid != null && !item.has("owner")) item.addProperty("owner", r.uid);
        if (!item.has("created_at")) item.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // rename=from:to keeps a field the app sends under one name as the name it reads back.
        String[] rename = rt.opt("rename", "").split(":");
        if (rename.length == 2 && item.has(rename[0])) item.add(rename[1], item.remove(rename[0]));
        // one=field: one item per value of field (e.g. per owner); a new request replaces that item.
        String one = rt.opt("one", null);
        for (JsonObject o : one == null ? List.<JsonObject>of() : store.items(rt.coll)) {
            if (Json.str(item, one) != null && Json.str(item, one).equals(Json.str(o, one))) item.add(idKey, o.get(idKey));
        }
        // charge=coll: the use of the item of coll that template_id names takes its credits from the user.
        if (rt.opts.containsKey("charge") && r.uid != null) {
            item.addProperty("deducted_credits", charge(r.uid, rt.opt("charge", null), Json.str(item, "template_id")));
        }
        // await=field: a new item that names its creator in field (a partner's template) waits for approval.
        String await = rt.opt("await", null);
        String creator = await == null ? null : Json.str(item, await);
        if (creator != null && !creator.isEmpty() && Json.str(item, idKey) == null && !item.has("status")) {
            item.addProperty("status", "pending");
        }
        JsonObject stored = store.upsert(rt.coll, item, idKey);
        switch (rt.shape) {
            case "value":
                return Json.envelope(true, "saved", new JsonPrimitive(Json.str(stored, idKey)));
            case "raw": {
                JsonObject o = Json.envelope(true, "saved", stored);
                o.addProperty("id", Json.str(stored, idKey));
                return o;
            }
            case "list": {
                JsonArray a = new JsonArray();
                a.add(stored);
                return Json.envelope(true, "saved", a);
            }
            default:
                return Json.envelope(true, "saved", stored);
        }
    }

    /** For a delete or change: the item the request names belongs to the caller. */
    private boolean ownsTarget(Routes.Route rt, Req r) {
        if (r.uid == null || !(rt.op.equals("delete") || rt.op.equals("patch"))) return false;
        String id = idParam(r, rt);
        for (JsonObject o : store.items(rt.coll)) {
            if (id != null && id.equals(Json.str(o, rt.opt("key", "id")))) return r.uid.equals(Json.str(o, "owner"));
        }
        return false;
    }

    /** Sets the request's fields on the existing item it names (status changes and the like). */
    private JsonElement patch(Routes.Route rt, Req r) {
        String idKey = rt.opt("key", "id");
        String id = idParam(r, rt);
        for (JsonObject o : store.items(rt.coll)) {
            if (id != null && id.equals(Json.str(o, idKey))) {
                synchronized (store) {
                    for (Map.Entry<String, String> e : r.params.entrySet()) {
                        if (!e.getKey().startsWith("header:")) o.addProperty(e.getKey(), e.getValue());
                    }
                    if (rt.opts.containsKey("set")) {
                        String[] kv = rt.opt("set", "").split(":");
                        o.addProperty(kv[0], kv[1]);
                    }
                }
                return Json.envelope(true, "updated", new JsonPrimitive("updated"));
            }
        }
        return Json.envelope(false, "not found", JsonNull.INSTANCE);
    }

    /**
     * An admin's design of a product's side: the request's template kept on the product whose id is
     * product_id, as its front_img_data for the side (image_type) "front", else as its back_img_data,
     * as the app reads a product's sides.
     */
    private JsonElement productSide(Routes.Route rt, Req r) {
        String id = r.params.get("product_id");
        JsonElement template = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().get("template") : null;
        if (id == null || template == null || !template.isJsonObject()) return Json.envelope(false, "not found", JsonNull.INSTANCE);
        for (JsonObject o : store.items(rt.coll)) {
            if (!id.equals(Json.str(o, "id"))) continue;
            synchronized (store) {
                o.add("front".equals(r.params.get("image_type")) ? "front_img_data" : "back_img_data", template);
            }
            return Json.envelope(true, "saved", new JsonPrimitive(id));
        }
        return Json.envelope(false, "not found", JsonNull.INSTANCE);
    }

    /** Adds or removes the caller's link to the item named by the target parameter. */
    private JsonElement toggle(Routes.Route rt, Req r) {
        String target = rt.opt("target", "id");
        String value = r.params.get(target);
        String action = r.params.getOrDefault("action", "add");
        String owner = r.uid;
        synchronized (store) {
            store.collection(rt.coll).removeIf(o -> owner != null && owner.equals(Json.str(o, "owner"))
                    && value != null && value.equals(Json.str(o, target)));
            if (!action.matches("(?i)remove|unfollow|unlike|dislike|delete")) {
                JsonObject link = new JsonObject();
                link.addProperty("owner", owner);
                link.addProperty(target, value);
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    if (!e.getKey().startsWith("header:") && !link.has(e.getKey())) link.addProperty(e.getKey(), e.getValue());
                }
                store.collection(rt.coll).add(link);
            }
        }
        return Json.envelope(true, action, new JsonPrimitive(action));
    }

    /** The targets of the caller's links in a collection (numbers where they are numbers). */
    private JsonArray ids(Routes.Route rt, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject o : store.items(rt.coll)) {
            if (r.uid != null && r.uid.equals(Json.str(o, "owner"))) {
                String v = Json.str(o, rt.opt("target", "id"));
                if (v == null) continue;
                if (v.matches("\\d+")) a.add(Long.parseLong(v)); else a.add(v);
            }
        }
        return a;
    }

    /** Counts of the caller's items of a collection, in total and per value of a field. */
    private JsonObject count(Routes.Route rt, Req r) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        String field = rt.opt("field", "template_type");
        int total = 0;
        for (JsonObject o : store.items(rt.coll)) {
            if (r.uid == null || !r.uid.equals(Json.str(o, "owner"))) continue;
            total++;
            String v = Json.str(o, field);
            if (v != null) counts.merge(v + "_template_count", 1, Integer::sum);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", total);
        for (Map.Entry<String, Integer> e : counts.entrySet()) d.addProperty(e.getKey(), e.getValue());
        return d;
    }

    /**
     * An object whose fields are lists of other collections, e.g. parts=sub_industry:sub_industries.
     * key:coll:mine:field lists only the values of field in the caller's items; key:coll:linked:links.field
     * lists the items of coll whose id the caller's items of links name in field. The route options
     * match and search apply to every part.
     */
    private JsonObject compose(Routes.Route rt, Req r) {
        JsonObject d = new JsonObject();
        for (String part : rt.opt("parts", "").split(";")) {
            if (part.isEmpty()) continue;
            String[] kv = part.split(":");
            if (kv[1].equals("true")) {
                d.addProperty(kv[0], true);
                continue;
            }
            List<JsonObject> items = search(rt, r, match(rt, r, filter(store.items(kv[1]), r.params, false)));
            if (kv.length > 2 && kv[2].equals("mine")) items.removeIf(o -> r.uid == null || !r.uid.equals(Json.str(o, "owner")));
            if (kv.length > 3 && kv[2].equals("linked")) {
                String[] link = kv[3].split("\\.");
                Set<String> ids = new LinkedHashSet<>();
                for (JsonObject o : store.items(link[0])) {
                    if (r.uid != null && r.uid.equals(Json.str(o, "owner"))) ids.add(Json.str(o, link[1]));
                }
                items = store.items(kv[1]);
                items.removeIf(o -> !ids.contains(Json.str(o, "id")));
            }
            JsonArray a = new JsonArray();
            for (JsonObject o : items) {
                if (kv.length > 3 && kv[2].equals("mine")) a.add(o.get(kv[3])); else a.add(o);
            }
            d.add(kv[0], asText(rt, a));
        }
        return d;
    }

    private JsonElement meset(Req r) {
        if (r.uid == null) return Json.envelope(false, "not signed in", JsonNull.INSTANCE);
        JsonObject u = store.user(r.uid);
        synchronized (store) {
            if (r.body != null && r.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet()) {
                    if (!isProtected(e.getKey())) u.add(e.getKey(), e.getValue());
                }
            }
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().startsWith("header:") && !isProtected(e.getKey())) u.addProperty(e.getKey(), e.getValue());
            }
            // The chosen sub-industry's name goes with its id, as the app reads both from the user.
            for (JsonObject s : store.items("sub_industries")) {
                if (Json.str(s, "id") != null && Json.str(s, "id").equals(r.params.get("sub_industry_id"))) u.addProperty("sub_industry", Json.str(s, "sub_industry"));
            }
        }
        return Json.envelope(true, "saved", u);
    }

    /** The free credits of a registration, granted once: added to the user's credits and kept as user_free_credits. */
    private void grantFreeCredits(JsonObject u, int credits) {
        synchronized (store) {
            if (u.has("user_free_credits")) return;
            u.addProperty("user_free_credits", credits);
            u.addProperty("user_credit", u.get("user_credit").getAsInt() + credits);
        }
    }

    /** Roles, plan and credits are never written from a request. */
    private static boolean isProtected(String key) {
        return key.equals("uid") || key.equals("id") || key.equals("user_id") || key.startsWith("is_master")
                || key.startsWith("is_content_creator") || key.startsWith("is_partner") || key.startsWith("membership")
                || key.startsWith("user_plan") || key.startsWith("user_credit") || key.contains("credit");
    }

    private static JsonObject plan(JsonObject u) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"user_credit", "user_free_credits", "user_plan", "user_plan_expiry_date", "membership_type",
                "brand_accounts", "remaining_brand_accounts", "subscription_id", "subscription_status"}) {
            if (u.has(k)) p.add(k, u.get(k));
        }
        return p;
    }

    // ---- sign-in -----------------------------------------------------------------------------

    private synchronized JsonElement sendOtp(Req r) {
        String mobile = r.params.get("mobile_number");
        if (mobile == null || mobile.isEmpty()) return Json.envelope(false, "mobile_number missing", JsonNull.INSTANCE);
        String session = Long.toHexString(random.nextLong());
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(mobile, new String[]{session, code});
        System.out.println("stub backend: one-time code for " + mobile + " is " + code);
        r.replyHeaders.put("ETag", session);
        r.replyHeaders.put("Set-Cookie", "session=" + session);
        return Json.envelope(true, "OTP sent", new JsonPrimitive("OTP sent"));
    }

    private synchronized JsonElement verifyOtp(Req r) {
        String mobile = r.params.get("mobile_number");
        String[] issued = mobile == null ? null : otps.get(mobile);
        String session = r.params.get("header:ETag");
        if (issued == null || !issued[0].equals(session) || !issued[1].equals(r.params.get("otp"))) {
            return Json.envelope(false, "Invalid OTP", JsonNull.INSTANCE);
        }
        otps.remove(mobile);
        return signIn(r, false);
    }

    /** Signs in the user of the mobile number (or e-mail) in the request; the custom token is the uid. */
    private JsonElement signIn(Req r, boolean needsIdentity) {
        String idToken = r.params.get("id_token");
        if (r.uid == null && idToken != null && idToken.startsWith(TOKEN_PREFIX)) r.uid = idToken.substring(TOKEN_PREFIX.length());
        String who = r.params.getOrDefault("mobile_number", r.params.get("email_id"));
        if (who == null && r.uid != null) who = r.uid;
        if (who == null) return Json.envelope(false, "mobile_number missing", JsonNull.INSTANCE);
        String uid = r.uid != null ? r.uid : "user-" + who.replaceAll("[^A-Za-z0-9]", "");
        JsonObject u = store.user(uid);
        synchronized (store) {
            u.addProperty("mobile_number", r.params.getOrDefault("mobile_number", Json.str(u, "mobile_number")));
            for (String k : new String[]{"fcm_token", "user_device_id", "login_provider", "name", "email_id"}) {
                if (r.params.containsKey(k)) u.addProperty(k, r.params.get(k));
            }
        }
        JsonObject o = Json.envelope(true, uid, u);
        o.addProperty("customToken", uid);
        return o;
    }

    /** The card service's own user record, kept per device or mobile number. */
    private JsonElement neevLogin(Req r) {
        String key = r.params.getOrDefault("mobileNumber", r.params.getOrDefault("deviceId", r.params.get("fcm_token")));
        Routes.Route rt = new Routes.Route("", "upsert", "neev_users", "one", Map.of("key", "_id"));
        for (JsonObject o : store.items("neev_users")) {
            if (key != null && (key.equals(Json.str(o, "mobileNumber")) || key.equals(Json.str(o, "deviceId")))) {
                r.body = o.deepCopy();
                for (Map.Entry<String, String> e : r.params.entrySet()) r.body.getAsJsonObject().addProperty(e.getKey(), e.getValue());
                break;
            }
        }
        return upsert(rt, r);
    }

    /**
     * An order of a cartoon video made for the user: the request is kept in the route's collection,
     * and the answer is the address of the made video. The stand-in makes no video; it answers the
     * video of the cartoon template the order names (its "id"), or null when there is none.
     * A made video takes the cartoon's deductible_credits from the user (charge) and is logged with
     * the user's template use logs, where the downloads list and the daily credit count read it.
     */
    private JsonElement cartoonOrder(Routes.Route rt, Req r) {
        JsonObject order = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
        String templateId = Json.str(order, "id");
        order.addProperty("template_id", templateId);
        order.addProperty("id", store.newId());
        if (r.uid != null) order.addProperty("owner", r.uid);
        order.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.upsert(rt.coll, order, "id");
        String video = null;
        JsonObject cartoon = null;
        for (JsonObject c : store.items("cartoons")) {
            if (templateId != null && templateId.equals(Json.str(c, "id"))) cartoon = c;
        }
        if (cartoon != null) video = Json.str(cartoon, "video_url");
        if (video != null && r.uid != null) {
            JsonObject u = store.user(r.uid);
            int credits = charge(r.uid, "cartoons", templateId);
            JsonObject log = new JsonObject();
            log.addProperty("owner", r.uid);
            log.addProperty("user_id", Json.str(u, "user_id"));
            log.addProperty("template_id", templateId);
            log.addProperty("template_type", "cartoon");
            log.addProperty("action", Json.str(order, "action"));
            log.addProperty("sample_image", Json.str(cartoon, "preview_url"));
            log.addProperty("deducted_credits", credits);
            log.add("created_at", order.get("created_at"));
            store.upsert("template_use_logs", log, "id");
        }
        return Json.envelope(video != null, video != null ? "ok" : "not found",
                video == null ? JsonNull.INSTANCE : new JsonPrimitive(video));
    }

    /**
     * Takes the deductible_credits of the item of coll whose id is itemId (1 when it names none or
     * the item has no such field) from the user's credits, as the app does, not on the brand_booster
     * plan; answers the credits taken.
     */
    private int charge(String uid, String coll, String itemId) {
        int credits = 1;
        for (JsonObject o : store.items(coll)) {
            if (itemId != null && itemId.equals(Json.str(o, "id")) && o.has("deductible_credits")) credits = o.get("deductible_credits").getAsInt();
        }
        JsonObject u = store.user(uid);
        synchronized (store) {
            if (!"brand_booster".equals(Json.str(u, "user_plan"))) u.addProperty("user_credit", u.get("user_credit").getAsInt() - credits);
        }
        return credits;
    }

    /** Runs Debian's ffmpeg on a lavfi source into out; null when it succeeded, else what it printed. */
    private static String lavfi(String source, Path out, String... options) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i", source));
        cmd.addAll(Arrays.asList(options));
        cmd.add(out.toString());
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return p.waitFor() == 0 ? null : log;
    }

    /**
     * Text to speech: the request is kept in the route's collection, and its text is spoken by the
     * flite voice of Debian's ffmpeg into an MP3, served under files/tts/; the answer is its address.
     */
    private JsonElement textToSpeech(Routes.Route rt, Req r) {
        String text = r.params.get("text");
        if (text == null || text.trim().isEmpty()) return Json.envelope(false, "no text", JsonNull.INSTANCE);
        String id = upsert(rt, r).getAsJsonObject().get("data").getAsString();
        try {
            Path dir = java.nio.file.Files.createTempDirectory("tts");
            Path words = java.nio.file.Files.writeString(dir.resolve("text.txt"), text);
            Path speech = dir.resolve("speech.mp3");
            String failed = lavfi("flite=textfile=" + words, speech, "-c:a", "libmp3lame");
            if (failed != null) return Json.envelope(false, failed, JsonNull.INSTANCE);
            store.putFile("tts/" + id + ".mp3", java.nio.file.Files.readAllBytes(speech));
        } catch (IOException | InterruptedException e) {
            return Json.envelope(false, String.valueOf(e), JsonNull.INSTANCE);
        }
        return Json.envelope(true, "ok", new JsonPrimitive(r.base + "files/tts/" + id + ".mp3"));
    }

    /**
     * Stand-in for the translation service (no served package translates offline): each of the
     * request's content strings, in order, as the route's collection gives it in the request's
     * language (items {language, text, translation}), or, when that language is English, the text
     * of the item whose translation it is; a string it holds no translation for comes back unchanged.
     */
    private JsonElement translate(Routes.Route rt, Req r) {
        JsonElement content = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().get("content") : null;
        JsonArray out = new JsonArray();
        String language = String.valueOf(r.params.get("language"));
        for (JsonElement e : content != null && content.isJsonArray() ? content.getAsJsonArray() : new JsonArray()) {
            String text = e.getAsString();
            String translation = text;
            for (JsonObject o : store.items(rt.coll)) {
                if (text.equals(Json.str(o, "text")) && language.equalsIgnoreCase(Json.str(o, "language"))) {
                    translation = Json.str(o, "translation");
                } else if (text.equals(Json.str(o, "translation")) && language.equalsIgnoreCase("English")) {
                    translation = Json.str(o, "text");
                }
            }
            out.add(translation);
        }
        return Json.envelope(true, "ok", out);
    }

    /**
     * A card order of the card service: the request stored in the route's collection as the
     * caller's order, with its order id, the Razorpay key, a 7-day period, the card template's name,
     * preview and price, and the business details it shows (kept with the order, not sent back in
     * the reply, whose values are all flat). Unpaid, and without a link, until paid (neevPaid).
     * With the route option trial it is the free trial, which has its card's link at once, and the
     * user's trial of that card kind counts as used from then on.
     */
    private JsonElement neevOrder(Routes.Route rt, Req r) {
        JsonObject card = null;
        for (JsonObject o : store.items("neev_cards")) {
            if (Json.str(o, "_id") != null && Json.str(o, "_id").equals(r.params.get("cardId"))) card = o;
        }
        String infoId = r.params.getOrDefault("businessDetailsId", r.params.get("businessInfoId"));
        JsonObject info = null;
        for (JsonObject o : store.items("neev_business_info")) {
            if (Json.str(o, "_id") != null && Json.str(o, "_id").equals(infoId)) info = o;
        }
        String id = store.newId();
        long now = System.currentTimeMillis();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        JsonObject order = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().deepCopy() : new JsonObject();
        order.addProperty("_id", id);
        order.addProperty("orderId", id);
        for (JsonObject c : store.items("config")) {
            if ("razorpay_app_id".equals(Json.str(c, "key"))) order.addProperty("razorPayId", Json.str(c, "value"));
        }
        if (rt.opts.containsKey("trial")) order.addProperty("cardLink", "${BASE}c/" + id);
        order.addProperty("status", rt.opts.containsKey("trial") ? "trial" : "created");
        order.addProperty("isPurchased", false);
        order.addProperty("startDate", iso.format(new Date(now)));
        order.addProperty("endDate", iso.format(new Date(now + 7L * 24 * 60 * 60 * 1000)));
        order.addProperty("createdAt", iso.format(new Date(now)));
        if (card != null) {
            order.addProperty("cardType", Json.str(card, "cards_type"));
            order.addProperty("name", Json.str(card, "name"));
            order.addProperty("templatePreview", Json.str(card, "template_preview"));
            order.add("price", card.get("price"));
            order.add("maximum_retail_price", card.get("maximum_retail_price"));
        }
        if (info != null) order.add("cardInfo", info);
        if (r.uid != null) order.addProperty("owner", r.uid);
        store.upsert(rt.coll, order, "_id");
        if (rt.opts.containsKey("trial") && card != null) {
            String flag = "multi_page".equals(Json.str(card, "cards_type")) ? "is_multipage_trial_used" : "is_single_page_trial_used";
            synchronized (store) {
                for (JsonObject u : store.collection("neev_users")) {
                    if (Json.str(u, "_id") != null && Json.str(u, "_id").equals(r.params.get("userId"))) u.addProperty(flag, true);
                }
            }
        }
        JsonObject reply = order.deepCopy();
        reply.remove("cardInfo");
        return Json.envelope(true, "saved", reply);
    }

    /**
     * The link of a bought card: the app asks for it by the order id only once Razorpay has reported
     * the order paid (Razorpay's own word to the backend has no stand-in), so the caller's order is
     * marked purchased and gets its card's link; another's order or none is not found.
     */
    private JsonElement neevPaid(Routes.Route rt, Req r) {
        String id = r.params.get("orderId");
        for (JsonObject o : store.items(rt.coll)) {
            if (id == null || r.uid == null || !id.equals(Json.str(o, "_id")) || !r.uid.equals(Json.str(o, "owner"))) continue;
            synchronized (store) {
                o.addProperty("isPurchased", true);
                o.addProperty("status", "paid");
                o.addProperty("cardLink", "${BASE}c/" + id);
            }
            JsonObject reply = o.deepCopy();
            reply.remove("cardInfo");
            return Json.envelope(true, "ok", reply);
        }
        return Json.envelope(false, "not found", JsonNull.INSTANCE);
    }

    // ---- plumbing ----------------------------------------------------------------------------

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    static final Gson GSON = new Gson();
}

/*
 * Stand-in for the app's backend, which can't be had: the in-memory store of the stub server.
 * Each collection is a list of JSON objects, seeded at start from the JSON array files in the
 * data folder (file name = collection name). Users, their roles, plan and credits live in the
 * collection "users", keyed by the Firebase uid; uploaded files live in a map keyed by path.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);

    /**
     * Reads every *.json file of dir (a JSON array) into the collection of the same name, and each
     * file under dir/files into the files, keyed by its path below that folder.
     */
    public synchronized void seed(Path dir) throws IOException {
        if (dir == null || !Files.isDirectory(dir)) return;
        Path seedFiles = dir.resolve("files");
        if (Files.isDirectory(seedFiles)) {
            try (java.util.stream.Stream<Path> all = Files.walk(seedFiles)) {
                for (Path p : (Iterable<Path>) all.filter(Files::isRegularFile)::iterator) {
                    putFile(seedFiles.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
                }
            }
        }
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.json")) {
            for (Path p : ds) {
                String name = p.getFileName().toString().replaceAll("\\.json$", "");
                try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                    JsonArray arr = new Gson().fromJson(r, JsonArray.class);
                    List<JsonObject> list = collection(name);
                    for (JsonElement e : arr) list.add(e.getAsJsonObject());
                }
            }
        }
    }

    public synchronized List<JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A copy of the items of a collection, safe to filter while others write. */
    public synchronized List<JsonObject> items(String name) {
        return new ArrayList<>(collection(name));
    }

    public String newId() {
        return String.valueOf(nextId.incrementAndGet());
    }

    /** Replaces the item with the same id, else adds it with a new id. Returns the stored item. */
    public synchronized JsonObject upsert(String name, JsonObject item, String idKey) {
        List<JsonObject> list = collection(name);
        String id = Json.str(item, idKey);
        if (id != null && !id.isEmpty()) {
            for (JsonObject old : list) {
                if (id.equals(Json.str(old, idKey))) {
                    for (Map.Entry<String, JsonElement> e : item.entrySet()) old.add(e.getKey(), e.getValue());
                    return old;
                }
            }
        } else {
            id = newId();
            item.addProperty(idKey, id);
        }
        list.add(item);
        return item;
    }

    public synchronized int remove(String name, String key, String value) {
        List<JsonObject> list = collection(name);
        int before = list.size();
        list.removeIf(o -> value != null && value.equals(Json.str(o, key)));
        return before - list.size();
    }

    /**
     * The user record of uid (or of its numeric user_id, which the app keeps as "UserId"), made as a
     * plain free user on first use. As on the real backend, the user id is a number (the app reads it
     * as an int, e.g. a feed post's user_id); the Firebase uid only keys the record.
     */
    public synchronized JsonObject user(String uid) {
        for (JsonObject u : collection("users")) {
            if (uid.equals(Json.str(u, "uid")) || uid.equals(Json.str(u, "user_id"))) return u;
        }
        JsonObject u = new JsonObject();
        String userId = newId();
        u.addProperty("uid", uid);
        u.addProperty("id", userId);
        u.addProperty("user_id", userId);
        u.addProperty("is_master_admin", "NO");
        u.addProperty("is_content_creator", "NO");
        u.addProperty("is_partner", "NO");
        u.addProperty("membership_type", "free");
        u.addProperty("user_plan", "free");
        u.addProperty("user_credit", 0);
        u.addProperty("bg_remove_credit", "0");
        collection("users").add(u);
        return u;
    }

    /**
     * For tests: sets a role of a user in the store. role is one of "master_admin",
     * "content_creator", "partner" or "creative_designer"; no endpoint grants a role. Each is
     * stored under the field the app reads (is_<role>, but creative_designer as is). A partner
     * gets a numeric partner_id the first time.
     */
    public synchronized void setUserRole(String uid, String role, boolean on) {
        JsonObject u = user(uid);
        u.addProperty(role.equals("creative_designer") ? role : "is_" + role, on ? "YES" : "NO");
        if (role.equals("partner") && on && !u.has("partner_id")) u.addProperty("partner_id", Long.parseLong(newId()));
    }

    /** True if the user of uid holds any of the roles. */
    public synchronized boolean hasRole(String uid) {
        if (uid == null) return false;
        JsonObject u = user(uid);
        for (String role : new String[]{"is_master_admin", "is_content_creator", "is_partner"}) {
            if ("YES".equals(Json.str(u, role))) return true;
        }
        return false;
    }

    /**
     * The approved content-creator record of a partner (partner_cc_info), else null: its own id and
     * the user_id of the user it belongs to, which the app sends as the creator of its templates.
     */
    public synchronized JsonObject partner(String uid) {
        JsonObject u = user(uid);
        if (!"YES".equals(Json.str(u, "is_partner"))) return null;
        JsonObject p = new JsonObject();
        p.add("id", u.get("partner_id"));
        p.add("user_id", u.get("user_id"));
        p.addProperty("name", Json.str(u, "name"));
        p.addProperty("status", "approve");
        return p;
    }

    /**
     * For tests: sets the plan of a user in the store (membership_type such as "free",
     * "monthly_unlimited" or "brand_booster", its expiry date yyyy-MM-dd and the credits).
     */
    public synchronized void setUserPlan(String uid, String membershipType, String expiryDate, int credits) {
        JsonObject u = user(uid);
        u.addProperty("membership_type", membershipType);
        u.addProperty("user_plan", membershipType);
        u.addProperty("user_plan_expiry_date", expiryDate);
        u.addProperty("user_credit", credits);
    }

    public void putFile(String path, byte[] data) {
        files.put(path, data);
    }

    public byte[] file(String path) {
        return files.get(path);
    }
}

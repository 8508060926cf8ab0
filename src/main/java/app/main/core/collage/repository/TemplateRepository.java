/*
 * Loads collage templates, downloading into cacheDir only the files that are not there yet.
 * loadTemplates reads the cached list or fetches it first, then builds each entry with parse.
 * parse fetches any missing layer masks through download, which writes a file only after an HTTP
 * 200. All work is blocking network and file I/O on the calling thread.
 */
package app.main.core.collage.repository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.collage.template.model.TemplateItem;
import app.network.ApiClient;
import app.photo.editor.collage.template.TemplateLayer;

/**
 * Collage (picture-in-picture) templates. The list is the server's files/pip/templates.json, an
 * array of {id, name, preview, layers: [{x, y, mask}]}; it and the layer masks are kept in
 * cacheDir, so later screens read them from disk. Templates come back ordered by frame count.
 */
public final class TemplateRepository {
    /**
     * Root of every cached path; the list and masks live under its pip/ folder, and callers assign
     * it.
     */
    public static File cacheDir;

    private TemplateRepository() {
    }

    /**
     * The result can be partial. If the third of five entries fails to parse or download, the two
     * built before it are returned and the list file is deleted.
     */
    public static ArrayList<TemplateItem> loadTemplates() {
        ArrayList<TemplateItem> templates = new ArrayList<>();
        File listFile = new File(cacheDir, "pip/templates.json");
        try {
            // A cached list is never refreshed here; only a missing file triggers a download.
            if (!listFile.exists()) {
                download(ApiClient.cfImagesPipUrl + "templates.json", listFile);
            }
            String text = new String(Files.readAllBytes(listFile.toPath()), StandardCharsets.UTF_8);
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                templates.add(parse(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // Deleting the list makes the next call download it again instead of rereading a bad
            // file.
            listFile.delete();
        }
        // Stable sort: templates keep the server order within each frame count.
        Collections.sort(templates, (a, b) -> Integer.compare(a.layers.size(), b.layers.size()));
        return templates;
    }

    private static TemplateItem parse(JSONObject json) throws JSONException, IOException {
        TemplateItem item = new TemplateItem();
        // A missing id throws JSONException, which aborts the whole list in loadTemplates.
        item.id = json.getString("id");
        // A template without a name uses its id, so id t7 gives the foreground path t7_fg.png.
        item.name = json.optString("name", item.id);
        // Foreground frame of the template, downloaded by the screens as <name>_fg.png.
        item.path = ApiClient.cfImagesPipUrl + item.name + "_fg.png";
        item.previewPath = ApiClient.cfImagesPipUrl + json.optString("preview", item.id + "_preview.png");
        // The layers array is required; an entry without it throws.
        JSONArray layers = json.getJSONArray("layers");
        for (int i = 0; i < layers.length(); i++) {
            JSONObject l = layers.getJSONObject(i);
            TemplateLayer layer = new TemplateLayer();
            // Missing coordinates default to 0.
            layer.x = (float) l.optDouble("x", 0);
            layer.y = (float) l.optDouble("y", 0);
            String mask = l.optString("mask", "");
            // A missing or empty mask leaves maskPath unset for that layer.
            if (!mask.isEmpty()) {
                File maskFile = new File(cacheDir, "pip/" + mask);
                if (!maskFile.exists()) {
                    download(ApiClient.cfImagesPipUrl + mask, maskFile);
                }
                layer.maskPath = maskFile.getPath();
            }
            item.layers.add(layer);
        }
        return item;
    }

    private static void download(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any non-200 status throws before any file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // Creates pip/ on first use; a failure to create it surfaces when the stream opens.
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream; with an 8192-byte buffer it never
                // returns 0.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // Removes the partial file so the exists() checks never treat a truncated file as
                // cached.
                target.delete();
                throw e;
            }
        } finally {
            // Runs on every path, including the status and write failures.
            connection.disconnect();
        }
    }
}

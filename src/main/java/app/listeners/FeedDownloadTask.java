/*
 * Downloads every media file attached to a feed item into an AppMedia folder under the app's
 * external files directory. Each file is wrapped in a FileProvider content URI, and the URI list
 * goes to FeedShareRunnable on the UI thread. Entries are queued as images first, then videos,
 * then the sample media for template items. The work is blocking network and file I/O, so it must
 * run off the main thread. A FileNotFoundException goes to FeedLoadErrorTask and any other
 * IOException to IoErrorLogRunnable, both on the UI thread, and no share happens in either case.
 */
package app.listeners;

import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.alvovan.adbanao.activities.FeedActivity;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.feed.model.FeedModel;

/**
 * Routine that downloads the feed's images and videos, saves them to external storage,
 * and triggers the [FeedShareRunnable] on the main thread.
 */
public final class FeedDownloadTask implements Runnable {
    public final FeedActivity activity;
    public final FeedModel feedObject;

    public FeedDownloadTask(FeedActivity activity, FeedModel feedObject) {
        this.activity = activity;
        this.feedObject = feedObject;
    }

    @Override
    public void run() {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedObject, "$feedObject");
        try {
            File file = activity.getExternalFilesDir(null);
            File file1;
            // If getExternalFilesDir returns null, stringPlus turns it into the text null, which
            // gives the path null/AppMedia/.
            String path = kotlin.jvm.internal.Intrinsics.stringPlus(file == null ? null : file.getPath(), "/");
            File dir = new File(kotlin.jvm.internal.Intrinsics.stringPlus(path, "AppMedia/"));
            if (!dir.exists()) {
                // mkdirs also creates missing parents; if it fails, opening the FileOutputStream
                // later throws FileNotFoundException, which is handled below.
                dir.mkdirs();
            }

            ArrayList<Uri> uris = new ArrayList<>();
            // Each entry is a one-pair map from URL to kind, image or video; the kind picks the
            // file extension, and the list order sets the file numbering.
            ArrayList<Map<String, String>> imageStringList = new ArrayList<>();

            if (!(feedObject.images == null || feedObject.images.isEmpty())) {
                for (String img : feedObject.images) {
                    Map<String, String> map = new HashMap();
                    map.put(img, "image");
                    imageStringList.add(map);
                }
            }
            if (!(feedObject.videos == null || feedObject.videos.isEmpty())) {
                for (String video : feedObject.videos) {
                    Map<String, String> map = new HashMap();
                    map.put(video, "video");
                    imageStringList.add(map);
                }
            }
            // Only template items add sample media; a URL containing .mp4 anywhere, matched
            // case-sensitively, counts as video and anything else counts as image.
            if (kotlin.jvm.internal.Intrinsics.areEqual(feedObject.type, "template") && feedObject.samplePimages != null) {
                Map<String, String> map = new HashMap();
                if (kotlin.text.StringsKt.contains(feedObject.samplePimages, ".mp4", false)) {
                    map.put(feedObject.samplePimages.toString(), "video");
                } else {
                    map.put(feedObject.samplePimages.toString(), "image");
                }

                imageStringList.add(map);
            }

            int index = 0;
            for (Map<String, String> objFirst : imageStringList) {
                Log.e("FeedActivity", "here image urls are " + objFirst + " " + index + " \n " + (String) kotlin.collections.CollectionsKt.elementAt(objFirst.values(), 0) + " "
                + (String) kotlin.collections.CollectionsKt.elementAt(objFirst.keySet(), 0));
                // Files are named by position: two images and one video give AppMedia_0.jpg,
                // AppMedia_1.jpg and AppMedia_2.mp4, and existing files with those names are
                // overwritten.
                file1 = new File(dir, "AppMedia_" + index + (kotlin.jvm.internal.Intrinsics.areEqual(kotlin.collections.CollectionsKt.elementAt(objFirst.values(), 0), "image") ? ".jpg" : ".mp4"));
                URL url = new URL((String) kotlin.collections.CollectionsKt.elementAt(objFirst.keySet(), 0));
                // This connection is used only to read Content-Length; the bytes come from a
                // separate stream that openStream opens on the same URL.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(connection, "u.openConnection()");
                int lengthOfFile = connection.getContentLength();
                DataInputStream d = new DataInputStream(FirebasePerfUrlConnection.openStream(url));
                byte[] buffer;
                try {
                    // getContentLength gives -1 when the length is unknown, so the whole stream is
                    // read; otherwise exactly that many bytes are read, and readFully throws
                    // EOFException, an IOException, if the stream ends early.
                    if (lengthOfFile < 0) {
                        buffer = kotlin.io.ByteStreamsKt.readBytes(d);
                    } else {
                        buffer = new byte[lengthOfFile];
                        d.readFully(buffer);
                    }
                } finally {
                    d.close();
                }
                // Each file is held fully in memory before it is written, so memory use grows with
                // the largest single file.
                DataOutputStream o = new DataOutputStream(new FileOutputStream(file1));
                try {
                    o.write(buffer);
                    o.flush();
                } finally {
                    o.close();
                }
                // The authority must match a provider declared for this directory, or
                // getUriForFile throws IllegalArgumentException, which neither catch clause here
                // handles.
                uris.add(FileProvider.getUriForFile(activity, "com.adbanao.provider", file1));
                index++;
            }
            // This is reached only after every file was saved, and the URIs are in the same order
            // as the files.
            activity.runOnUiThread(new FeedShareRunnable(activity, uris, feedObject));
        } catch (FileNotFoundException f) {
            // This clause must come before the IOException clause because FileNotFoundException is
            // its subclass; it also covers an HTTP connection that reports the resource as not
            // found.
            activity.runOnUiThread(new FeedLoadErrorTask(f, activity));
        } catch (IOException e) {
            activity.runOnUiThread(new IoErrorLogRunnable(e, activity));
        }
    }
}

/*
 * Receives an OkHttp response, stores its body as a file in the given directory, and reports the
 * file or the error through FileDownloadListener. A failed request, a non-success status and a
 * write error each end in onError. A file already present under the target name is reported
 * without reading the body. In both success paths ImageUtil.INSTANCE.writeExifMetadata runs on the
 * file before onDownloaded.
 */
package app.util;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import app.video.task.ImageUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class FileDownloadCallback implements Callback {

    public final FileDownloadListener callback;
    public final String directory;
    public final String fileName;

    /**
     * Public Constructor
     *
     * @param callback - callback for {@link FileDownloadListener#onDownloaded(File)}
     * @param directory - downloaded file directory
     * @param fileName - downloaded file name
     */
    public FileDownloadCallback(final FileDownloadListener callback, final String directory, final String fileName) {
        this.callback = callback;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        Log.e("FileDownload "," paths onFailure"+e.getMessage());
        this.callback.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.e("FileDownload "," paths onResponse"+response.body());

        // Status codes outside 200–299 close the response, which releases its connection, and
        // report a generic IOException.
        if(!response.isSuccessful()) {
            response.close();
            this.callback.onError(new IOException("Failed to download File"));
            return;
        }

        File file = new File(this.directory);

        if (!file.exists()) {
            // mkdirs also creates missing parents; if it fails, opening the sink below throws and
            // the error path runs.
            file.mkdirs();
        }

        File outputFile = new File(file, this.fileName);

        Log.e("FileDownload "," paths exists"+outputFile.getPath());

        // An existing file is reused as is, so a second download to the same name returns the
        // earlier content.
        if (outputFile.exists()) {
            Log.e("FileDownload "," paths exists"+outputFile.getPath());
            response.close();
            ImageUtil.INSTANCE.writeExifMetadata(outputFile);
            this.callback.onDownloaded(outputFile);
        } else {
            try {
                Log.e("FileDownload "," paths exists"+outputFile.getPath());

                File downloadedFile = new File(outputFile.getPath());
                BufferedSink sink = Okio.buffer(Okio.sink(downloadedFile));
                try {
                    sink.writeAll(response.body().source());
                } finally {
                    // Closing in finally releases the file even when writeAll throws.
                    sink.close();
                }
                ImageUtil.INSTANCE.writeExifMetadata(downloadedFile);
                callback.onDownloaded(downloadedFile);
                Log.e("FileDownload "," paths try ");

            } catch (IOException e) {
                Log.e("FileDownload "," paths IOException "+e.getMessage());
                // The partly written file is deleted so that the exists check above does not later
                // treat it as a finished download.
                outputFile.delete();
                e.printStackTrace();
                callback.onError(e);
            }
        }
    }

}

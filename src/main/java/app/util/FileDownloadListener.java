package app.util;

import java.io.File;
import java.io.IOException;

/**
 * Receives the outcome of a download: either the saved file or the error.
 */
public interface FileDownloadListener {

    /***
     * Call When Download Complete
     */
    void onDownloaded(File downloadedFile);

    /***
     *  Download Fail with error
     */
    void onError(IOException e);
}

/*
 * Delivers a finished file to the share callback's onComplete with false as the flag. When the
 * file is null, nothing happens, so the callback hears neither success nor error.
 */
package app.video.task;

import java.io.File;

public final class FileCallbackTask implements Runnable {
    public final File file;
    public final OutputFileGenerator.ShareProgressCallback callback;


    @Override
    public final void run() {
        File file = this.file;
        OutputFileGenerator.ShareProgressCallback callback = this.callback;
        if (file != null) {
            callback.onComplete(file, false);
        }

    }

    public FileCallbackTask(File file, OutputFileGenerator.ShareProgressCallback callback) {

        this.file = file;
        this.callback = callback;
    }
}

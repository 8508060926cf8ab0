/*
 * Logs the file's path and size, then hands the callback the file's path, or null when there is no
 * file.
 */
package app.sticker.async;

import android.util.Log;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class FilePathCallbackTask implements Runnable {
    public final File file;
    public final Function1 callback;

    public FilePathCallbackTask(File file, Function1 callback) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final void run() {
        File file = this.file;
        Function1 callback = this.callback;
        StringBuilder builder = new StringBuilder("createStickerImageFile onDownloadSuccess3: ");
        builder.append((Object) (file == null ? null : file.getPath()));
        builder.append(' ');
        // A file that does not exist on disk logs a length of 0.
        builder.append(file == null ? null : Long.valueOf(file.length()));
        Log.e("stickerManager ", builder.toString());
        callback.invoke(file != null ? file.getPath() : null);
    }
}

package app.video.task;

import android.util.Log;

import java.io.File;

import u.v.b.l_2;
import u.v.c.k_2;

/**
 * Logs the output size, then always passes the file to the callback, even if it does not exist.
 */
public final class FileSizeLogTask implements Runnable {
    public final File outputFile;
    public final l_2 callback;


    @Override
    public final void run() {
        File outputFile = this.outputFile;
        l_2 callback = this.callback;
        k_2.f(outputFile, "$outputFile");
        k_2.f(callback, "$callback");
        StringBuilder builder = new StringBuilder().append("outputfile size: ");
        // A missing file logs 0.0 instead of failing.
        double sizeInBytes = !outputFile.exists() ? 0.0 : outputFile.length();
        double unit = 1024;
        // bytes to megabytes
        double sizeInMb = sizeInBytes / unit / unit;
        String message = builder.append(sizeInMb).append(" Mb").toString();
        Log.d("outputfile_size", message);
        callback.invoke(outputFile);
    }

    public FileSizeLogTask(File outputFile, l_2 callback) {
        this.outputFile = outputFile;
        this.callback = callback;
    }
}

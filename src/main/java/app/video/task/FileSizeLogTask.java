/*
 * Logs the size of an output file in megabytes at debug level, then passes the same file to a
 * one-argument callback.
 */
package app.video.task;

import android.util.Log;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FileSizeLogTask implements Runnable {
    public final File outputFile;
    public final Function1 callback;


    @Override
    public final void run() {
        File outputFile = this.outputFile;
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        StringBuilder builder = new StringBuilder().append("outputfile size: ");
        // A missing file logs 0.0 instead of failing. The byte length becomes a double before
        // division, so no integer rounding happens.
        double sizeInBytes = !outputFile.exists() ? 0.0 : outputFile.length();
        double unit = 1024;
        // bytes to megabytes
        double sizeInMb = sizeInBytes / unit / unit;
        String message = builder.append(sizeInMb).append(" Mb").toString();
        Log.d("outputfile_size", message);
        callback.invoke(outputFile);
    }

    public FileSizeLogTask(File outputFile, Function1 callback) {
        this.outputFile = outputFile;
        this.callback = callback;
    }
}

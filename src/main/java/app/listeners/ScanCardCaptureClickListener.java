/*
 * Click handler that takes a photo with the scan activity's ImageCapture and saves it as a
 * timestamped JPEG in the activity's cache directory. It passes the file and the activity to
 * ImageSaveCallback. Nothing happens while no ImageCapture is set, and a missing cache directory
 * throws.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ScanCardAtivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import androidx.camera.core.ImageCapture;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ScanCardCaptureClickListener implements android.view.View.OnClickListener {
    public final ScanCardAtivity activity;

    public ScanCardCaptureClickListener(final ScanCardAtivity activity) {
        this.activity = activity;
    }

    @Override
        public final void onClick(final View it) {
            ImageCapture imageCapture = activity.cameraProvider;
            if (imageCapture == null) {
                // The click is ignored until the activity has an ImageCapture.
                return;
            }
            File cacheDirectory = activity.cacheDirectory;
            if (cacheDirectory == null) {
                // The helper throws, reporting the directory as outputDirectory, so the capture
                // never starts without a target folder.
                Intrinsics.throwUninitializedPropertyAccessException("outputDirectory");
                throw null;
            }
            StringBuilder nameBuilder = new StringBuilder();
            // Locale.US keeps the digits ASCII on any device locale. The milliseconds part keeps
            // names of quick successive shots distinct, giving names shaped
            // year-month-day-hour-minute-second-millis.jpg.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US);
            String fileName = nameBuilder.append(dateFormat.format(System.currentTimeMillis())).append(".jpg").toString();
            File file1 = new File(cacheDirectory, fileName);
            ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file1).build();
            Intrinsics.checkNotNullExpressionValue(options, "Builder(photoFile).build()");
            // The main executor makes ImageSaveCallback run on the UI thread.
            imageCapture.takePicture(options, ContextCompat.getMainExecutor(activity), new ImageSaveCallback(file1, activity));
        }
    }

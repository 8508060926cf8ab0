/*
 * Final step after background removal. It dismisses the progress dialog, loads the result image
 * from the cache directory and crops it to the smallest rectangle that holds every non-transparent
 * pixel. It then saves the crop as a new PNG in the cache and opens ProductInfoEnterActivity with
 * the new path plus the given URL, original file and log id. The dialog and activity calls tie it
 * to the main thread, so the full pixel scan runs there as well.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ProductInfoEnterActivity;

import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;
import app.video.task.ImageUtil;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class TrimImageRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final DashboardActivity activity;
    public final String outputFileName;
    public final String removeBgUrl;
    public final String originalFile;
    public final String bgRemoveUseLogId;

    @Override
    public final void run() {
        androidx.fragment.app.DialogFragment progressDialog = this.progressDialog;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputFileName, "$outputFileName");
        // The dialog is dismissed first, so it closes even if a later step throws.
        progressDialog.dismiss();
        String path = new File(activity.getCacheDir().getPath() + '/' + outputFileName).getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Throws if the file is missing or cannot be decoded.
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(bitmap, "sourceBitmap");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap trimmedBitmap = null;

        // Bounding box of all pixels whose alpha is above zero
        int maxX = -1;
        int maxY = -1;
        // Starting the minimums at the full size and the maximums at -1 means the first visible
        // pixel sets all four bounds.
        int minX = width;
        int minY = height;
        int y = 0;
        int rows = bitmap.getHeight();
        while (y < rows) {
            int nextY = y + 1;
            int columns = bitmap.getWidth();
            int x = 0;
            while (x < columns) {
                int nextX = x + 1;
                // Shifting the ARGB value right by 24 and masking keeps only the alpha byte; for
                // example, 0x80FF0000 gives 0x80.
                int alpha = (bitmap.getPixel(x, y) >> 24) & 0xff;
                if (alpha > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
                x = nextX;
            }
            y = nextY;
        }
        // Example: a 4x3 image with visible pixels only at (1,0) and (2,2) gives minX 1, maxX 2,
        // minY 0 and maxY 2, so the crop starts at (1,0) and is 2 wide and 3 tall. A fully
        // transparent image leaves maxX at -1, so the crop is skipped and the next check throws.
        if (maxX >= minX && maxY >= minY) {
            trimmedBitmap = Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
        }
        Intrinsics.checkNotNullExpressionValue(trimmedBitmap, "bitmap");
        // The new file name comes from AppUtils.appendTimeMillis and ends in .png.
        String fileName = AppUtils.appendTimeMillis(new StringBuilder(), ".png");
        String cacheDirPath = activity.getCacheDir().getPath();
        Intrinsics.checkNotNullExpressionValue(cacheDirPath, "cacheDir.path");
        // PNG keeps the alpha channel of the cropped pixels; 100 is passed as the quality value.
        File savedFile = ImageUtil.INSTANCE.saveBitmap(trimmedBitmap, fileName, cacheDirPath, 100, Bitmap.CompressFormat.PNG);
        Intent intent = new Intent(activity, ProductInfoEnterActivity.class);
        // The receiving screen gets the saved path and the three passed-in strings under these
        // four keys.
        intent.putExtra("bg_remove_file_path", savedFile.getPath());
        intent.putExtra("remove_bg_url", removeBgUrl);
        intent.putExtra("original_file", originalFile);
        intent.putExtra("bg_remove_use_log_id", bgRemoveUseLogId);
        activity.startActivity(intent);
    }

    public TrimImageRunnable(ProgressDialog2 progressDialog, DashboardActivity dashboardActivity, String outputFileName, String removeBgUrl, String originalFile, String bgRemoveUseLogId) {
        this.progressDialog = progressDialog;
        this.activity = dashboardActivity;
        this.outputFileName = outputFileName;
        this.removeBgUrl = removeBgUrl;
        this.originalFile = originalFile;
        this.bgRemoveUseLogId = bgRemoveUseLogId;
    }
}

/*
 * Takes an image that the product screen wrote to its cache directory and trims it to the smallest
 * rectangle holding every pixel with non-zero alpha. It saves the trimmed PNG back to the cache
 * and shows it. It then stores the saved path, text and label on the activity, swaps the
 * product-image panels, shows the details card and create button, and dismisses the progress
 * dialog. The file named outputFileName must exist in the cache directory before run is called,
 * since decoding it is the first step.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.ProductInfoEnterActivity;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;
import app.video.task.ImageUtil;
import kotlin.jvm.internal.Intrinsics;

public final class CroppedImageUpdater implements Runnable {
    public final ProductInfoEnterActivity activity;
    /**
     * A bare file name, resolved against the activity's cache directory in run.
     */
    public final String outputFileName;
    public final String text;
    public final String label;
    public final ProgressDialog2 progressDialog;

    @Override
    public final void run() {
        // Text and label are copied into locals because they are replaced by an empty string when
        // null, and the fields are final.
        String productText = this.text;
        String productLabel = this.label;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputFileName, "$outputFileName");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        String path = activity.getCacheDir().getPath();
        File file = new File(path + '/' + outputFileName);
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded; the
        // check on the next line then throws before the dialog is dismissed.
        Bitmap decodeFile = BitmapFactory.decodeFile(file.getPath());
        Intrinsics.checkNotNullExpressionValue(decodeFile, "bitmap");
        Intrinsics.checkNotNullParameter(decodeFile, "sourceBitmap");
        // Bounding box of all pixels with non-zero alpha
        int minX = decodeFile.getWidth();
        int minY = decodeFile.getHeight();
        int bitmapHeight = decodeFile.getHeight();
        int y = 0;
        // The minimums start at the width and height and the maximums at -1, so the first visible
        // pixel sets all four bounds. If no pixel is visible, each maximum stays below its
        // minimum.
        int maxX = -1;
        int maxY = -1;
        while (true) {
            if (y >= bitmapHeight) {
                break;
            }
            int nextY = y + 1;
            int bitmapWidth = decodeFile.getWidth();
            int x = 0;
            while (true) {
                if (x >= bitmapWidth) {
                    break;
                }
                int nextX = x + 1;
                // getPixel returns packed ARGB, so shifting right by 24 and masking with 255
                // yields alpha from 0 to 255. The mask is needed because the shift is arithmetic:
                // an alpha of 128 or more would otherwise come out negative. Each pixel costs one
                // getPixel call.
                if (((decodeFile.getPixel(x, y) >> 24) & 255) > 0) {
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
        // Widths and heights are inclusive spans. For example, visible pixels only in columns 10
        // through 19 give minX 10, maxX 19 and a width of 10. With no visible pixel the result is
        // null, and the next check throws.
        Bitmap createBitmap = (maxX < minX || maxY < minY) ? null : Bitmap.createBitmap(decodeFile, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "bitmap");
        // The trimmed bitmap is written as PNG at quality 100 in the cache directory, under a name
        // from AppUtils.appendTimeMillis ending in .png. The activity keeps the returned file's
        // path.
        File savedBitmap = ImageUtil.INSTANCE.saveBitmap(createBitmap, AppUtils.appendTimeMillis(new StringBuilder(), ".png"), activity.getCacheDir().getPath(), 100, Bitmap.CompressFormat.PNG);
        ((ImageView) activity._$_findCachedViewById(R.id.imgSelectedProduct)).setImageBitmap(createBitmap);
        String path2 = savedBitmap.getPath();
        Intrinsics.checkNotNullExpressionValue(path2, "cropImageFile.path");
        // ProductInfoCallback hands these on to the ads: productTitle as bg_remove_file_path,
        // productDescription as remove_bg_url and productPrice as original_file.
        activity.setProductTitle(path2);
        // Null text or label become empty strings, so the activity never receives null for these
        // values.
        if (productText == null) {
            productText = "";
        }
        activity.setProductDescription(productText);
        if (productLabel == null) {
            productLabel = "";
        }
        activity.setProductPrice(productLabel);
        if (productLabel == null) {
            productLabel = "";
        }
        // selectedLabel receives the same value that was just passed as the price.
        activity.selectedLabel = productLabel;
        ((RelativeLayout) activity._$_findCachedViewById(R.id.relativeProductImg)).setVisibility(View.GONE);
        ((RelativeLayout) activity._$_findCachedViewById(R.id.relativeProductImage)).setVisibility(View.VISIBLE);
        ((CardView) activity._$_findCachedViewById(R.id.cvAutoBrandDetails)).setVisibility(View.VISIBLE);
        ((TextView) activity._$_findCachedViewById(R.id.txtTwo1)).setVisibility(View.GONE);
        ((ImageView) activity._$_findCachedViewById(R.id.imgDash)).setVisibility(View.GONE);
        ((TextView) activity._$_findCachedViewById(R.id.txtViewProductDetails)).setVisibility(View.GONE);
        ((Button) activity._$_findCachedViewById(R.id.createButton)).setVisibility(View.VISIBLE);
        ((RelativeLayout) activity._$_findCachedViewById(R.id.relativeProductView)).setVisibility(View.GONE);
        // The dialog is dismissed only after every view has been updated.
        progressDialog.dismiss();
    }

    public CroppedImageUpdater(ProductInfoEnterActivity productInfoEnterActivity, String outputFileName, String text, String label, ProgressDialog2 progressDialog) {
        this.activity = productInfoEnterActivity;
        this.outputFileName = outputFileName;
        this.text = text;
        this.label = label;
        this.progressDialog = progressDialog;
    }
}

package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.alvovan.adbanao.activities.ImageFilterActivity;

import java.io.File;

import kotlin.math.MathKt;

public final class ImageFilterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ImageFilterActivity activity;

    public ImageFilterLayoutListener(ImageFilterActivity imageFilterActivity) {
        this.activity = imageFilterActivity;

    }

    /**
     * Runs once, at the first layout (sizing the view changes the layout, which would call it
     * again without end). A null path makes the File constructor throw, and an undecodable file
     * leaves the view unchanged.
     */
    @Override
    public final void onGlobalLayout() {
        activity.getGpuImageView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Bitmap bitmap = BitmapFactory.decodeFile(new File(activity.getIntent().getStringExtra("file_path")).getPath());
        int roundToInt;
        if (bitmap != null) {
            // Scale the view height to keep the bitmap's aspect ratio at the current width
            roundToInt = MathKt.roundToInt(((double) activity.getGpuImageView().getWidth() / (double) bitmap.getWidth()) * bitmap.getHeight());
            // For example, a view 1080 wide and a 2000x1500 bitmap give 1080 / 2000 * 1500 = 810
            // as the new height.
            ViewGroup.LayoutParams layoutParams = activity.getGpuImageView().getLayoutParams();
            layoutParams.height = roundToInt;
            activity.getGpuImageView().setLayoutParams(layoutParams);
            activity.getGpuImageView().setImage(bitmap);
        }
    }
}

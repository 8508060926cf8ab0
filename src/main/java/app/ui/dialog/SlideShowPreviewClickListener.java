/*
 * Done handler for the slideshow preview dialog: it delivers the final image paths to the callback
 * and then dismisses. With a template set, it renders each slide's main layout to a bitmap, saves
 * it as a JPEG in the activity cache directory and reports those new paths. Without a template, it
 * reports the dialog's existing image paths unchanged.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;

import java.util.ArrayList;

import app.util2.AppUtils;
import app.video.task.ImageUtil;
import kotlin.jvm.internal.Intrinsics;

public final class SlideShowPreviewClickListener implements View.OnClickListener {
    public final DialogSlideShowPreview dialogSlideShowPreview;

    public SlideShowPreviewClickListener(DialogSlideShowPreview dialogSlideShowPreview) {
        this.dialogSlideShowPreview = dialogSlideShowPreview;
    }

    @Override
    public final void onClick(View view) {
        int index = 0;
        if (this.dialogSlideShowPreview.template != null) {
            // With a template but no slides, the callback is never called, yet the dialog is still
            // dismissed.
            if (((LinearLayout) this.dialogSlideShowPreview._$_findCachedViewById(R.id.linearSlides)).getChildCount() > 0) {
                ArrayList<String> arrayList = new ArrayList<>();
                int childCount = ((LinearLayout) this.dialogSlideShowPreview._$_findCachedViewById(R.id.linearSlides)).getChildCount();
                while (index < childCount) {
                    int next = index + 1;
                    View childAt = ((LinearLayout) this.dialogSlideShowPreview._$_findCachedViewById(R.id.linearSlides)).getChildAt(index);
                    if (childAt != null) {
                        View findViewById = childAt.findViewById(com.adbanao.R.id.rlMainLayout);
                        // The bitmap takes the view's current laid-out size. The background
                        // drawable is painted first, then the view itself on top.
                        Bitmap createBitmap = Bitmap.createBitmap(findViewById.getWidth(), findViewById.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(createBitmap);
                        Drawable background = findViewById.getBackground();
                        if (background != null) {
                            background.draw(canvas);
                        }
                        findViewById.draw(canvas);
                        // The name is the current time in milliseconds plus the slide index: for
                        // example, slide 2 at time 1000 gives 1000_2.jpeg. Adding the index keeps
                        // two slides saved in the same millisecond apart.
                        String fileName = System.currentTimeMillis() + "_" + index + ".jpeg";
                        String path = this.dialogSlideShowPreview.requireActivity().getCacheDir().getPath();
                        // Saved at quality 100. The paths of the files returned by saveBitmap are
                        // collected in slide order.
                        arrayList.add(ImageUtil.INSTANCE.saveBitmap(createBitmap, fileName, path, 100, Bitmap.CompressFormat.JPEG).getPath());
                    }
                    index = next;
                }
                DialogSlideShowPreview.SlideShowCallback slideShowCallback = this.dialogSlideShowPreview.callback;
                if (slideShowCallback != null) {
                    slideShowCallback.onImagePathsSelected(arrayList);
                }
            }
        } else {
            Log.e("DialogSlideShowPreview", Intrinsics.stringPlus("imagePathList size ", Integer.valueOf(this.dialogSlideShowPreview.imagePaths.size())));
            DialogSlideShowPreview.SlideShowCallback slideShowCallback2 = this.dialogSlideShowPreview.callback;
            if (slideShowCallback2 != null) {
                slideShowCallback2.onImagePathsSelected(this.dialogSlideShowPreview.imagePaths);
            }
        }
        this.dialogSlideShowPreview.dismiss();
    }
}

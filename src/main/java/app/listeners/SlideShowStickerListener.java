package app.listeners;

import android.graphics.Bitmap;

import app.ui.dialog.ProgressDialog2;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;
import u.v.b.l_2;
import u.v.c.u_2;
import u.v.c.y_2;

/**
 * Holds what a slideshow sticker callback needs: the bitmap, the edit activity, two shared
 * reference holders, the progress dialog and the completion function.
 */
public final class SlideShowStickerListener implements SlideShowStickerView.StickerCallback {
    public final Bitmap bitmap;
    public final EditActivity editActivity;
    public final y_2 countRef;
    public final u_2 ref;
    public final ProgressDialog2 progressDialog;
    public final l_2 onGenerated;

    public SlideShowStickerListener(Bitmap bitmap2, EditActivity editActivity2, y_2 objectRef,
                              u_2 booleanRef, ProgressDialog2 progressDialog2, l_2 function1) {
        this.bitmap = bitmap2;
        this.editActivity = editActivity2;
        this.countRef = objectRef;
        this.ref = booleanRef;
        this.progressDialog = progressDialog2;
        this.onGenerated = function1;
    }
}

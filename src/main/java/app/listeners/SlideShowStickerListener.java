package app.listeners;

import android.graphics.Bitmap;

import app.ui.dialog.ProgressDialog2;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Holds what a slideshow sticker callback needs: the bitmap, the edit activity, two shared
 * reference holders, the progress dialog and the completion function.
 */
public final class SlideShowStickerListener implements SlideShowStickerView.StickerCallback {
    public final Bitmap bitmap;
    public final EditActivity editActivity;
    public final ObjectRef countRef;
    public final BooleanRef ref;
    public final ProgressDialog2 progressDialog;
    public final Function1 onGenerated;

    public SlideShowStickerListener(Bitmap bitmap2, EditActivity editActivity2, ObjectRef objectRef,
                              BooleanRef booleanRef, ProgressDialog2 progressDialog2, Function1 function1) {
        this.bitmap = bitmap2;
        this.editActivity = editActivity2;
        this.countRef = objectRef;
        this.ref = booleanRef;
        this.progressDialog = progressDialog2;
        this.onGenerated = function1;
    }
}

/*
 * Holds what a slideshow sticker callback for EditActivity works with: the bitmap, a counter and a
 * flag in Kotlin Ref holders, the progress dialog, and the onGenerated function.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.ui.dialog.ProgressDialog2;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class SlideShowStickerListener implements SlideShowStickerView.StickerCallback {
    public final Bitmap bitmap;
    public final EditActivity editActivity;
    /**
     * countRef and ref are Ref boxes shared with their creator, so writes through them are seen on
     * both sides.
     */
    public final ObjectRef countRef;
    public final BooleanRef ref;
    public final ProgressDialog2 progressDialog;
    public final Function1 onGenerated;

    /**
     * All six values are stored as given, with no null checks.
     */
    public SlideShowStickerListener(Bitmap bitmap, EditActivity editActivity, ObjectRef countRef,
                              BooleanRef ref, ProgressDialog2 progressDialog, Function1 onGenerated) {
        this.bitmap = bitmap;
        this.editActivity = editActivity;
        this.countRef = countRef;
        this.ref = ref;
        this.progressDialog = progressDialog;
        this.onGenerated = onGenerated;
    }
}

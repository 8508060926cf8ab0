/*
 * Runnable that finishes a background color change on the edit screen. It reveals the remove-color
 * card, refreshes the color list, dismisses the progress dialog and shows the prepared bitmap in
 * the background image view.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.ProgressDialog2;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

/* Lambda implementation of Runnable */
public final class BackgroundColorUpdateTask implements Runnable {
    public final EditActivity activity;
    public final ProgressDialog2 dialog;
    public final Bitmap bitmap;

    public BackgroundColorUpdateTask(final EditActivity activity, final ProgressDialog2 dialog, final Bitmap bitmap) {
        this.activity = activity;
        this.dialog = dialog;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        ((CardView) this.activity._$_findCachedViewById(R.id.cvRemoveColor)).setVisibility(View.VISIBLE);
        RecyclerView.Adapter adapter = this.activity.backgroundColorAdapter;
        // The adapter may not be set yet. The refresh is then skipped, but the dialog is still
        // dismissed and the bitmap is still applied.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.dialog.dismiss();
        ((ImageView) this.activity._$_findCachedViewById(R.id.backgroundImageView)).setImageBitmap(this.bitmap);
    }
}

/*
 * Runnable that shows the result of background removal. Glide loads the activity's output file as
 * a bitmap into the image view with a placeholder, then the create-template button is shown and
 * the linear layout is hidden.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.bumptech.glide.Glide;

/* Lambda implementation of Runnable */
public final class BackgroundRemovalLoadTask implements Runnable {
    public final BackgroundRemovalActivity activity;

    public BackgroundRemovalLoadTask(final BackgroundRemovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The placeholder stays in the image view until Glide finishes loading outputFile
        // asynchronously.
        Glide.with(this.activity).asBitmap().load(this.activity.outputFile).placeholder(com.adbanao.R.drawable.placeholder)
                .into((ImageView) this.activity._$_findCachedViewById(R.id.imageView));
        ((TextView) this.activity._$_findCachedViewById(R.id.buttonCreateTemplate)).setVisibility(View.VISIBLE);
        ((LinearLayout) this.activity._$_findCachedViewById(R.id.linearLayout)).setVisibility(View.GONE);
    }
}

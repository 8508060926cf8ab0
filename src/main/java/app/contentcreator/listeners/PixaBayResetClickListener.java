/*
 * Switches the image generator to source 2 and marks its tab. It then wipes the current results
 * and reruns the search from page 1 with the trimmed query.
 */
package app.contentcreator.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;

import app.util.ResettableEndlessScrollListener;
import kotlin.text.StringsKt;

public final class PixaBayResetClickListener implements View.OnClickListener {
    public final ImageGeneratorActivity activity;

    public PixaBayResetClickListener(ImageGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((LinearLayout) this.activity._$_findCachedViewById(R.id.linearPixaB)).setBackgroundResource(0);
        ((TextView) this.activity._$_findCachedViewById(R.id.txtPixaA)).setBackgroundResource(0);
        ((TextView) this.activity._$_findCachedViewById(R.id.unsplash))
                .setBackgroundResource(com.adbanao.R.drawable.yellow_border_rectangel);
        // Switch to the Unsplash source and restart from the first page
        this.activity.imageSource = 2;
        // Page, image list and scroll state are all reset before the search runs, so no earlier
        // pages stay in the list.
        this.activity.page = 1;
        this.activity.images.clear();
        this.activity.adapter.notifyDataSetChanged();
        ResettableEndlessScrollListener scrollListener = this.activity.scrollListener;
        if (scrollListener != null) {
            // Resetting lets endless scrolling request further pages again from the fresh start; a
            // null listener is skipped.
            scrollListener.resetState();
        }
        int page = this.activity.page;
        Editable text = ((EditText) this.activity._$_findCachedViewById(R.id.searchEditText)).getText();
        // Example: a box holding "  cats " searches page 1 for "cats".
        this.activity.searchImages(page, StringsKt.trim(text).toString());
    }
}

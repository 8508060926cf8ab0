/*
 * Switches the image generator to the source for the txtPixaA tab and restarts the search from
 * page 1. It highlights that tab and clears the other two. It then empties the results, resets
 * endless scrolling and searches again with the trimmed text.
 */
package app.contentcreator.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;
import com.adbanao.R;

import app.util.ResettableEndlessScrollListener;
import kotlin.text.StringsKt;

public final class PixaResetListener implements View.OnClickListener {
    public final ImageGeneratorActivity activity;

    @Override
    public final void onClick(View view) {
        ImageGeneratorActivity activity = this.activity;
        ((TextView) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.txtPixaA))
                .setBackgroundResource(R.drawable.yellow_border_rectangel);
        ((LinearLayout) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.linearPixaB)).setBackgroundResource(0);
        ((TextView) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.unsplash)).setBackgroundResource(0);
        // imageSource and page are set before the search below, so it runs on this source's first
        // page.
        activity.imageSource = 0;
        activity.page = 1;
        // Results are cleared and the adapter notified first, so old images are neither left on
        // screen nor mixed with the new page.
        activity.images.clear();
        RecyclerView.Adapter adapter = activity.adapter;
        adapter.notifyDataSetChanged();
        ResettableEndlessScrollListener scrollListener = activity.scrollListener;
        // Resetting the scroll listener keeps its paging in step with page 1; it may still be
        // null, in which case this step is skipped.
        if (scrollListener != null) {
            scrollListener.resetState();
        }
        int page = activity.page;
        Editable text = ((EditText) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.searchEditText)).getText();
        // Leading and trailing spaces are trimmed, e.g. "  cats " searches for "cats".
        activity.searchImages(page, StringsKt.trim(text).toString());
    }

    public PixaResetListener(ImageGeneratorActivity activity) {
        this.activity = activity;
    }
}

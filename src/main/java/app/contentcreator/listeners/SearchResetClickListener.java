package app.contentcreator.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;
import com.adbanao.R;

import app.util.ResettableEndlessScrollListener;
import kotlin.text.StringsKt;

/**
 * Click listener that switches ImageGeneratorActivity to image source 1 and restarts the search
 * from the first page. It highlights that source's tab and clears the other two tabs' backgrounds.
 * It then resets the source, page, result list, adapter and scroll listener on the activity before
 * searching with the trimmed query.
 */
public final class SearchResetClickListener implements View.OnClickListener {
    public final ImageGeneratorActivity activity;

    public SearchResetClickListener(ImageGeneratorActivity imageGeneratorActivity) {
        this.activity = imageGeneratorActivity;
    }

    @Override
    public final void onClick(View view) {
        ((LinearLayout) this.activity._$_findCachedViewById(com.alvovan.adbanao.R.id.linearPixaB))
                .setBackgroundResource(R.drawable.yellow_border_rectangel);
        ((TextView) this.activity._$_findCachedViewById(com.alvovan.adbanao.R.id.txtPixaA)).setBackgroundResource(0);
        ((TextView) this.activity._$_findCachedViewById(com.alvovan.adbanao.R.id.unsplash)).setBackgroundResource(0);
        // Source and page are set before the search call, which reads page back as 1.
        this.activity.imageSource = 1;
        this.activity.page = 1;
        this.activity.images.clear();
        // Notifying the adapter after clearing makes the list show no rows until new results
        // arrive.
        this.activity.adapter.notifyDataSetChanged();
        ResettableEndlessScrollListener scrollListener = this.activity.scrollListener;
        // resetState is skipped when the activity has no scroll listener.
        if (scrollListener != null) {
            scrollListener.resetState();
        }
        int page = this.activity.page;
        Editable text = ((EditText) this.activity._$_findCachedViewById(com.alvovan.adbanao.R.id.searchEditText)).getText();
        // The query is only trimmed here, with no length check, so a short or empty query is still
        // searched.
        this.activity.searchImages(page, StringsKt.trim(text).toString());
    }
}

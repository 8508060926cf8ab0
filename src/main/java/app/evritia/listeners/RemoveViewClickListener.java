/*
 * Click handler that deletes rows from the activity's linearYoutubeUrls container by matching view
 * ids. A row is removed when its id equals the id of the layout given at construction.
 */
package app.evritia.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class RemoveViewClickListener implements View.OnClickListener {

    public final View layout;

    public final EvriTiaBusinessDetailsActivity activity;

    public RemoveViewClickListener(View view, EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity) {
        this.layout = view;
        this.activity = evriTiaBusinessDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        View layout = this.layout;
        EvriTiaBusinessDetailsActivity activity = this.activity;
        // Matching uses the stored layout's id, not the clicked view. For example, if the layout
        // has id 7, each scanned child with id 7 is removed.
        int layoutId = layout.getId();
        int linearYoutubeUrls = R.id.linearYoutubeUrls;
        // An empty container skips the loop entirely.
        if (((LinearLayout) activity._$_findCachedViewById(linearYoutubeUrls)).getChildCount() > 0) {
            int childCount = ((LinearLayout) activity._$_findCachedViewById(linearYoutubeUrls)).getChildCount();
            // Remove the YouTube link row that belongs to the clicked layout
            for (int i = 0; i < childCount; i++) {
                View child = ((LinearLayout) activity._$_findCachedViewById(R.id.linearYoutubeUrls)).getChildAt(i);
                if (child != null && child.getId() == layoutId) {
                    ((LinearLayout) activity._$_findCachedViewById(R.id.linearYoutubeUrls)).removeViewAt(i);
                }
            }
        }
    }
}

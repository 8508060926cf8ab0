/*
 * Opens SearchActivity from the create-feed screen, with the extra "from" set to createFeed.
 */
package app.feed.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.SearchActivity;
import com.alvovan.adbanao.feed.CreateFeedActivity;

public final class SearchActivityClickListener implements View.OnClickListener {
    public final CreateFeedActivity activity;

    public SearchActivityClickListener(CreateFeedActivity createFeedActivity) {
        this.activity = createFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateFeedActivity activity = this.activity;
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("from", "createFeed");
        // The activity is stored in a static field before the start, so the search screen can
        // reach it as its template listener; any later caller replaces it.
        SearchActivity.templateListener = activity;
        activity.startActivity(intent);
    }
}

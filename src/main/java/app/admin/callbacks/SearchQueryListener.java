/*
 * RxJava consumer that receives search text and, for queries of three or more characters, hides
 * the empty-state text, shows the loading indicator and starts a template search in the activity.
 * Shorter queries are ignored and leave the screen as it was.
 */
package app.admin.callbacks;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.MasterAdminSearchActivity;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryListener implements Consumer {
    public final MasterAdminSearchActivity activity;

    public SearchQueryListener(MasterAdminSearchActivity masterAdminSearchActivity) {
        this.activity = masterAdminSearchActivity;
    }

    @Override
    public final void accept(Object item) {
        // Casting throws ClassCastException for an item that is not a String.
        String query = (String) item;
        MasterAdminSearchActivity masterAdminSearchActivity = this.activity;
        Intrinsics.checkNotNullParameter(masterAdminSearchActivity, "this$0");
        // search only once at least three characters are typed
        if (query.length() >= 3) {
            ((TextView) masterAdminSearchActivity._$_findCachedViewById(R.id.tv_empty_search)).setVisibility(View.GONE);
            ((RelativeLayout) masterAdminSearchActivity._$_findCachedViewById(R.id.rl_searchLoader)).setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue(query, "t");
            // For "ab" (length 2) nothing happens; "abc" (length 3) runs the search.
            masterAdminSearchActivity.searchTemplates(query);
        }
    }
}

/*
 * Handles each search text emitted to this RxJava consumer on the subcategory search screen. Texts
 * shorter than three characters are ignored. Longer ones hide the empty-search text and search
 * icon. Then, with a network, the loader is shown and a Firebase ID token is requested, and
 * SearchKeywordTokenListener carries the query on from there. Without a network, the keyboard and
 * loader are hidden and a no internet snackbar is shown.
 */
package app.contentcreator.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.SearchSubCategoryCCActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SearchSubCategoryQueryListener implements Consumer<Object> {
    public final SearchSubCategoryCCActivity activity;

    public SearchSubCategoryQueryListener(SearchSubCategoryCCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        SearchSubCategoryCCActivity searchSubCategoryCCActivity = this.activity;
        Intrinsics.checkNotNullParameter(searchSubCategoryCCActivity, "this$0");
        // Every emitted item must be a String, or the cast throws ClassCastException; "ab" has
        // length 2 and is ignored, while "abc" passes.
        if (((String) t).length() >= 3) {
            ((TextView) searchSubCategoryCCActivity._$_findCachedViewById(R.id.tv_empty_search)).setVisibility(View.GONE);
            ((ImageView) searchSubCategoryCCActivity._$_findCachedViewById(R.id.iv_search_icon)).setVisibility(View.GONE);
            String query = (String) t;
            Intrinsics.checkNotNullExpressionValue(query, "t");
            if (AppUtilsKt.isNetworkAvailable(searchSubCategoryCCActivity)) {
                ((ImageView) searchSubCategoryCCActivity._$_findCachedViewById(R.id.iv_search_icon)).setVisibility(View.GONE);
                ((RelativeLayout) searchSubCategoryCCActivity._$_findCachedViewById(R.id.rl_searchLoader)).setVisibility(View.VISIBLE);
                // With no signed-in user or no token task, the method returns with the loader
                // still showing and no search made.
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                if (currentUser != null) {
                    // getIdToken(false) reuses the cached token unless it has expired, and does
                    // not force a refresh.
                    Task tokenTask = currentUser.getIdToken(false);
                    if (tokenTask != null) {
                        tokenTask.addOnCompleteListener(new SearchKeywordTokenListener(query, searchSubCategoryCCActivity));
                        return;
                    }
                    return;
                }
                return;
            }
            // Offline path: the loader is hidden and the error is shown as a snackbar on the
            // rl_main_search layout.
            searchSubCategoryCCActivity.hideKeyboard(searchSubCategoryCCActivity);
            ((RelativeLayout) searchSubCategoryCCActivity._$_findCachedViewById(R.id.rl_searchLoader)).setVisibility(View.GONE);
            RelativeLayout rl_main_search = (RelativeLayout) searchSubCategoryCCActivity._$_findCachedViewById(R.id.rl_main_search);
            Intrinsics.checkNotNullExpressionValue(rl_main_search, "rl_main_search");
            String string = searchSubCategoryCCActivity.getString(com.adbanao.R.string.no_internet_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_error)");
            AppUtilsKt.showSnackbar(rl_main_search, string);
        }
    }
}

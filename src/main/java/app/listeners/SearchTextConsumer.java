/*
 * Reacts to each search-text value from an RxJava stream on the template search screen. A query of
 * three or more characters is logged as a Firebase Analytics "search" event with the lowercased
 * keyword. The browse sections are then hidden in favour of the results list and a loader. When
 * the network is up, the signed-in user's ID token is requested and the query passed to
 * SearchTokenCompleteListener. Without network, it hides the keyboard and the loader and shows a
 * no-internet snackbar.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtilsKt;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.SearchActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextConsumer implements io.reactivex.functions.Consumer {
    /**
     * Screen whose views this consumer changes, and whose context is used for analytics, network
     * checks and strings.
     */
    public final SearchActivity activity;

    public SearchTextConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        SearchActivity activity = this.activity;
        String query = (String)value;
        SearchActivity.TemplateSelectionListener templateListener = SearchActivity.templateListener;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Shorter input is ignored and the screen keeps its state. Inside this branch the length
        // is at least 3, so each length()==0 test below takes its second branch: the browse lists
        // and headers become GONE and rv_search becomes VISIBLE.
        if (query.length() >= 3) {
            Intrinsics.checkNotNullExpressionValue(query, "t");
            Intrinsics.checkNotNullParameter(query, "keyword");
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            // Lowercasing uses the default locale. For example, "Diwali" is logged as "diwali".
            String keyword = query.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(keyword, "this as java.lang.String).toLowerCase()");
            bundle.putString("keyword", keyword);
            // Logging happens before the network check, so searches made offline are logged as
            // well.
            if (analytics != null) {
                analytics.logEvent("search", bundle);
            }

            ((TextView) activity._$_findCachedViewById(R.id.tv_empty_search)).setVisibility(View.GONE);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_search_icon)).setVisibility(View.GONE);
            ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_searchLoader)).setVisibility(View.VISIBLE);
            ((RecyclerView) activity._$_findCachedViewById(R.id.highLightCategoryRecyclerView)).setVisibility((query.length() == 0) ? View.VISIBLE : View.GONE);
            ((RecyclerView) activity._$_findCachedViewById(R.id.historyRecyclerView)).setVisibility((query.length() == 0) ? View.VISIBLE : View.GONE);
            ((RecyclerView) activity._$_findCachedViewById(R.id.categoryRecyclerView)).setVisibility((query.length() == 0) ? View.VISIBLE : View.GONE);
            ((RecyclerView) activity._$_findCachedViewById(R.id.whatsAppStickerRecyclerView)).setVisibility((query.length() == 0) ? View.VISIBLE : View.GONE);
            ((RecyclerView) activity._$_findCachedViewById(R.id.animatedVideoRecyclerView)).setVisibility((query.length() == 0) ? View.VISIBLE : View.GONE);
            ((TextView) activity._$_findCachedViewById(R.id.textViewTrending)).setVisibility((query.length() == 0) ? View.VISIBLE : View.GONE);
            ((TextView) activity._$_findCachedViewById(R.id.exploreCategoryTextView)).setVisibility((query.length() == 0) ? View.VISIBLE : View.GONE);
            ((TextView) activity._$_findCachedViewById(R.id.whatsAppStickerTextView)).setVisibility((query.length() == 0) ? View.VISIBLE : View.GONE);
            ((TextView) activity._$_findCachedViewById(R.id.animatedVideos)).setVisibility((query.length() == 0) ? View.VISIBLE : View.GONE);
            ((RecyclerView) activity._$_findCachedViewById(R.id.rv_search)).setVisibility((query.length() == 0) ? View.INVISIBLE : View.VISIBLE);
            if (AppUtilsKt.isNetworkAvailable(activity)) {
                ((ImageView) activity._$_findCachedViewById(R.id.iv_search_icon)).setVisibility(View.GONE);
                ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_searchLoader)).setVisibility(View.VISIBLE);
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // With no signed-in user or no token task, the loader stays visible and no search
                // request is made.
                if (user != null) {
                    Task task = user.getIdToken(false);
                    if (task != null) {
                        task.addOnCompleteListener(new SearchTokenCompleteListener(query, activity));
                    }
                }
            } else {
                // The keyboard is hidden first so the snackbar below is not covered by it.
                activity.hideKeyboard(activity);

                ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_searchLoader)).setVisibility(View.GONE);
                // Offline, the loader is hidden again while rv_search stays visible, and the
                // snackbar is anchored to the root search layout.
                RelativeLayout rootLayout = (RelativeLayout) activity._$_findCachedViewById(R.id.rl_main_search);
                Intrinsics.checkNotNullExpressionValue(rootLayout, "rl_main_search");
                String message = activity.getString(com.adbanao.R.string.no_internet_error);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_error)");
                AppUtilsKt.showSnackbar(rootLayout, message);
            }

        }
    }
}

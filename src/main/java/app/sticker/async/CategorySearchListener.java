/*
 * Filters sticker categories live as the user types on the search screen. Each text emission
 * becomes a string, and queries shorter than three characters are ignored. Longer queries hide the
 * idle hints and browse lists. The code then keeps categories whose lowercased name contains the
 * lowercased query. Matches are shown in rv_search with a fresh SearchCategoryAdapter and click
 * handler; otherwise the empty message is shown.
 */
package app.sticker.async;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.alvovan.adbanao.whatsppsticker.WhatsAppCategorySearchActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.sticker.ui.adapter.SearchCategoryAdapter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CategorySearchListener implements Consumer<CharSequence> {

    public final WhatsAppCategorySearchActivity activity;

    public CategorySearchListener(WhatsAppCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(CharSequence text) {
        WhatsAppCategorySearchActivity activity = this.activity;
        String query = text.toString();
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Below three characters nothing changes, not even the result list, so deleting back to
        // two letters leaves the last results on screen.
        if (query.length() >= 3) {
            ((TextView) activity._$_findCachedViewById(R.id.tv_empty_search)).setVisibility(View.GONE);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_search_icon)).setVisibility(View.GONE);
            ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_searchLoader)).setVisibility(View.GONE);
            RecyclerView highLightCategoryRecyclerView = (RecyclerView) activity._$_findCachedViewById(R.id.highLightCategoryRecyclerView);
            Intrinsics.checkNotNullExpressionValue(query, "t");
            // The query here always has at least three characters. These checks therefore always
            // hide the browse views and show rv_search.
            highLightCategoryRecyclerView.setVisibility(query.length() == 0 ? View.VISIBLE : View.GONE);
            ((RecyclerView) activity._$_findCachedViewById(R.id.categoryRecyclerView)).setVisibility(query.length() == 0 ? View.VISIBLE : View.GONE);
            ((TextView) activity._$_findCachedViewById(R.id.textViewTrending)).setVisibility(query.length() == 0 ? View.VISIBLE : View.GONE);
            ((TextView) activity._$_findCachedViewById(R.id.exploreCategoryTextView)).setVisibility(query.length() == 0 ? View.VISIBLE : View.GONE);
            ((RecyclerView) activity._$_findCachedViewById(R.id.rv_search)).setVisibility(query.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            // Matching reads whatever the activity currently holds in categoryList, so results
            // cover only those entries.
            Iterable categories = activity.categoryList;
            Collection filtered = new ArrayList();
            Object element;
            for (Object candidate : categories) {
                element = candidate;
                WhatsappCategoryList it = (WhatsappCategoryList) element;
                // Both sides use Locale.ROOT, so matching does not depend on the device language.
                // A query "LOG" matches a name "Logo Ideas". Every category name must be non-null
                // or this call throws.
                String lowerName = it.getCategoryName().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                String lowerQuery = query.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // Passing ignoreCase false is enough because both strings are already lowercased.
                // The match is a plain substring anywhere in the name.
                if (StringsKt.contains(lowerName, lowerQuery, false)) {
                    filtered.add(candidate);
                }
            }
            List filterList = (List) filtered;
            if (!filterList.isEmpty()) {
                ((TextView) activity._$_findCachedViewById(R.id.tv_empty_search)).setVisibility(View.GONE);
                ((RecyclerView) activity._$_findCachedViewById(R.id.rv_search)).setVisibility(View.VISIBLE);
                ((RecyclerView) activity._$_findCachedViewById(R.id.rv_search)).setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                ((RecyclerView) activity._$_findCachedViewById(R.id.rv_search)).setAdapter(new SearchCategoryAdapter(filterList, new SearchResultClickHandler(activity)));
                return;
            }
            ((RecyclerView) activity._$_findCachedViewById(R.id.rv_search)).setVisibility(View.INVISIBLE);
            ((TextView) activity._$_findCachedViewById(R.id.tv_empty_search)).setVisibility(View.VISIBLE);
            ((TextView) activity._$_findCachedViewById(R.id.tv_empty_search)).setText(activity.getString(com.adbanao.R.string.no_template_found));
        }
    }
}

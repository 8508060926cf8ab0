/*
 * Click handler for a remove control in the activity's linearYoutubeUrls container: it takes the
 * id of the row view given at construction and removes the container child carrying that id.
 */
package app.ralretro.callback;

import android.view.View;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveViewClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;
    public final View layout1;

    @Override
    public final void onClick(View clickedView) {
        View layout = this.layout1;
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase iCardPurchase = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        View view = layout;
        Intrinsics.checkNotNullParameter(view, "$layout1");
        NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity = activity;
        Intrinsics.checkNotNullParameter(neevEvriTiaDetailsActivity, "this$0");
        // The id is read at click time, and matching uses the view id rather than object identity,
        // so any child with an equal id qualifies.
        int layoutId = view.getId();
        // Remove the row whose id matches the layout this listener belongs to
        if (((LinearLayout) neevEvriTiaDetailsActivity._$_findCachedViewById(R.id.linearYoutubeUrls)).getChildCount() > 0) {
            // childCount is taken once before the loop; after a removal, indexes past the shrunken
            // count make getChildAt return null, and the null check skips those.
            int childCount = ((LinearLayout) neevEvriTiaDetailsActivity._$_findCachedViewById(R.id.linearYoutubeUrls)).getChildCount();
            int i = 0;
            while (i < childCount) {
                int index = i;
                i = index + 1;
                View childView = ((LinearLayout) neevEvriTiaDetailsActivity._$_findCachedViewById(R.id.linearYoutubeUrls)).getChildAt(index);
                if (childView != null && childView.getId() == layoutId) {
                    ((LinearLayout) neevEvriTiaDetailsActivity._$_findCachedViewById(R.id.linearYoutubeUrls)).removeViewAt(index);
                }
            }
        }
    }

    public RemoveViewClickListener(View layout1, NeevEvriTiaDetailsActivity activity) {
        this.layout1 = layout1;
        this.activity = activity;
    }
}

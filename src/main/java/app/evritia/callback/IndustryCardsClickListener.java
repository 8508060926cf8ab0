/*
 * Click handler that opens NeevEvriTiaListActivity for the first of the fragment's pending items.
 * It sends that item's id as the industry id, with both page values fixed at 1.
 */
package app.evritia.callback;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

/** On click, opens the cards list of the first industry, if any industry is loaded. */
public final class IndustryCardsClickListener implements View.OnClickListener {
    public final NeevEvriTiaFragment fragment;

    public IndustryCardsClickListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        NeevEvriTiaFragment fragment = this.fragment;
        // An empty list makes the click do nothing, which also keeps get(0) from throwing.
        if (!fragment.getPendingItems().isEmpty()) {
            Intent intent = new Intent(fragment.getActivity(), NeevEvriTiaListActivity.class);
            intent.putExtra("title", " Industries wise cards");
            intent.putExtra("pageNo", 1);
            intent.putExtra("totalPage", 1);
            // The id is passed as a string; for example, an id of 12 becomes "12".
            intent.putExtra("industry_id", String.valueOf(fragment.getPendingItems().get(0).getId()));
            fragment.startActivity(intent);
        }
    }
}

/*
 * Click handler that opens NeevEvriTiaListActivity for trending cards from the common adapter. It
 * passes the adapter's current page and loaded cards, the fragment's common position as the total
 * page value, and the text "null" as industry id.
 */
package app.evritia.callback;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

import app.evritia.adapter2.EvriTiaAdapter;

/** On click, opens the trending cards list at the loaded page. */
public final class TrendingCardsClickListener implements View.OnClickListener {
    public final NeevEvriTiaFragment fragment;

    public TrendingCardsClickListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(final View view) {
        NeevEvriTiaFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), NeevEvriTiaListActivity.class);
        intent.putExtra("title", "Trending cards");
        EvriTiaAdapter adapter = fragment.getCommonAdapter();
        // With no common adapter, pageNo and cardList are put as null extras.
        intent.putExtra("pageNo", adapter == null ? null : Integer.valueOf(adapter.getPage()));
        intent.putExtra("totalPage", fragment.getCommonPosition());
        EvriTiaAdapter listAdapter = fragment.getCommonAdapter();
        intent.putExtra("cardList", listAdapter != null ? listAdapter.getCards() : null);
        // No card_type extra is set here, unlike the other paged listeners.
        intent.putExtra("industry_id", "null");
        fragment.startActivity(intent);
    }
}

/*
 * Click handler that opens NeevEvriTiaListActivity for micro cards. It passes the micro adapter's
 * current page, the fragment's micro position as the total page value, and the adapter's loaded
 * cards, so the list can continue from what is shown.
 */
package app.evritia.callback;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

import app.evritia.adapter2.EvriTiaAdapter;

/** On click, opens the list of clickable visiting (micro) cards at the loaded page. */
public final class ClickableVisitingCardsListener implements View.OnClickListener {
    public final NeevEvriTiaFragment fragment;

    public ClickableVisitingCardsListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        NeevEvriTiaFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), NeevEvriTiaListActivity.class);
        intent.putExtra("title", "Clickable visiting cards ");
        EvriTiaAdapter adapter = fragment.getMicroAdapter();
        // Without a micro adapter, pageNo and cardList are both put as null extras.
        intent.putExtra("pageNo", adapter == null ? null : Integer.valueOf(adapter.getPage()));
        // totalPage carries getMicroPosition(), not a count taken from the adapter.
        intent.putExtra("totalPage", fragment.getMicroPosition());
        EvriTiaAdapter listAdapter = fragment.getMicroAdapter();
        intent.putExtra("cardList", listAdapter != null ? listAdapter.getCards() : null);
        intent.putExtra("card_type", "micro_card");
        fragment.startActivity(intent);
    }
}

/*
 * Click handler that opens NeevEvriTiaListActivity in personal mode for party cards. It passes the
 * party adapter's cards, the fragment's pending type as party_id and, when any are loaded, the
 * list of parties.
 */
package app.evritia.callback;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

import app.evritia.adapter2.EvriTiaAdapter;

/** On click, opens the party-wise cards list, passing the party list when there is one. */
public final class PartyCardsClickListener implements View.OnClickListener {
    public final NeevEvriTiaFragment fragment;

    public PartyCardsClickListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(final View view) {
        NeevEvriTiaFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), NeevEvriTiaListActivity.class);
        intent.putExtra("title", "Party Wise Card");
        intent.putExtra("pageNo", 1);
        intent.putExtra("totalPage", 1);
        intent.putExtra("card_type", "personal");
        EvriTiaAdapter adapter = fragment.getPartyAdapter();
        // With no party adapter, cardList is put as a null extra.
        intent.putExtra("cardList", adapter == null ? null : adapter.getCards());
        intent.putExtra("party_id", fragment.getPendingType());
        // party_list is left out entirely when the fragment has no parties, rather than sent as an
        // empty list.
        if (!fragment.getParties().isEmpty()) {
            intent.putExtra("party_list", fragment.getParties());
        }
        fragment.startActivity(intent);
    }
}

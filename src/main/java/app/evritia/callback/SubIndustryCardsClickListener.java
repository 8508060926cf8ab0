/*
 * Click handler that opens NeevEvriTiaListActivity for the for-you cards. The title comes from the
 * first pending item's name. The page, total page and card list come from the for-you adapter and
 * the fragment. The industry id is the first card's sub-industry id.
 */
package app.evritia.callback;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;
import com.alvovan.adbanao.neev.model.NeevEvriTia;

import java.util.ArrayList;

import app.evritia.adapter2.EvriTiaAdapter;

/** On click, opens the cards list of the first industry's sub-industry. */
public final class SubIndustryCardsClickListener implements View.OnClickListener {
    public final NeevEvriTiaFragment fragment;

    public SubIndustryCardsClickListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        NeevEvriTiaFragment fragment = this.fragment;
        try {
            Intent intent = new Intent(fragment.getActivity(), NeevEvriTiaListActivity.class);
            // A first item named Bakery, for example, gives the title "Bakery cards"; an empty
            // pending list throws here, and the catch below drops the click.
            intent.putExtra("title", fragment.getPendingItems().get(0).getName() + " cards");
            EvriTiaAdapter adapter = fragment.getForYouAdapter();
            intent.putExtra("pageNo", adapter == null ? null : Integer.valueOf(adapter.getPage()));
            intent.putExtra("totalPage", fragment.getForYouPosition());
            EvriTiaAdapter listAdapter = fragment.getForYouAdapter();
            intent.putExtra("cardList", listAdapter != null ? listAdapter.getCards() : null);
            EvriTiaAdapter idAdapter = fragment.getForYouAdapter();
            ArrayList<NeevEvriTia> cards;
            NeevEvriTia card;
            String subIndustryId;
            // Any null along the chain (adapter, card list, first card, sub-industry id) falls
            // back to an empty string; an empty card list still throws from get(0).
            if (idAdapter == null || (cards = idAdapter.getCards()) == null || (card = cards.get(0)) == null
                    || (subIndustryId = card.getSubIndustryId()) == null) {
                subIndustryId = "";
            }
            intent.putExtra("industry_id", subIndustryId);
            fragment.startActivity(intent);
        } catch (Exception e) {
            // nothing is opened when no industry or card is loaded
        }
    }
}

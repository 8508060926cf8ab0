/*
 * Click handler that opens NeevEvriTiaListActivity for personal cards and continues from the
 * personal adapter's current page with its loaded cards. It passes the fragment's personal
 * position as the total page value and no industry filter.
 */
package app.evritia.callback;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

import app.evritia.adapter2.EvriTiaAdapter;

/** On click, opens the professional (personal) cards list at the loaded page. */
public final class ProfessionalCardsClickListener implements View.OnClickListener {
    public final NeevEvriTiaFragment fragment;

    public ProfessionalCardsClickListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(final View view) {
        NeevEvriTiaFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), NeevEvriTiaListActivity.class);
        intent.putExtra("title", "Professional cards");
        EvriTiaAdapter adapter = fragment.getPersonalAdapter();
        // pageNo and cardList become null extras when no personal adapter exists.
        intent.putExtra("pageNo", adapter == null ? null : Integer.valueOf(adapter.getPage()));
        intent.putExtra("totalPage", fragment.getPersonalPosition());
        EvriTiaAdapter listAdapter = fragment.getPersonalAdapter();
        intent.putExtra("cardList", listAdapter != null ? listAdapter.getCards() : null);
        intent.putExtra("card_type", "personal");
        // industry_id is the four-letter text "null", not a null value.
        intent.putExtra("industry_id", "null");
        fragment.startActivity(intent);
    }
}

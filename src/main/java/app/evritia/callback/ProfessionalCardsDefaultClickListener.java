/*
 * Click handler that starts NeevEvriTiaListActivity for personal cards, with page and total page
 * fixed at 1 and without any card list or industry id. It reads no state from the fragment's
 * adapters.
 */
package app.evritia.callback;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

/** On click, opens the professional (personal) cards list from its first page. */
public final class ProfessionalCardsDefaultClickListener implements View.OnClickListener {
    public final NeevEvriTiaFragment fragment;

    public ProfessionalCardsDefaultClickListener(
            NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(final View view) {
        // Only getActivity and startActivity are used, so the fragment is held as a plain
        // Fragment.
        Fragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), NeevEvriTiaListActivity.class);
        intent.putExtra("title", "Professional cards");
        intent.putExtra("pageNo", 1);
        intent.putExtra("totalPage", 1);
        intent.putExtra("card_type", "personal");
        fragment.startActivity(intent);
    }
}

/*
 * Click handler that starts NeevEvriTiaListActivity for micro cards, with page and total page
 * fixed at 1 and no card list, whatever the state of the fragment's adapters.
 */
package app.evritia.callback;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

/** On click, opens the clickable visiting (micro) cards list from its first page. */
public final class StaticMicroCardClickListener implements View.OnClickListener {
    public final NeevEvriTiaFragment fragment;

    public StaticMicroCardClickListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(final View view) {
        Fragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), NeevEvriTiaListActivity.class);
        intent.putExtra("title", "Clickable visiting cards");
        intent.putExtra("pageNo", 1);
        intent.putExtra("totalPage", 1);
        // micro_card is the same card_type value the paged micro-card listener sends, so both open
        // the same kind of list.
        intent.putExtra("card_type", "micro_card");
        fragment.startActivity(intent);
    }
}

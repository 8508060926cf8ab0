/*
 * Click handler that starts NeevEvriTiaListActivity with card type multi_page and with page and
 * total page both 1. Unlike the paged listeners it passes no card list, so no already loaded cards
 * are handed over.
 */
package app.evritia.callback;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

/** On click, opens the multi-page cards list from its first page. */
public final class MultiPageCardsClickListener implements View.OnClickListener {
    public final NeevEvriTiaFragment fragment;

    public MultiPageCardsClickListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(final View view) {
        // Only Fragment methods are needed, so the field is held as a plain Fragment here.
        Fragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), NeevEvriTiaListActivity.class);
        intent.putExtra("title", "Multi Page Cards");
        intent.putExtra("pageNo", 1);
        intent.putExtra("totalPage", 1);
        intent.putExtra("card_type", "multi_page");
        fragment.startActivity(intent);
    }
}

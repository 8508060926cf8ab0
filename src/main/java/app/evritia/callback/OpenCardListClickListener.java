/*
 * On click, starts NeevEvriTiaListActivity from the fragment with fixed extras for the business
 * card list.
 */
package app.evritia.callback;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

// Opens the single page card list
public final class OpenCardListClickListener implements View.OnClickListener {
    public final NeevEvriTiaFragment get_context;

    public OpenCardListClickListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.get_context = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        // The extras never vary: the list opens at page 1 of a total of 1, titled "Single Page
        // Cards", for the "business" card type.
        Intent intent = new Intent(get_context.getActivity(), NeevEvriTiaListActivity.class);
        intent.putExtra("title", "Single Page Cards");
        intent.putExtra("pageNo", 1);
        intent.putExtra("totalPage", 1);
        intent.putExtra("card_type", "business");
        get_context.startActivity(intent);
    }
}

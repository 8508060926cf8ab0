package app.evritia.callback;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevMyCardActivity;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

import java.util.ArrayList;

import app.evritia.adapter2.MyCardAdapter;

/**
 * On click, opens the list of the user's cards. The cards are handed over through a static field,
 * the intent only carries an empty list.
 */
public final class MyDigitalCardsClickListener implements View.OnClickListener {
    public final NeevEvriTiaFragment fragment;

    public MyDigitalCardsClickListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        NeevEvriTiaFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), NeevMyCardActivity.class);
        intent.putExtra("title", "My Digital Cards");
        MyCardAdapter adapter = fragment.getMyAdapter();
        // The cards go through the static field myCards, null when no adapter exists; it is set
        // before startActivity so it is in place when the screen opens.
        NeevEvriTiaFragment.myCards = adapter == null ? null : adapter.getCards();
        // The intent carries only an empty list under cardList.
        intent.putExtra("cardList", new ArrayList());
        NeevMyCardActivity.Companion.setPurchaseListener(fragment);
        fragment.startActivity(intent);
    }
}

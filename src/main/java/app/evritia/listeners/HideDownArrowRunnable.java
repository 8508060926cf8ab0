/*
 * Hides the down-arrow image on the details screen and detaches its animation. It touches views,
 * so it must run on the main thread.
 */
package app.evritia.listeners;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity;

public final class HideDownArrowRunnable implements Runnable {
    public final EvriTiaDetailsActivity activity;

    public HideDownArrowRunnable(EvriTiaDetailsActivity evriTiaDetailsActivity) {
        this.activity = evriTiaDetailsActivity;
    }

    @Override
    public final void run() {
        EvriTiaDetailsActivity evriTiaDetailsActivity = this.activity;
        int i = EvriTiaDetailsActivity.INITIAL_VALUE;
        ((ImageView) evriTiaDetailsActivity._$_findCachedViewById(R.id.imageDownArrow)).setVisibility(View.GONE);
        ((ImageView) evriTiaDetailsActivity._$_findCachedViewById(R.id.imageDownArrow)).setAnimation(null);
    }
}

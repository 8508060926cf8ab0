/*
 * Runnable that hides the redesigned pro activity's down-arrow image by id and detaches any
 * animation from it.
 */
package app.pro.listeners;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity;

public final class HideDownArrowRunnable implements Runnable {
    public final Redesign1ProActivity activity;

    public HideDownArrowRunnable(Redesign1ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((ImageView) activity._$_findCachedViewById(R.id.imageDownArrow)).setVisibility(View.GONE);
        ((ImageView) activity._$_findCachedViewById(R.id.imageDownArrow)).setAnimation(null);
    }
}

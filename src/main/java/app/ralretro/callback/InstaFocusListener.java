/*
 * Shows the R.id.imgViewInsta image while the field holds focus and removes it from layout with
 * GONE when focus is lost. It works like the other focus listeners in this package.
 */
package app.ralretro.callback;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class InstaFocusListener implements View.OnFocusChangeListener {
    public final NeevEvriTiaDetailsActivity activity;

    public InstaFocusListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ((ImageView) activity._$_findCachedViewById(R.id.imgViewInsta)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) activity._$_findCachedViewById(R.id.imgViewInsta)).setVisibility(View.GONE);
        }
    }
}

/*
 * Focus listener for a field on the details screen. It shows the imgViewTelegram icon while the
 * view has focus and sets it to GONE otherwise, so the icon takes no layout space while the field
 * is not being edited.
 */
package app.ralretro.callback;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class InfoFocusListener implements View.OnFocusChangeListener {
    public final NeevEvriTiaDetailsActivity activity;

    public InfoFocusListener(NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity) {
        this.activity = neevEvriTiaDetailsActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ((ImageView) activity._$_findCachedViewById(R.id.imgViewTelegram)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) activity._$_findCachedViewById(R.id.imgViewTelegram)).setVisibility(View.GONE);
        }
    }
}

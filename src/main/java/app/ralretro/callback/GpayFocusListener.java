/*
 * Shows the imgViewGpay icon while the watched field is focused and hides it once the field loses
 * focus.
 */
package app.ralretro.callback;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class GpayFocusListener implements View.OnFocusChangeListener {
    public final NeevEvriTiaDetailsActivity activity;

    public GpayFocusListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // The passed view is not used; the icon is always found through the activity's cached view
        // lookup, so only the focus flag decides the result.
        NeevEvriTiaDetailsActivity activity = this.activity;
        // A hidden icon is GONE, so it takes no space.
        if (hasFocus) {
            ((ImageView) activity._$_findCachedViewById(R.id.imgViewGpay)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) activity._$_findCachedViewById(R.id.imgViewGpay)).setVisibility(View.GONE);
        }
    }
}

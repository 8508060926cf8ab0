/*
 * Focus handler that shows the imgViewBharatPay image on the details activity while the watched
 * view has focus, and hides it once focus leaves; the image is looked up on every focus change.
 */
package app.ralretro.callback;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class BharatPayFocusListener implements View.OnFocusChangeListener {
    public final NeevEvriTiaDetailsActivity activity;

    public BharatPayFocusListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase purchaseCallback = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        // Hiding uses GONE rather than INVISIBLE, so the image gives up its layout space instead
        // of leaving a gap.
        if (hasFocus) {
            ((ImageView) activity._$_findCachedViewById(R.id.imgViewBharatPay)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) activity._$_findCachedViewById(R.id.imgViewBharatPay)).setVisibility(View.GONE);
        }

    }
}

/*
 * Decides whether the free trial may start by reading the saved NeevUserData JSON and checking the
 * trial flag for the card's type.
 */
package app.ralretro.callback;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity;
import com.alvovan.adbanao.neev.model.NeevEvriTia;
import com.alvovan.adbanao.neev.model.NeevUserData;

import java.util.Objects;

import app.util.AppUtilsKt;
import app.util2.AppUtils;

/**
 * Starts the free trial unless it was already used for this card type.
 */
public final class TrialClickListener implements View.OnClickListener {
    public final NeevEvriTiaActivity activity;

    public TrialClickListener(NeevEvriTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Object parsed = AppUtils.parseJsonValue(AppUtilsKt.getStringValue("NeevUserData"), NeevUserData.class);
        // Primitives.wrap leaves a non-primitive class unchanged, so this is a checked cast to
        // NeevUserData.
        NeevUserData data = (NeevUserData) com.google.gson.internal.Primitives.wrap(NeevUserData.class).cast(parsed);
        NeevEvriTia card = activity.evriTia;
        // Only "multi_page" checks the multipage flag. Any other type, or a null card, falls to
        // the single-page flag.
        if (Objects.equals(card == null ? null : card.getCardsType(), "multi_page")) {
            // Comparing with Boolean.TRUE counts a null flag as unused. For example, null or false
            // starts the trial, and only true shows the toast.
            if (!Objects.equals(data.isMultipageTrialUsed(), Boolean.TRUE)) {
                activity.startPurchaseFlow("free_trial");
            } else {
                Toast.makeText(activity, "You have already used trial", Toast.LENGTH_SHORT).show();
            }
        } else if (!Objects.equals(data.isSinglePageTrialUsed(), Boolean.TRUE)) {
            activity.startPurchaseFlow("free_trial");
        } else {
            Toast.makeText(activity, "You have already used trial", Toast.LENGTH_SHORT).show();
        }
    }
}

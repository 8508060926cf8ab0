/*
 * Applies strike-through styling through the business-details activity when clicked, by passing
 * the style key "strike_through" to applyTextStyle.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class StrikeThroughClickListener implements View.OnClickListener {
    public final EvriTiaBusinessDetailsActivity activity;

    public StrikeThroughClickListener(EvriTiaBusinessDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final EvriTiaBusinessDetailsActivity activity = this.activity;
        // Throws if no activity was stored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // ItalicClickListener calls the same method with the key italic.
        activity.applyTextStyle("strike_through");
    }
}

/*
 * Applies italic styling through the business-details activity when clicked, by passing the style
 * key "italic" to applyTextStyle.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class ItalicClickListener implements View.OnClickListener {
    public final EvriTiaBusinessDetailsActivity activity;

    public ItalicClickListener(EvriTiaBusinessDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final EvriTiaBusinessDetailsActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // StrikeThroughClickListener calls the same method with the key strike_through.
        activity.applyTextStyle("italic");
    }
}

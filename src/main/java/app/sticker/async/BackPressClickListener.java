/*
 * Routes a view click to the search activity's onBackPressed, so the button behaves like the
 * system back key, including any back handling the activity overrides.
 */
package app.sticker.async;

import android.view.View;

import com.alvovan.adbanao.whatsppsticker.WhatsAppCategorySearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {

    public final WhatsAppCategorySearchActivity activity;

    public BackPressClickListener(WhatsAppCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WhatsAppCategorySearchActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}

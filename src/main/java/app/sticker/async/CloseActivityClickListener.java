/*
 * Finishes the all-stickers activity when its bound view is clicked. It calls finish directly
 * rather than onBackPressed, so no back-press handling the activity defines runs.
 */
package app.sticker.async;

import android.view.View;

import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseActivityClickListener implements View.OnClickListener {

    public final WhatsappStickerAllActivity activity;

    public CloseActivityClickListener(WhatsappStickerAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WhatsappStickerAllActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}

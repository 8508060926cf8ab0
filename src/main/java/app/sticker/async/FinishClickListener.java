/*
 * Closes the sticker list activity on click by calling finish directly, so the screen ends without
 * going through onBackPressed. The activity is held in a final field for the listener's lifetime.
 */
package app.sticker.async;

import android.view.View;

import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {

    public final WhatsappStickerListActivity activity;

    public FinishClickListener(WhatsappStickerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WhatsappStickerListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}

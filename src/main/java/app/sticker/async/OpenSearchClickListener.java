/*
 * Opens the category search screen from the sticker list and waits for its result. The request
 * uses the activity's categoryRequestCode, so the list activity can tell this result apart from
 * others by that code.
 */
package app.sticker.async;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.whatsppsticker.WhatsAppCategorySearchActivity;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSearchClickListener implements View.OnClickListener {

    public final WhatsappStickerListActivity activity;

    public OpenSearchClickListener(WhatsappStickerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WhatsappStickerListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivityForResult(new Intent(activity, WhatsAppCategorySearchActivity.class), activity.categoryRequestCode);
    }
}

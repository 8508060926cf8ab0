/*
 * Click listener that closes the MerchandisePreviewActivity it holds by calling finish; the
 * clicked view is ignored.
 */
package app.merchandise;

import android.view.View;

import com.alvovan.adbanao.shop.MerchandisePreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewCloseClickListener implements View.OnClickListener {
    /**
     * The listener keeps a reference to the activity for as long as the listener itself is kept.
     */
    public final MerchandisePreviewActivity activity;

    public PreviewCloseClickListener(MerchandisePreviewActivity merchandisePreviewActivity) {
        this.activity = merchandisePreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        MerchandisePreviewActivity merchandisePreviewActivity = this.activity;
        int i = MerchandisePreviewActivity.defaultCode;
        // A null activity throws here, before finish is called.
        Intrinsics.checkNotNullParameter(merchandisePreviewActivity, "this$0");
        merchandisePreviewActivity.finish();
    }
}

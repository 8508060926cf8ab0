/*
 * Click handler in a StickerBottomDialog that opens the pro page through DeepLinkHandler.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.util.DeepLinkHandler;

import kotlin.jvm.internal.Intrinsics;

public final class ContextActionClickListener2 implements View.OnClickListener {
    public final StickerBottomDialog dialog;

    public ContextActionClickListener2(StickerBottomDialog stickerBottomDialog) {
        this.dialog = stickerBottomDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickerBottomDialog stickerBottomDialog = this.dialog;
        Intrinsics.checkNotNullParameter(stickerBottomDialog, "this$0");
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
        // requireContext() throws IllegalStateException when the fragment is not attached, so this
        // click must arrive while the dialog is attached. A detached fragment ends the click with
        // an exception rather than a silent return.
        Context context = stickerBottomDialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        deepLinkHandler.openProPage(context);
    }
}

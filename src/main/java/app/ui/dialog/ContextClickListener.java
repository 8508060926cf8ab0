/*
 * Click handler in a TemplatePreviewDialog that opens the pro page through DeepLinkHandler.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.util.DeepLinkHandler;

import kotlin.jvm.internal.Intrinsics;

public final class ContextClickListener implements View.OnClickListener {
    public final TemplatePreviewDialog dialog;

    public ContextClickListener(TemplatePreviewDialog templatePreviewDialog) {
        this.dialog = templatePreviewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TemplatePreviewDialog templatePreviewDialog = this.dialog;
        Intrinsics.checkNotNullParameter(templatePreviewDialog, "this$0");
        // getContext() returns null once the fragment is detached, and the click then does nothing
        // instead of throwing.
        Context context = templatePreviewDialog.getContext();
        if (context == null) {
            return;
        }
        DeepLinkHandler.INSTANCE.openProPage(context);
    }
}

/*
 * On a click, gives the brand kit, content and content type captured at construction to the
 * brand-kit dialog's listener, if set, then dismisses the dialog.
 */
package app.slideshow;

import android.view.View;

public final class ShareDialogConfirmClickListener implements View.OnClickListener {
    public final BrandKitOptionDialog dialog;
    public final String brandKit;
    public final String content;
    public final String contentType;

    public ShareDialogConfirmClickListener(BrandKitOptionDialog brandKitOptionDialog, String brandKit, String content, String contentType) {
        this.dialog = brandKitOptionDialog;
        this.brandKit = brandKit;
        this.content = content;
        this.contentType = contentType;
    }

    @Override
    public final void onClick(View view) {
        BrandKitOptionDialog dialog = this.dialog;
        BrandKitOptionDialog.BrandKitListener listener = dialog.listener;
        if (listener != null) {
            listener.onItemConfirmed(brandKit, content, contentType);
        }
        // Dismissal happens even without a listener, and only after onItemConfirmed returns.
        dialog.dismiss();
    }
}

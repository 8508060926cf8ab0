/*
 * On a click, only dismisses the industry-type dialog it was built with; no listener of that
 * dialog is told.
 */
package app.slideshow;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final IndustryTypeDialog dialog;

    public DialogDismissClickListener(IndustryTypeDialog industryTypeDialog) {
        this.dialog = industryTypeDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

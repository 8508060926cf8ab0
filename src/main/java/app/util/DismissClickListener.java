/*
 * Closes the ContactMessageDialog it was built with on every click, without reading or validating
 * any field and without calling its contact callback.
 */
package app.util;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final ContactMessageDialog dialog;

    @Override
    public final void onClick(View view) {
        ContactMessageDialog dialog = this.dialog;
        int i = ContactMessageDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public DismissClickListener(ContactMessageDialog dialog) {
        this.dialog = dialog;
    }
}

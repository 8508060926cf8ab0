/*
 * Task that first closes the supplied ProgressDialog2, then has the parent
 * TemplateSlideShowFragment open the slideshow activity with the list held since construction.
 */
package app.ui;

import java.util.ArrayList;

import app.ui.dialog.ProgressDialog2;

public final class DialogDismissRunnable2 implements Runnable {
    public final ProgressDialog2 dialog;
    public final TemplateSlideShowFragment parent;
    public final ArrayList items;

    public DialogDismissRunnable2(ProgressDialog2 dialog, TemplateSlideShowFragment parent, ArrayList items) {
        this.dialog = dialog;
        this.parent = parent;
        this.items = items;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        parent.openSlideShowActivity(items);
    }
}

/*
 * Task that dismisses the given ProgressDialog2 and then asks the parent TemplateSlideShowFragment
 * to open the slideshow activity with the item list stored at construction.
 */
package app.ui;

import java.util.ArrayList;

import app.ui.dialog.ProgressDialog2;

public final class DialogDismissRunnable implements Runnable {
    public final ProgressDialog2 dialog;
    public final TemplateSlideShowFragment parent;
    public final ArrayList items;

    public DialogDismissRunnable(ProgressDialog2 dialog, TemplateSlideShowFragment parent, ArrayList items) {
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

/*
 * Runnable that only dismisses the held template confirmation dialog when it runs.
 */
package app.cartoon.script.dialogs;

public final class DismissCartoonLayoutDialogTask implements Runnable {
    public final TemplateConfirmDialog dialog;

    public DismissCartoonLayoutDialogTask(TemplateConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        TemplateConfirmDialog cartoonLayoutConfirmDialog = this.dialog;
        cartoonLayoutConfirmDialog.dismiss();
    }
}

/*
 * Runnable that dismisses the given template confirmation dialog when it runs.
 */
package app.cartoon.script.dialogs;

public final class DismissCartoonLayoutDelayedTask implements Runnable {
    public final TemplateConfirmDialog dialog;

    public DismissCartoonLayoutDelayedTask(TemplateConfirmDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void run() {
        TemplateConfirmDialog cartoonLayoutConfirmDialog = this.dialog;
        cartoonLayoutConfirmDialog.dismiss();
    }
}

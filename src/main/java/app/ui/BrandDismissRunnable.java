/*
 * When run, hands the stored brand id to the fragment's handleSelectedImage and then dismisses the
 * progress dialog.
 */
package app.ui;

import app.ui.dialog.ProgressDialog2;

public final class BrandDismissRunnable implements Runnable {
    public final ProgressDialog2      dialog;
    public final UploadPoliticsBrandFragment fragment;
    public final String        brandId;

    @Override  public final void run() {
        UploadPoliticsBrandFragment  uploadPoliticsBrandFragment =
                this.fragment;
        String                    str                        = this.brandId;
        ProgressDialog2 progressDialog             = this.dialog;

        int intf =
                UploadPoliticsBrandFragment.intf;

        // This call comes before dismiss, so the dialog stays on screen while the fragment handles
        // the id on this thread.
        uploadPoliticsBrandFragment.handleSelectedImage(str);
        progressDialog.dismiss();
    }

    public BrandDismissRunnable(UploadPoliticsBrandFragment fragment, String brandId, ProgressDialog2 dialog) {
        this.fragment = fragment;
        this.brandId = brandId;
        this.dialog = dialog;
    }
}

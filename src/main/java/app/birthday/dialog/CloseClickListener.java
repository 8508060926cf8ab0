/*
 * Click handler that closes the Excel upload dialog by dismissing it; it does not stop or clear
 * anything else.
 */
package app.birthday.dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final ExcelUploadDialog fragment;

    public CloseClickListener(ExcelUploadDialog excelUploadDialog) {
        this.fragment = excelUploadDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.dismiss();
    }
}

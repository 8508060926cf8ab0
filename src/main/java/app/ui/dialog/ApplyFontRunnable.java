/*
 * Runnable that completes a font choice on the font dialog. It tells the dialog's listener which
 * font was picked and whether the apply-to-all checkbox is ticked, then ends the progress dialog
 * and dismisses the font dialog.
 */
package app.ui.dialog;

import android.widget.CheckBox;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.FontModel;

import java.io.File;

public final class ApplyFontRunnable implements Runnable {
    public final File file;
    public final FontSelectDialog fragment;
    public final FontModel fontModel;
    public final ProgressDialog2 progressDialog;
    @Override
    public final void run() {
        File file = this.file;
        FontSelectDialog fragment = this.fragment;
        FontModel fontModel = this.fontModel;
        ProgressDialog2 progressDialog = this.progressDialog;
        // With a null file nothing happens, so the progress dialog stays on screen and the font
        // dialog stays open.
        if(file != null) {
            FontSelectDialog.FontSelectListener listener = fragment.listener;
            if(listener != null) {
                listener.onFontSelected(fontModel, ((CheckBox)fragment._$_findCachedViewById(R.id.applyToAllCheckbox)).isChecked());
            }

            progressDialog.finishProgress();
            fragment.dismiss();
        }

    }


    public ApplyFontRunnable(File file, FontSelectDialog fragment, FontModel fontModel, ProgressDialog2 progressDialog) {
        this.file = file;
        this.fragment = fragment;
        this.fontModel = fontModel;
        this.progressDialog = progressDialog;
    }
}

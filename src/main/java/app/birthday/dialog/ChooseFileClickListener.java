package app.birthday.dialog;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system file picker for an .xlsx sheet; the pick returns to the dialog under
 * excelRequestCode.
 */
public final class ChooseFileClickListener implements View.OnClickListener {
    public final ExcelUploadDialog fragment;

    public ChooseFileClickListener(ExcelUploadDialog excelUploadDialog) {
        this.fragment = excelUploadDialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        fragment.startActivityForResult(intent, fragment.getExcelRequestCode());
    }
}

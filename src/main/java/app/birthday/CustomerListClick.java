/*
 * Click handler that shows ExcelUploadDialog, non-cancelable and with an empty argument bundle,
 * and sets a new RefreshListenerImpl as its uploadCallback; unlike the other dialog handlers here,
 * that callback is built without the activity.
 */
package app.birthday;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alvovan.adbanao.birthday.BirthdaySettingActivity;

import app.birthday.dialog.ExcelUploadDialog;

public final class CustomerListClick implements View.OnClickListener {
    public final BirthdaySettingActivity activity;

    public final void onClick(View view) {
        // The activity is used only as a FragmentActivity, to reach its support fragment manager.
        FragmentActivity activity = this.activity;
        ExcelUploadDialog excelUploadDialog = new ExcelUploadDialog();
        excelUploadDialog.setArguments(new Bundle());
        excelUploadDialog.setCancelable(false);
        excelUploadDialog.show(activity.getSupportFragmentManager(), "DownlodCustomerListFragment");
        excelUploadDialog.uploadCallback = new RefreshListenerImpl();
        return;
    }

    public CustomerListClick(BirthdaySettingActivity activity) {
        this.activity = activity;
    }
}

package app.birthday.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.ui.dialog.ProgressDialog2;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UploadTokenCompleteListener implements OnCompleteListener {
    public final x.b0_2.c $filePart;
    public final ProgressDialog2 $progressDialog;
    public final ExcelUploadDialog fragment;

    public UploadTokenCompleteListener(x.b0_2.c filePart, ProgressDialog2 progressDialog2, ExcelUploadDialog excelUploadDialog) {
        this.$filePart = filePart;
        this.$progressDialog = progressDialog2;
        this.fragment = excelUploadDialog;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // On failure nothing is sent, and ExcelUploadCallback never gets the progress dialog.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            // Throws on a null result or token, so a missing token never reaches the upload call.
            Intrinsics.checkNotNull(token);
            apiService.uploadBirthdayExcel(token, AppUtilsKt.getPreference("UserId"), $filePart)
                    .H(new ExcelUploadCallback($progressDialog, fragment));
        }
    }
}

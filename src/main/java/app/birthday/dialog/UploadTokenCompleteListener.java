/*
 * Continues a contact spreadsheet upload once a Firebase ID token is ready. On success it sends
 * the token, the stored UserId and the prepared file part to the import endpoint.
 * UploadResponseHandler then receives the reply along with the progress dialog.
 */
package app.birthday.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.ui.dialog.ProgressDialog2;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class UploadTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final okhttp3.MultipartBody.Part $filePart;
    /**
     * The dialog stays open during the request; this class dismisses it only when the token task
     * fails.
     */
    public final ProgressDialog2 $progressDialog;
    public final ExcelUploadDialog fragment;

    public UploadTokenCompleteListener(okhttp3.MultipartBody.Part filePart, ProgressDialog2 progressDialog, ExcelUploadDialog excelUploadDialog) {
        this.$filePart = filePart;
        this.$progressDialog = progressDialog;
        this.fragment = excelUploadDialog;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        // On failure nothing is sent, and the progress dialog is dismissed here.
        if (!task.isSuccessful()) {
            $progressDialog.dismiss();
            return;
        }
        {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // If a successful task gives no token, this throws NullPointerException before any
            // request is sent.
            Intrinsics.checkNotNull(token);
            apiService.importCustomerContacts(token, AppUtilsKt.getStringValue("UserId"), $filePart)
                    .enqueue(new UploadResponseHandler($progressDialog, fragment));
        }
    }
}

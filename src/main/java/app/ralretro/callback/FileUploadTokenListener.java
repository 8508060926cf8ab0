package app.ralretro.callback;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.ui.dialog.ProgressDialog2;
import app.util.AppUtilsKt;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import com.google.firebase.auth.GetTokenResult;

/**
 * Uploads the chosen file once the token task finishes. The token value itself is not used.
 */
public final class FileUploadTokenListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaDetailsActivity activity;
    public final MultipartBody.Part filePart;
    public final ProgressDialog2 progressDialog;

    public FileUploadTokenListener(MultipartBody.Part filePart, ProgressDialog2 progressDialog, NeevEvriTiaDetailsActivity activity) {
        this.filePart = filePart;
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        MultipartBody.Part filePart = this.filePart;
        ProgressDialog2 progressDialog = this.progressDialog;
        NeevEvriTiaDetailsActivity activity = this.activity;
        // On failure nothing is sent and the progress dialog is closed.
        if (task.isSuccessful()) {
            String userId = AppUtilsKt.getStringValue("UserId");
            // The user id body is built but not sent with the upload
            RequestBody.create(userId, MediaType.parse("text/*"));
            Retrofit cardRetrofit = ApiClient.cardRetrofit;
            // This upload goes through ApiService, not the CardApiService card service. A new service
            // instance is made on each call.
            ApiService apiService = cardRetrofit.create(ApiService.class);
            // The callback gets the dialog so it can close it when the upload ends.
            apiService.scanCard("YOUR_UPLOAD_APP_ID", filePart).enqueue(new ScanCardFormCallback(progressDialog, activity));
        } else {
            progressDialog.dismiss();
        }
    }
}

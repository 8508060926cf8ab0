/*
 * After a Firebase ID token task completes, this asks getUserBusinessData for the business details
 * of the stored user. The reply goes to GstLookupCallback together with the GST dialog.
 */
package app.ui.gst;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class UserTokenLoadListener implements OnCompleteListener<GetTokenResult> {
    public final GstNumberDialog dialog;

    public UserTokenLoadListener(GstNumberDialog gstNumberDialog) {
        this.dialog = gstNumberDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        GstNumberDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // On token failure nothing is fetched and this listener leaves the dialog unchanged.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService api = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // Throws if the successful task has no token string.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The user id is the value stored under "UserId" when the token arrives.
            api.getUserBusinessData(token, AppUtilsKt.getStringValue("UserId")).enqueue((retrofit2.Callback) new GstLookupCallback(dialog));
        }
    }
}

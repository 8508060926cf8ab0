/*
 * Receives the Firebase ID token result and, on success, requests partner statistics for the
 * stored user between the two given dates. The response goes to ApprovedCountCallback on the
 * approved-template activity. A failed task sends nothing and shows nothing.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.PartnerCCApprovedTemplateActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

public final class DateRangeTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String fromDate;
    public final String toDate;
    public final PartnerCCApprovedTemplateActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String fromDate = this.fromDate;
        String toDate = this.toDate;
        PartnerCCApprovedTemplateActivity activity = this.activity;
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            // A successful task with no result still sends the request, with a null token.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // The user id comes from the app's stored values under the key UserId.
            String userId = AppUtilsKt.getStringValue("UserId");
            // Retrofit queues the call asynchronously, so this method returns before the
            // statistics arrive.
            api.getPccStatistics(token, userId, fromDate, toDate).enqueue((retrofit2.Callback) new ApprovedCountCallback(activity));
        }
    }

    public DateRangeTokenListener(String fromDate, String toDate, PartnerCCApprovedTemplateActivity activity) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.activity = activity;
    }
}

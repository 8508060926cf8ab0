/*
 * After a Firebase ID token request completes, fetches the daily report for a date range and the
 * stored user id. The response goes to HomeCountsCallback for the home menu activity.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.HomeMenuContentCreatorActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

public final class HomeMenuReportTokenListener implements OnCompleteListener<GetTokenResult> {
    /**
     * The range is fixed when the listener is built, so each range needs its own listener. Both
     * strings reach the request unchanged.
     */
    public final String fromDate;
    public final String toDate;
    public final HomeMenuContentCreatorActivity activity;

    public HomeMenuReportTokenListener(String fromDate, String toDate, HomeMenuContentCreatorActivity activity) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // On failure nothing is requested. A null token makes requireNonNull throw instead.
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            Objects.requireNonNull(token);
            // "UserId" is read when the token arrives, not when the listener is built.
            service.getPccDailyReport(token, this.fromDate, this.toDate, AppUtilsKt.getStringValue("UserId"))
                    .enqueue((retrofit2.Callback) new HomeCountsCallback(this.activity));
        }
    }
}

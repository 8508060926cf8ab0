/*
 * Completion handler for a Firebase auth token request that loads date-wise earnings for a date
 * range. On success it builds a request map with the partner id and both dates formatted by
 * FileDownloader.formatDate. It sends that map with the token through the ApiService and leaves
 * the reply to a DateWiseEarningCallback for the fragment. On failure it sends nothing and calls
 * showErrorMessage with an empty string on a new DateWiseEarningCallback.
 */
package app.cartoon.dialog;

import com.alvovan.adbanao.content_creator.model.DateWiseEarning;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.collage.template.download.FileDownloader;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.google.firebase.auth.GetTokenResult;

public final class EarningsTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    /**
     * Start and end of the range; onComplete throws if either is null.
     */
    public final Date fromDate;

    public final Date toDate;

    public final DateWiseEarningFragment fragment;

    public EarningsTokenCompleteListener(Date date, Date date2, DateWiseEarningFragment dateWiseEarningFragment) {
        this.fromDate = date;
        this.toDate = date2;
        this.fragment = dateWiseEarningFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        Date fromDate = this.fromDate;
        Date toDate = this.toDate;
        DateWiseEarningFragment this$0 = this.fragment;
        int i = DateWiseEarningFragment.INITIAL_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fromDate, "$fromDate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toDate, "$toDate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "tokenResult");
        // On failure nothing is requested; the loader is hidden and the retry message shown, as for a failed request.
        if (task.isSuccessful()) {
            // The keys are "partner_id", "start_date" and "end_date", and all values are strings.
            HashMap<String, String> request = new HashMap<>();
            // The partner id is looked up by the "partner_content_creator" key each time the token
            // arrives, not kept in this listener.
            request.put("partner_id", AppUtilsKt.getStringValue("partner_content_creator"));
            // The dates use the same formatDate formatter that fills the date fields, so
            // the start and end values match what the user saw.
            String startDate = FileDownloader.formatDate(fromDate);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(startDate, "getServerFormatDate(fromDate)");
            request.put("start_date", startDate);
            String endDate = FileDownloader.formatDate(toDate);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(endDate, "getServerFormatDate(toDate)");
            request.put("end_date", endDate);
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService api = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            // A successful task can still carry a null result or token; checkNotNull then throws
            // and no request is sent.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            kotlin.jvm.internal.Intrinsics.checkNotNull(token);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The Callback cast lets DateWiseEarningCallback be passed where the call expects a
            // callback for a list of DateWiseEarning; enqueue runs the request asynchronously.
            api.getDateWiseEarnings(token, request).enqueue((retrofit2.Callback<SuperResponse<List<DateWiseEarning>>>) (retrofit2.Callback) new DateWiseEarningCallback(this$0));
        } else {
            new DateWiseEarningCallback(this$0).showErrorMessage("");
        }
    }
}

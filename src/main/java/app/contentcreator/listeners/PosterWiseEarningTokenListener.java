/*
 * Requests one page of poster-wise earnings after a Firebase ID token request completes. The page
 * number fixed at construction goes both into the request and into the PosterEarningCallback that
 * handles the reply. The partner id is read through AppUtilsKt.getStringValue with the key
 * partner_content_creator.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.PosterWiseEarningActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PosterWiseEarningTokenListener implements OnCompleteListener<GetTokenResult> {
    public final int pageNumber;
    public final PosterWiseEarningActivity activity;

    public PosterWiseEarningTokenListener(int pageNumber, PosterWiseEarningActivity activity) {
        this.pageNumber = pageNumber;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // The page number is stored as a primitive int, so it needs no null check, unlike the
        // activity and the task.
        int pageNumber = this.pageNumber;
        PosterWiseEarningActivity posterWiseEarningActivity = this.activity;
        Intrinsics.checkNotNullParameter(posterWiseEarningActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // If the token task failed, the page is not requested.
        // The loader is then hidden and the retry message shown, as for a failed request.
        if (task.isSuccessful()) {
            // The request map holds a single partner_id entry; if getStringValue returns null,
            // HashMap stores the null value as it is.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("partner_id", AppUtilsKt.getStringValue("partner_content_creator"));
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task with no token throws NullPointerException, and no page is
            // requested.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The callback is given the same page number as the request, so the reply is handled
            // for the page that was asked for.
            api.getPosterWiseEarnings(token, pageNumber, hashMap).enqueue(new PosterEarningCallback(posterWiseEarningActivity, pageNumber));
        } else {
            new PosterEarningCallback(posterWiseEarningActivity, pageNumber).showErrorMessage("");
        }
    }
}

/*
 * Completion handler for a Firebase ID-token request that loads one page of learn videos. On
 * success it reads the token and picks an endpoint by category: "common" and "-1" fetch from all
 * categories, and any other id fetches that category only. The request is queued with a
 * LearnVideosCallback that receives the activity and catID. A failed task leads to no request and
 * no callback.
 */
package app.learn;

import com.alvovan.adbanao.learn.LearnDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class TokenFetchCompleteListener implements OnCompleteListener<GetTokenResult>
{
    public final String catID;
    public final int page;
    public final LearnDetailsActivity activity;
    
    public TokenFetchCompleteListener(final String catID, final int page, final LearnDetailsActivity activity) {
        this.catID = catID;
        this.page = page;
        this.activity = activity;
    }
    
    @Override
    public final void onComplete(final Task<GetTokenResult> task) {
        final String catID = this.catID;
        final int page = this.page;
        final LearnDetailsActivity activity = this.activity;
        final int defaultPage = LearnDetailsActivity.defaultPage;
        Intrinsics.checkNotNullParameter((Object)catID, "$catID");
        Intrinsics.checkNotNullParameter((Object)activity, "this$0");
        Intrinsics.checkNotNullParameter((Object)task, "tokenResult");
        // A failed token task is dropped here without any error handling.
        if (task.isSuccessful()) {
            if (catID.equals("common") || catID.equals("-1")) {
                final ApiClient instance = ApiClient.INSTANCE;
                final GetTokenResult result = task.getResult();
                final String token = (result != null) ? result.getToken() : null;
                // A successful task with no result or no token throws here before any request is
                // sent.
                Intrinsics.checkNotNull((Object)token);
                Intrinsics.checkNotNullExpressionValue((Object)token, "tokenResult.result?.token!!");
                // Queued asynchronously, so onComplete returns before the response arrives.
                instance.getApiService().getPaginatedLearnStatusAll(token, page).enqueue(new LearnVideosCallback(activity, catID));
            }
            else {
                final ApiClient instance2 = ApiClient.INSTANCE;
                final GetTokenResult result2 = task.getResult();
                final String token2 = (result2 != null) ? result2.getToken() : null;
                Intrinsics.checkNotNull((Object)token2);
                Intrinsics.checkNotNullExpressionValue((Object)token2, "tokenResult.result?.token!!");
                instance2.getApiService().getPaginatedLearnStatusByCategory(token2, page, catID).enqueue(new LearnVideosCallback(activity, catID));
            }
        }
    }
}

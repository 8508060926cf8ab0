/*
 * Reacts to a finished sign-in token request by starting one page fetch of statuses for the
 * details screen. When the token task succeeds, it reads the token from the result, picks the
 * category call or the general listing call based on catId, and enqueues it with a VideosCallback
 * built from the same activity and catId. The response is then handled entirely in that callback.
 * A failed token task starts no request.
 */
package app.status;

import app.network.ApiClient;
import app.network.ApiService;
import app.status2.StatusListModel;
import com.alvovan.adbanao.model.PaginatedResponse;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.status.StatusDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class StatusLoadListener implements OnCompleteListener<GetTokenResult> {
    public final String catId;
    public final int position;
    public final StatusDetailsActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String catId = this.catId;
        int position = this.position;
        StatusDetailsActivity activity = this.activity;
        int i2 = StatusDetailsActivity.START_POSITION;
        Intrinsics.checkNotNullParameter(catId, "$catID");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task ends here with no request queued, so the activity receives no
        // VideosCallback and no error is shown from this class.
        if (task.isSuccessful()) {
            String token = null;
            retrofit2.Call<SuperResponse<PaginatedResponse<StatusListModel>>> call;
            // A real category is queried by id; "common" and "-1" use the general listing
            if (!Intrinsics.areEqual(catId, "common") && !Intrinsics.areEqual(catId, "-1")) {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
                if (tokenResult != null) {
                    token = tokenResult.getToken();
                }
                // A successful task whose result or token is null throws at this check, before any
                // request is built, instead of sending a call without a token.
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                // position goes unchanged into the paginated call; for example catId "12" with
                // position 2 asks the category endpoint for category 12 at position 2.
                call = apiService.getPaginatedStatusByCategory(token, position, catId);
            } else {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
                if (tokenResult != null) {
                    token = tokenResult.getToken();
                }
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                call = apiService.getPaginatedStatusAll(token, position);
            }
            // enqueue sends the request off the calling thread; the outcome only reaches the
            // activity through VideosCallback, which also receives the catId that chose the
            // endpoint.
            call.enqueue(new VideosCallback(activity, catId));
        }
    }

    public StatusLoadListener(String catId, int position, StatusDetailsActivity statusDetailsActivity) {
        this.catId = catId;
        this.position = position;
        this.activity = statusDetailsActivity;
    }
}

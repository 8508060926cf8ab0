/*
 * When an auth token request completes, fetches the active party list with that token. The
 * response goes to ListBrandsPartyCallback, which also receives the activity and the task. A
 * failed task does nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ListBrandsActivity;
import com.alvovan.adbanao.model.Party;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ApiCallback;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class ListBrandsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final ListBrandsActivity activity;

    public ListBrandsTokenListener(ListBrandsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with a null result or a null token throws here, so the request
            // needs a real token.
            Intrinsics.checkNotNull(token);
            // The cast through the raw ApiCallback makes the callback fit the call's generic type.
            // Because of erasure, the type argument is not checked at runtime.
            apiService.getActivePartyList(token).enqueue(
                    (ApiCallback<SuperResponse<List<Party>>>) (ApiCallback) new ListBrandsPartyCallback(activity, task));
        }
    }
}

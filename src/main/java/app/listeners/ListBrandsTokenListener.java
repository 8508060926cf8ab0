package app.listeners;

import com.alvovan.adbanao.activities.ListBrandsActivity;
import com.alvovan.adbanao.model.Party;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.retrofit.ApiCallback;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * After a token request succeeds, fetches the party list. The callback also receives the completed
 * task.
 */
public final class ListBrandsTokenListener implements OnCompleteListener {
    public final ListBrandsActivity activity;

    public ListBrandsTokenListener(ListBrandsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        ListBrandsActivity activity = this.activity;
        // A failed task does nothing. A null result or token makes checkNotNull throw before any
        // request is made.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            Intrinsics.checkNotNull(token);
            apiService.getPartyList(token).enqueue(
                    (ApiCallback<SuperResponse<List<Party>>>) (ApiCallback) new BrandListCallback(activity, task));
        }
    }
}

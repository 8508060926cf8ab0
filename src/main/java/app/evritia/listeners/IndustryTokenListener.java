/*
 * Once a Firebase ID token is obtained, requests one page of template layouts for an industry,
 * using the activity's current page and page size. The result goes to TemplateListCallback with
 * the same activity and industry id. A failed token task sends nothing.
 */
package app.evritia.listeners;

import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;
import java.util.Objects;

import app.evritia.model.EvriTiaTemplate;
import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Callback;

public final class IndustryTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String industryId;
    public final RedesignEvriTiaListActivity activity;

    public IndustryTokenListener(String industryId, RedesignEvriTiaListActivity redesignEvriTiaListActivity) {
        this.industryId = industryId;
        this.activity = redesignEvriTiaListActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String industryId = this.industryId;
        RedesignEvriTiaListActivity redesignEvriTiaListActivity = this.activity;
        int i = RedesignEvriTiaListActivity.defaultValue;
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task without a token throws NullPointerException here, before the
            // request is built.
            Objects.requireNonNull(token);
            // The callback is cast through the raw Callback type to fit the
            // Callback<List<EvriTiaTemplate>> parameter; this is an unchecked cast, so
            // TemplateListCallback must handle that list type.
            apiService.getTemplateLayouts(token, industryId, redesignEvriTiaListActivity.getCurrentPage(), redesignEvriTiaListActivity.getPageSize())
                    .enqueue((Callback<List<EvriTiaTemplate>>) (Callback) new TemplateListCallback(redesignEvriTiaListActivity, industryId));
        }
    }
}

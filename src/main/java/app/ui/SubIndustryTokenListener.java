/*
 * Loads a page of logo templates for LogoFragment once a Firebase ID token is ready. The sub
 * industry id picks the endpoint: common templates when none is selected, industry-specific data
 * otherwise. Both requests take the same position as the page. The chosen call is enqueued with
 * TemplatesCallback, and a failed token task sends nothing.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.GetTemplatesModel;
import java.util.List;
import com.alvovan.adbanao.model.SuperResponse;
import retrofit2.Call;

public final class SubIndustryTokenListener implements OnCompleteListener<GetTokenResult> {
    /**
     * The id is compared as a string, so only the exact text -1 selects the common templates.
     */
    public final String $subIndustryId;
    public final int position;
    public final LogoFragment this$0;

    public SubIndustryTokenListener(String subIndustryId, int position, LogoFragment logoFragment) {
        this.$subIndustryId = subIndustryId;
        this.position = position;
        this.this$0 = logoFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            String token = null;
            Call<SuperResponse<List<GetTemplatesModel>>> call;
            // "-1" means no sub industry is selected
            if (Objects.equals($subIndustryId, "-1")) {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                // A null token throws a NullPointerException here, and no page is requested.
                Objects.requireNonNull(token);
                call = apiService.getCommonLogoTemplates(token, position);
            } else {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                Objects.requireNonNull(token);
                // Example: id 12 and position 3 request industry 12's data for position 3.
                call = apiService.getIndustrySpecificData(token, $subIndustryId, position);
            }
            // The same page goes both into the request and to TemplatesCallback, so the
            // response is applied to the page it was asked for.
            call.enqueue((retrofit2.Callback) new TemplatesCallback(this$0, position));
        }
    }
}

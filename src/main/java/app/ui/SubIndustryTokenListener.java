package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.retrofit.ApiTask;

public final class SubIndustryTokenListener implements OnCompleteListener {
    public final String $subIndustryId;
    public final int position;
    public final LogoFragment this$0;

    public SubIndustryTokenListener(String str, int i, LogoFragment logoFragment) {
        this.$subIndustryId = str;
        this.position = i;
        this.this$0 = logoFragment;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed token task sends no request. In both branches a missing token throws before
        // anything is queued.
        if (task.isSuccessful()) {
            String token = null;
            ApiTask call;
            // "-1" means no sub industry is selected
            if (Objects.equals($subIndustryId, "-1")) {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                GetTokenResult result = (GetTokenResult) task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                Objects.requireNonNull(token);
                call = apiService.getLogos(token, position);
            } else {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                GetTokenResult result = (GetTokenResult) task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                Objects.requireNonNull(token);
                call = apiService.getLogosBySubIndustry(token, $subIndustryId, position);
            }
            // The same position goes both into the request and to LogoDataCallback, so the
            // response is applied to the slot it was asked for.
            call.enqueue(new LogoDataCallback(this$0, position));
        }
    }
}

package app.listeners;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;

import java.util.List;
import com.google.firebase.auth.GetTokenResult;

/**
 * Sends the brand details to the server after getting the token result
 */
public final class BrandDetailsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final UploadBrandDetailsModel userDetailsModel;
    public final DashboardActivity activity;
    public final boolean enabled;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        UploadBrandDetailsModel userDetailsModel = this.userDetailsModel;
        DashboardActivity activity = this.activity;
        boolean enabled = this.enabled;
        // If the token task fails, nothing is sent and the model is left unchanged.
        if (task.isSuccessful()) {
            // brand_id is the id in string form; for example, an id of 42 gives "42".
            userDetailsModel.setBrand_id(String.valueOf(userDetailsModel.getId()));
            List<String> templatePreferLanguageList = userDetailsModel.getTemplatePreferLanguageList();
            // a list holding only one empty entry is sent as null
            if (templatePreferLanguageList != null && templatePreferLanguageList.size() == 1
                    && ((CharSequence) kotlin.collections.CollectionsKt.first(templatePreferLanguageList)).length() == 0) {
                templatePreferLanguageList = null;
            }
            // The list is written back even when unchanged, so the model that gets sent always
            // holds the normalised list.
            userDetailsModel.setTemplatePreferLanguageList(templatePreferLanguageList);
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token;
            // A missing result leaves the token null, and that null is passed on to the request
            // builder.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // The token is passed in several positions; the response goes to ProfileSaveCallback
            // along with the model and the enabled flag.
            AppUtils.brandDetailsRequest(token, token, "tokenResult.result?.token!!", api, token, userDetailsModel)
                    .enqueue(new ProfileSaveCallback(activity, userDetailsModel, enabled));
        }
    }

    public BrandDetailsTokenListener(UploadBrandDetailsModel userDetailsModel, DashboardActivity activity,
                                     boolean enabled) {
        this.userDetailsModel = userDetailsModel;
        this.activity = activity;
        this.enabled = enabled;
    }
}

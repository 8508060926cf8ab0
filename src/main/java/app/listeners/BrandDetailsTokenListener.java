package app.listeners;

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
    public final android.app.Activity activity;
    public final boolean enabled;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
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
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            // A missing result leaves the token null, and that null is passed on to the request
            // builder.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // The brand update goes to ProfileSaveCallback along with the model and the enabled
            // flag; a null token throws here before any request.
            api.updateBrand(java.util.Objects.requireNonNull(token), userDetailsModel)
                    .enqueue((retrofit2.Callback) new ProfileSaveCallback(activity, userDetailsModel, enabled));
        }
    }

    public BrandDetailsTokenListener(UploadBrandDetailsModel userDetailsModel, android.app.Activity activity,
                                     boolean enabled) {
        this.userDetailsModel = userDetailsModel;
        this.activity = activity;
        this.enabled = enabled;
    }
}

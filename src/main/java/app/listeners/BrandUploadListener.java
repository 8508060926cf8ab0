/*
 * Runs when a Firebase ID-token request finishes. On success it adjusts the brand model in place
 * and sends it to the server through AppUtils.uploadBrandDetails. The reply goes to a
 * ReferralCallback that holds the same model object and activity, so the callback sees the
 * adjusted values. A failed token task does nothing.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.collections.CollectionsKt;

import java.util.List;
import com.google.firebase.auth.GetTokenResult;

public final class BrandUploadListener implements OnCompleteListener<GetTokenResult> {
    public final UploadBrandDetailsModel user;
    public final ReferAndEarnActivity activity;

    public BrandUploadListener(UploadBrandDetailsModel uploadBrandDetailsModel, ReferAndEarnActivity referAndEarnActivity) {
        this.user = uploadBrandDetailsModel;
        this.activity = referAndEarnActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // brand_id is set to the id as text, so an id of 42 becomes the string "42".
            user.setBrand_id(String.valueOf(user.getId()));
            List<String> templatePreferLanguageList = user.getTemplatePreferLanguageList();
            // a list holding a single empty language counts as no preference
            if (templatePreferLanguageList != null && templatePreferLanguageList.size() == 1
                    && CollectionsKt.first(templatePreferLanguageList).length() == 0) {
                templatePreferLanguageList = null;
            }
            // The list may have been replaced by null above. A list like [""] is therefore sent as
            // null, while ["en"] or an empty list is kept unchanged.
            user.setTemplatePreferLanguageList(templatePreferLanguageList);
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            // The same token fills three argument positions, and null is passed there when the
            // task result is null. The call is enqueued, so this method returns before the
            // response arrives.
            AppUtils.uploadBrandDetails(tokenResult == null ? null : tokenResult.getToken(), tokenResult == null ? null : tokenResult.getToken(), "tokenResult.result?.token!!", apiService, tokenResult == null ? null : tokenResult.getToken(), user).enqueue(new ReferralCallback(user, activity));
        }
    }
}

/*
 * Submits brand details once a Firebase ID token is ready. Before sending, it mutates the given
 * model in place: brand_id is set to the text of its id, and a language list holding a single
 * empty entry is cleared to null. The request comes from AppUtils.callWithToken with the token and
 * the shared ApiService. BrandSubmitCallback then handles the reply with that same model, the
 * activity, the flag and the context.
 */
package app.glide;

import android.app.Activity;
import android.content.Context;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class BrandUploadListener implements OnCompleteListener {
    public final UploadBrandDetailsModel userDetailsModel;
    public final Activity activity;
    public final boolean useBrandFlag;
    public final Context context;

    public BrandUploadListener(UploadBrandDetailsModel userDetailsModel, Activity activity,
                        boolean useBrandFlag, Context context) {
        this.userDetailsModel = userDetailsModel;
        this.activity = activity;
        this.useBrandFlag = useBrandFlag;
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        String token = null;
        UploadBrandDetailsModel uploadBrandDetailsModel = userDetailsModel;
        Activity activity = this.activity;
        boolean useBrandFlag = this.useBrandFlag;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(uploadBrandDetailsModel, "$userDetailsModel");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            // The model is changed before the request is built, and BrandSubmitCallback receives
            // this same changed object. For example, an id of 42 gives a brand_id of "42".
            uploadBrandDetailsModel.setBrand_id(String.valueOf(uploadBrandDetailsModel.getId()));
            List<String> templatePreferLanguageList = uploadBrandDetailsModel.getTemplatePreferLanguageList();
            // A list holding only one empty language counts as no preference
            if (templatePreferLanguageList != null) {
                // Only the exact case [""] is cleared. ["", "en"] and an empty list are both sent
                // unchanged.
                if (templatePreferLanguageList.size() == 1 && templatePreferLanguageList.get(0).length() == 0) {
                    templatePreferLanguageList = null;
                }
            }
            // The list is written back even when it was not cleared, so the model always holds the
            // list that gets sent.
            uploadBrandDetailsModel.setTemplatePreferLanguageList(templatePreferLanguageList);
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            // Here a null result leaves token as null, and that null is passed on to callWithToken
            // without a check.
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // The token is passed in three argument positions, and the same model instance goes to
            // both the request and the callback.
            AppUtils.callWithToken(token, token, "tokenResult.result?.token!!", baseApi, token, uploadBrandDetailsModel)
                    .enqueue(new BrandSubmitCallback(activity, uploadBrandDetailsModel, useBrandFlag, context));
        }
    }
}

/*
 * Once a Firebase ID token request succeeds, asks the API for the active designers with that token
 * and hands the reply to a DesignerListCallback for the prerequisite activity. A failed token task
 * ends here, with no request and no feedback.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.admin.model.DesignerModel;
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

public final class PartnerDesignerTokenListener implements OnCompleteListener<GetTokenResult> {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public PartnerDesignerTokenListener(PartnerCcTemplatePrerequisiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        PartnerCcTemplatePrerequisiteActivity partnerCcTemplatePrerequisiteActivity = this.activity;
        Intrinsics.checkNotNullParameter(partnerCcTemplatePrerequisiteActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A missing token throws NullPointerException, so no designer request is made.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The cast through raw Callback lets DesignerListCallback stand in for the typed
            // designer list callback; the call runs asynchronously.
            api.getActiveDesigners(token).enqueue((Callback<SuperResponse<List<DesignerModel>>>) (Callback) new DesignerListCallback(partnerCcTemplatePrerequisiteActivity));
        }
    }
}

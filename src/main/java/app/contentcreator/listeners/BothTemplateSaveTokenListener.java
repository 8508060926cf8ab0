/*
 * Sends a both-template save request once a Firebase ID token request completes, using the token
 * as the API credential. The reply goes to a TemplateSaveCallback built with the same activity and
 * request. When the token task fails, nothing is sent and nothing is reported from here.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.alvovan.adbanao.model.BothTemplateSaveRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class BothTemplateSaveTokenListener implements OnCompleteListener<GetTokenResult> {
    public final BothTemplateSaveRequest saveRequest;
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public BothTemplateSaveTokenListener(BothTemplateSaveRequest saveRequest, PartnerCcTemplatePrerequisiteActivity activity) {
        this.saveRequest = saveRequest;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        BothTemplateSaveRequest bothTemplateSaveRequest = this.saveRequest;
        PartnerCcTemplatePrerequisiteActivity partnerCcTemplatePrerequisiteActivity = this.activity;
        // The null checks run before the task is inspected, so a null activity or request throws
        // even when the token task failed.
        Intrinsics.checkNotNullParameter(bothTemplateSaveRequest, "$bothTemplateSaveRequest");
        Intrinsics.checkNotNullParameter(partnerCcTemplatePrerequisiteActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task that carries no token throws NullPointerException, and no save
            // request goes out.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // enqueue returns at once; TemplateSaveCallback gets the response or the failure
            // later.
            api.saveBothTemplates(token, bothTemplateSaveRequest).enqueue(new TemplateSaveCallback(partnerCcTemplatePrerequisiteActivity, bothTemplateSaveRequest));
        }
    }
}

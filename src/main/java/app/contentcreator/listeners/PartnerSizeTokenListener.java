/*
 * When a Firebase ID token request succeeds, fetches every template size from the API with that
 * token and passes the reply to a TemplateSizeCallback bound to the prerequisite activity. If the
 * token task fails, no request is sent and nothing is shown.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.TemplateSize;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

public final class PartnerSizeTokenListener implements OnCompleteListener<GetTokenResult> {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public PartnerSizeTokenListener(PartnerCcTemplatePrerequisiteActivity activity) {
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
            // A successful task with a null result or a null token throws NullPointerException
            // before any request.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The raw Callback cast lets TemplateSizeCallback be used where the typed size list
            // callback is expected; the reply arrives later.
            api.getAllTemplateSizes(token).enqueue((Callback<SuperResponse<List<TemplateSize>>>) (Callback) new TemplateSizeCallback(partnerCcTemplatePrerequisiteActivity));
        }
    }
}

/*
 * After a Firebase ID token request succeeds, loads the sub-industries from the API with that
 * token and sends the reply to an IndustryListCallback for the prerequisite activity. A failed
 * token task sends nothing and shows nothing.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.alvovan.adbanao.model.SubIndustry;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

public final class PartnerSubIndustryTokenListener implements OnCompleteListener<GetTokenResult> {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public PartnerSubIndustryTokenListener(PartnerCcTemplatePrerequisiteActivity activity) {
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
            // A null result or a null token throws NullPointerException, and the list is not
            // requested.
            Intrinsics.checkNotNull(token);
            // The cast through raw Callback lets IndustryListCallback serve as the typed
            // sub-industry callback; enqueue does not block.
            api.getSubIndustries(token).enqueue((Callback<SuperResponse<List<SubIndustry>>>) (Callback) new IndustryListCallback(partnerCcTemplatePrerequisiteActivity));
        }
    }
}

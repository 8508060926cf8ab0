/*
 * Receives the Firebase ID token result and, on success, requests the language list with that
 * token. The response goes to LanguageListCallback on the prerequisite activity. A failed task
 * requests nothing.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;

public final class TokenLanguageListener implements OnCompleteListener<GetTokenResult> {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        PartnerCcTemplatePrerequisiteActivity activity = this.activity;
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            // A successful task with no result still sends the request, with a null token.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // The call is queued asynchronously, so the languages reach LanguageListCallback only
            // after this method has returned.
            api.getLanguageList(token).enqueue((retrofit2.Callback) new LanguageListCallback(activity));
        }
    }

    public TokenLanguageListener(PartnerCcTemplatePrerequisiteActivity activity) {
        this.activity = activity;
    }
}

/*
 * Continues after a Firebase ID token request finishes. On success it logs the template's industry
 * fields, then sends the template with the token to addOrUpdateFrame and leaves the response to a
 * FrameRefreshCallback that holds the same activity and template. A failed token task ends here
 * with no request and no message.
 */
package app.admin.callbacks;

import android.util.Log;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

/**
 * OnCompleteListener that, once a Firebase ID token is available, sends the frame template
 * to the server and forwards the response to {@link FrameRefreshCallback}.
 */
public final class FrameTemplateFetchListener implements OnCompleteListener<GetTokenResult> {

    public final GetTemplatesModel template;
    public final FrameContentAdminActivity activity;

    public FrameTemplateFetchListener(GetTemplatesModel template, FrameContentAdminActivity activity) {
        this.template = template;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            // The four template values follow the prefix, each separated by one space, and are
            // logged at error level under the tag "FrameContent ".
            Log.e("FrameContent ", new StringBuilder().append("here is data 2 ")
                    .append(template.getSubIndustryIdList()).append(' ')
                    .append((Object) template.getIndustry()).append(' ')
                    .append(template.getAllIndustrySelected()).append(' ')
                    .append((Object) template.getPartyId()).toString());
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // Throws NullPointerException when the result or its token is null, so no request goes
            // out without a token.
            Objects.requireNonNull(token);
            // enqueue sends the call asynchronously, so onComplete returns before the server
            // answers.
            api.addOrUpdateFrame(token, template)
                    .enqueue(new FrameRefreshCallback(activity, template));
        }
    }
}

/*
 * Requests active captions for the message template screen once an auth token task completes,
 * passing the token to the API and sending the response to MessageTemplateCallback.
 */
package app.listeners;

import com.alvovan.adbanao.activities.MessageTemplateActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;

public final class MessageTemplateTokenListener implements OnCompleteListener<GetTokenResult> {
    public final MessageTemplateActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // Captions are requested only after a successful token fetch. A failed fetch makes no
        // request and is reported through the callback's error message.
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            // A null result gives a null token, and the request is still made with it.
            String token = result == null ? null : result.getToken();
            api.getActiveCaptionsByPriority(token).enqueue(
                    (retrofit2.Callback) new MessageTemplateCallback(activity));
        } else {
            // A new callback instance is created just to show the error, with an empty message
            // string.
            new MessageTemplateCallback(activity).showErrorMessage("");
        }
    }

    public MessageTemplateTokenListener(MessageTemplateActivity activity) {
        this.activity = activity;
    }
}

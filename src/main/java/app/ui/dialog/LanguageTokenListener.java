/*
 * Runs when the Firebase ID-token task finishes successfully. It fetches the template language
 * list with that token, and TemplateLanguagesCallback handles the reply for the
 * language-preference dialog. A failed token task does nothing.
 */
package app.ui.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class LanguageTokenListener implements OnCompleteListener<GetTokenResult> {
    public final LanguagePreferenceDialog host;

    public LanguageTokenListener(LanguagePreferenceDialog host) {
        this.host = host;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A missing token makes this throw NullPointerException, so no language request goes
            // out without a token.
            Objects.requireNonNull(token);
            api.getLanguageList(token)
                    .enqueue((retrofit2.Callback) new TemplateLanguagesCallback(host));
        }
    }
}

/*
 * After an auth token request finishes, asks the API for the text languages of the dialog's
 * industry sub-category. The request uses the token and the "industry_sub_category" argument, and
 * LanguageResponseCallback handles the reply. A failed token task sends nothing, so the dialog
 * gets no language data.
 */
package app.ui.dialog;

import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

public final class TokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final LanguageDialog dialog;

    public TokenCompleteListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        LanguageDialog dialog = this.dialog;
        if (tokenResult.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
            String token;
            // A successful task with no result still sends the request, with a null token.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            Bundle arguments = dialog.getArguments();
            // With no arguments the sub-category is sent as null. LanguageResponseCallback
            // handles the reply.
            apiService.getSubIndustryTextLanguages(token,
                    arguments != null ? arguments.getString("industry_sub_category") : null)
                    .enqueue(new LanguageResponseCallback(dialog));
        }
    }
}

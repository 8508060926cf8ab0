/*
 * Runs when a Firebase ID-token task finishes. On success, it calls getPaginatedActiveTextThemes
 * with the token, the stored surveyId and an empty parameter map. A TextThemeTemplatesCallback
 * then delivers the response to the TextThemeFragment.
 */
package app.ui.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

public final class SubmitRatingCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final int surveyId;

    public final TextThemeFragment presenter;

    public SubmitRatingCompleteListener(final int surveyId, final TextThemeFragment presenter) {
        this.surveyId = surveyId;
        this.presenter = presenter;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // A failed token task is ignored, so no request is sent and the fragment gets no callback.
        if (tokenResult.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task is expected to carry a token; a null result or null token throws
            // NullPointerException here, before any request is made.
            Objects.requireNonNull(token);
            apiService.getPaginatedActiveTextThemes(token, this.surveyId, map).enqueue(new TextThemeTemplatesCallback(this.presenter));
        }
    }
}

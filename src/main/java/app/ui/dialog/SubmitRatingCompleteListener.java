package app.ui.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * After a successful token task, fetches text theme templates for surveyId with an empty parameter
 * map and passes them to the fragment's callback.
 */
public final class SubmitRatingCompleteListener implements OnCompleteListener {
    public final int surveyId;

    public final TextThemeFragment presenter;

    public SubmitRatingCompleteListener(final int surveyId, final TextThemeFragment presenter) {
        this.surveyId = surveyId;
        this.presenter = presenter;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        if (tokenResult.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            ApiService apiService = ApiClient.Companion.getApiService();
            o.l.d.m.g result = (o.l.d.m.g) tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            // Throws when the task succeeded but gave no token, so the request is never sent
            // without one.
            Objects.requireNonNull(token);
            apiService.fetchTextThemeTemplates(token, this.surveyId, map).H(new TextThemeTemplatesCallback(this.presenter));
        }
    }
}

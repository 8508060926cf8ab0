/*
 * When a Firebase ID-token task completes, requests all poster template sizes with that token and
 * hands the response to a PosterSizeCallback for the same dialog. A failed task sends no request.
 */
package app.slideshow;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import com.google.firebase.auth.GetTokenResult;

public final class FetchSizesCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final IndustryTypeDialog dialog;

    public FetchSizesCompleteListener(IndustryTypeDialog industryTypeDialog) {
        this.dialog = industryTypeDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with no result or no token throws NullPointerException here,
            // before any request is made.
            Objects.requireNonNull(token);
            ApiClient.INSTANCE.getApiService().getAllTemplateSizes(token).enqueue((retrofit2.Callback) new PosterSizeCallback(dialog));
        }
    }
}

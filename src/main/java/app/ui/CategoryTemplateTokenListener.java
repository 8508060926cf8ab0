/*
 * Once a Firebase ID token is ready, requests the captions for the category id found in
 * PositionDialog's arguments and passes the response to PosterListCallback. Failed token tasks are
 * ignored.
 */
package app.ui;

import android.os.Bundle;

import app.network.ApiClient;
import app.network.ApiService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

public final class CategoryTemplateTokenListener implements OnCompleteListener<GetTokenResult> {
    public final PositionDialog owner;

    public CategoryTemplateTokenListener(PositionDialog posterListFragment) {
        this.owner = posterListFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null token throws here, so no request goes out without credentials.
            Objects.requireNonNull(token);
            Bundle arguments = owner.getArguments();
            // Missing arguments send a null category id rather than stopping the request.
            apiService.getCaptionsByCategoryId(token, arguments != null ? arguments.getString("category_id") : null)
                    .enqueue((retrofit2.Callback) new PosterListCallback(owner));
        }
    }
}

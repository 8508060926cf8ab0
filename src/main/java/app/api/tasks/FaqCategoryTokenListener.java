/*
 * Hands the token straight to getFaqs and never reads the view model itself; the view model only
 * travels on to the callback. One FAQ request is queued per successful token task.
 */
package app.api.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;

/**
 * Once an ID token arrives, asks for the FAQ categories; FaqCategoryCallback publishes the answers
 * to the view model.
 */
public final class FaqCategoryTokenListener implements OnCompleteListener<GetTokenResult> {
    public final FaqViewModel viewModel;

    public FaqCategoryTokenListener(FaqViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // A failed token task queues nothing, so the view model gets no update at all.
        if (task.isSuccessful()) {
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // A successful task that carries no token throws NullPointerException here, before any
            // request is queued.
            Objects.requireNonNull(token);
            ApiClient.INSTANCE.getApiService().getFaqs(token).enqueue((retrofit2.Callback) new FaqCategoryCallback(viewModel));
        }
    }
}

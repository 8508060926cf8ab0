/*
 * When a Firebase ID-token task completes, requests the graphics for the captured category and
 * routes the response to GraphicsCallback, which receives the BackgroundSelectFragment2. A failed
 * task is ignored.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

/**
 * OnCompleteListener for fetching graphics by category with token
 */
public final class GraphicsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String category;
    public final BackgroundSelectFragment2 fragment;

    public GraphicsTokenListener(String category, BackgroundSelectFragment2 backgroundSelectFragment2) {
        this.category = category;
        this.fragment = backgroundSelectFragment2;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String category = this.category;
        BackgroundSelectFragment2 fragment = this.fragment;
        // Only a successful task reaches the network; failures give the fragment no callback at
        // all.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A missing result or token throws NullPointerException here, before any request is
            // built.
            Objects.requireNonNull(token);
            apiService.getGraphicsByCategory(token, category).enqueue((retrofit2.Callback) new GraphicsCallback(fragment));
        }
    }
}

/*
 * Continues after the Firebase ID token request. On success it requests page 1 of the poster list
 * with the token and lets HomePostersCallback update the fragment. On failure it only writes an
 * error log line.
 */
package app.ui;

import android.util.Log;

import com.alvovan.adbanao.fragment.HomeFragment;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class SubmitTokenListener implements com.google.android.gms.tasks.OnCompleteListener<GetTokenResult> {
    public final HomeFragment fragment;

    public SubmitTokenListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onComplete(Task<GetTokenResult> task) {
        HomeFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task without a token throws NullPointerException here, and no request
            // is sent.
            Objects.requireNonNull(token);
            // The raw Callback cast skips the generic type check between the call and
            // HomePostersCallback.
            apiService.getPosterList(token, 1).enqueue((retrofit2.Callback) new HomePostersCallback(fragment));
        } else {
            Log.e("UserFieldActivity", "hello");
        }
    }
}

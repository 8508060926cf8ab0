/*
 * Completion handler for an auth token request. On success it calls the API's getPoliticianById
 * with the token and the captured id, and enqueues the call so that a PoliticianOpener for the
 * captured context gets the response.
 */
package app.util;

import android.content.Context;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class TokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final String id;
    public final Context context;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String id = this.id;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task is dropped without a request or any callback.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // A null result or token throws NullPointerException here instead of sending a
            // request.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            baseApi.getPoliticianById(token, id).enqueue(new PoliticianOpener(context));
        }
    }

    public TokenCompleteListener(String id, Context context) {
        this.id = id;
        this.context = context;
    }
}

/*
 * Handles completion of a Firebase ID-token request for GraphicsActivity. On success it reads the
 * token and enqueues the API's getGraphicsCategories call with it, so GraphicsLoadCallback
 * receives the response together with the activity. A failed task is ignored and no request is
 * made.
 */
package app.listeners;

import com.alvovan.adbanao.activities.GraphicsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class GraphicsCategoriesTokenListener implements OnCompleteListener<GetTokenResult> {
    public final /* synthetic */ GraphicsActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task whose result or token is null throws NullPointerException here
            // instead of sending a request.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.getGraphicsCategories(token).enqueue(new GraphicsLoadCallback(activity));
        }
    }

    public GraphicsCategoriesTokenListener(GraphicsActivity graphicsActivity) {
        this.activity = graphicsActivity;
    }
}

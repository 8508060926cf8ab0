/*
 * Completion handler for a Firebase ID-token task on the new home screen. On success it uses the
 * token to request learn status entries with the literal 1 as the second argument, and sends the
 * reply to LearnVideoCallback for the fragment.
 */
package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryFetchListener implements OnCompleteListener {

    public final NewHomeFragment newHomeFragment;

    public CategoryFetchListener(NewHomeFragment newHomeFragment) {
        this.newHomeFragment = newHomeFragment;
    }

    @Override
    public final void onComplete(Task task) {
        NewHomeFragment newHomeFragment = this.newHomeFragment;
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // These checks throw NullPointerException when the task succeeds without a token, so
            // the request is only sent with a non-null token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The call is enqueued, so the reply arrives later on LearnVideoCallback and never
            // inside this method; a failed token task sends nothing.
            apiService.getPaginatedLearnStatusAll(token, 1).enqueue(new LearnVideoCallback(newHomeFragment));
        }
    }
}

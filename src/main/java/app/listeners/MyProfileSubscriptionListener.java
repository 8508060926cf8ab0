/*
 * Cancels a subscription once an ID token is available. On a successful token task, it calls
 * cancelSubscription with the token and the captured subscription id, and
 * SubscriptionCancelCallback handles the reply for the profile activity. An unsuccessful token
 * task sends nothing, so the subscription is not cancelled.
 */
package app.listeners;

import com.alvovan.adbanao.activities.MyProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class MyProfileSubscriptionListener implements OnCompleteListener<GetTokenResult> {
    public final String subscriptionId;
    public final MyProfileActivity activity;

    public MyProfileSubscriptionListener(String subscriptionId, MyProfileActivity activity) {
        this.subscriptionId = subscriptionId;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task){
        // Fields are copied to locals and checked, so a null id or activity throws before any
        // request is made.
        String id = this.subscriptionId;
        MyProfileActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(id, "$subscriptionId");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");

        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = (GetTokenResult)task.getResult();
            Intrinsics.checkNotNull(tokenResult == null ? null : tokenResult.getToken());
            Intrinsics.checkNotNullExpressionValue(tokenResult.getToken(), "tokenResult.result?.token!!");
            // The request runs asynchronously, and this method returns before the server answers.
            apiService.cancelSubscription(tokenResult.getToken(), id).enqueue(new SubscriptionCancelCallback(activity));
        }
    }
}

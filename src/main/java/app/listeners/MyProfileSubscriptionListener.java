package app.listeners;

import com.alvovan.adbanao.activities.MyProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

/**
 * Cancels the given subscription once the auth token task completes.
 */
public final class MyProfileSubscriptionListener implements OnCompleteListener {
    public final String subscriptionId;
    public final MyProfileActivity activity;

    public MyProfileSubscriptionListener(String subscriptionId, MyProfileActivity activity) {
        this.subscriptionId = subscriptionId;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task){
        // The id is fixed when the listener is built.
        String id = this.subscriptionId;
        MyProfileActivity activity = this.activity;
        Intrinsics.f(id, "$subscriptionId");
        Intrinsics.f(activity, "this$0");
        Intrinsics.f(task, "tokenResult");

        // A failed token task sends no cancel request, and the activity gets no callback.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getBaseApi();
            GetTokenResult tokenResult = (GetTokenResult)task.getResult();
            Intrinsics.c(tokenResult == null ? null : tokenResult.a);
            Intrinsics.e(tokenResult.a, "tokenResult.result?.token!!");
            // The cancel result is handled by SubscriptionCancelCallback on the profile activity.
            apiService.cancelSubscription(tokenResult.a, id).H(new SubscriptionCancelCallback(activity));
        }
    }
}

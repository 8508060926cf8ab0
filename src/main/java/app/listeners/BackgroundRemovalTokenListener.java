package app.listeners;

import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

/**
 * Fetches the payment app id once the auth token task completes.
 */
public final class BackgroundRemovalTokenListener implements OnCompleteListener {
    public final BackgroundRemovalActivity activity;

    public BackgroundRemovalTokenListener(BackgroundRemovalActivity backgroundRemovalActivity) {
        this.activity = backgroundRemovalActivity;
    }

    @Override
    public final void onComplete(Task task) {
        BackgroundRemovalActivity activity = this.activity;
        Intrinsics.f(activity, "this$0");
        Intrinsics.f(task, "tokenResult");

        // If the token task failed, no request is made and the activity is not notified.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getBaseApi();
            GetTokenResult tokenResult = (GetTokenResult)task.getResult();
            Intrinsics.c(tokenResult == null ? null : tokenResult.a);
            Intrinsics.e(tokenResult.a, "tokenResult.result?.token!!");
            // The callback also receives the token task along with the activity.
            apiService.getRazorpayAppId(tokenResult.a).H(new BackgroundRemovalTokenCallback(activity, task));
        }
    }
}

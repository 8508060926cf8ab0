package app.glide;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

/**
 * When the token task succeeds, requests the sub-industries for id. The reply goes to
 * SubIndustryCallback with the given activity and context.
 */
public final class ActivityIdTokenListener implements OnCompleteListener {
    public final String id;
    public final Activity activity;
    public final Context context;

    public ActivityIdTokenListener(String id, Activity activity, Context context) {
        this.id = id;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        String id = this.id;
        Activity activity = this.activity;
        Context context = this.context;
        Intrinsics.f(id, "$id");
        Intrinsics.f(activity, "$activity");
        Intrinsics.f(context, "$context");
        Intrinsics.f(task, "tokenResult");
        // A failed task is ignored: no request is made and no callback runs.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String str = tokenResult == null ? null : tokenResult.a;
            Intrinsics.c(str);
            Intrinsics.e(str, "tokenResult.result?.token!!");
            baseApi.getSubIndustries(str, id).H(new SubIndustryCallback(activity, context));
        }
    }
}

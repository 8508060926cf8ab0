/*
 * Fetches the current user's plan from getUserPlan once a Firebase ID token task completes, keyed
 * by the stored user id. The reply goes to PlanCheckCallback together with the owning
 * CreditManager, Context, index, loader view and caller function. This listener only builds and
 * enqueues the call; every later step happens in that callback.
 */
package app.billing;

import android.content.Context;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class LoaderSaveListener implements OnCompleteListener<GetTokenResult> {
    public final CreditManager creditManager;
    public final Context context;
    /**
     * Not used here except to be passed to PlanCheckCallback, and it is not range-checked.
     */
    public final int index;
    public final View loaderView;
    public final Function1 callback;

    public LoaderSaveListener(CreditManager creditManager, Context context, int i, View view, Function1 function1) {
        this.creditManager = creditManager;
        this.context = context;
        this.index = i;
        this.loaderView = view;
        this.callback = function1;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        CreditManager this$0 = this.creditManager;
        Context context = this.context;
        int i = this.index;
        View loaderView = this.loaderView;
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(loaderView, "$loaderView");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // Each reference value must be non-null or checkNotNullParameter throws before any
        // request; the int index needs no check.
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // On failure no plan request is made and PlanCheckCallback is never created.
        if (task.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService api = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str = null;
            if (tokenResult != null) {
                str = tokenResult.getToken();
            }
            // A null token on a successful task throws here.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            api.getUserPlan(str, map).enqueue((retrofit2.Callback) new PlanCheckCallback(this$0, context, i, loaderView, callback));
        }
    }
}

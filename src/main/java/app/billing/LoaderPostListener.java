/*
 * Requests the current user's daily credit usage from getDailyCredits once a Firebase ID token is
 * ready, sending the stored user id as the only form field. The asynchronous reply is handled by
 * DownloadLimitCallback together with the caller's loader view, function and Context.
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

/**
 * Asks for the day's usage once the token task succeeds. DownloadLimitCallback receives the loader view,
 * callback and context to handle the reply.
 */
public final class LoaderPostListener implements OnCompleteListener<GetTokenResult> {
    /**
     * Handed on untouched; this listener neither shows nor hides it.
     */
    public final View loaderView;
    public final Function1 callback;
    public final Context context;

    public LoaderPostListener(View view, Function1 function1, Context context) {
        this.loaderView = view;
        this.callback = function1;
        this.context = context;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        View loaderView = this.loaderView;
        Function1 callback = this.callback;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(loaderView, "$loaderView");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // When the token task fails nothing below runs, so DownloadLimitCallback never gets the
        // view and the caller's function is not invoked from here.
        if (task.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            // The user id is read from storage when the token arrives, not at construction.
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService api = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str = null;
            if (tokenResult != null) {
                str = tokenResult.getToken();
            }
            // Throws on a successful task that carries a null token.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            api.getDailyCredits(str, map).enqueue((retrofit2.Callback) new DownloadLimitCallback(loaderView, callback, context));
        }
    }
}

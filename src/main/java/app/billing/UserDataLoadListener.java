/*
 * Loads the stored user's birthday customer template data after a Firebase ID token task
 * completes. It resolves a CompletableDeferred with the result through BdayTemplateCallback, so a
 * coroutine can await the token fetch and the request together as one value.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class UserDataLoadListener implements OnCompleteListener<GetTokenResult> {
    public final kotlinx.coroutines.CompletableDeferred callback;

    public UserDataLoadListener(kotlinx.coroutines.CompletableDeferred callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        kotlinx.coroutines.CompletableDeferred callback = this.callback;
        // A failed task completes the callback with null, as BdayTemplateCallback does on errors.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService baseApi = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str = null;
            if (tokenResult != null) {
                str = tokenResult.getToken();
            }
            // If the successful task has no token this throws, and this listener leaves the
            // deferred uncompleted.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            // The user id is the value stored under "UserId" at the moment the token arrives.
            baseApi.getCustomerTemplateDataByUserId(str, AppUtilsKt.getStringValue("UserId")).enqueue((retrofit2.Callback) new BdayTemplateCallback(callback));
        } else {
            callback.complete(null);
        }
    }
}

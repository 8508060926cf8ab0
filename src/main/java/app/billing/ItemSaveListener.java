/*
 * Bridges a Firebase ID-token task to a coroutine. On success it posts the birthday customer
 * template settings to saveCustomerTemplateSetting and lets SaveResultCallback complete the
 * CompletableDeferred. A coroutine awaiting that deferred resumes only when the server replies or
 * the token task fails.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.birthday.model.BirthdayCustomerTemplateData;
import app.network.ApiClient;
import app.network.ApiService;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class ItemSaveListener implements OnCompleteListener<GetTokenResult> {
    public final BirthdayCustomerTemplateData customerTemplateData;
    public final kotlinx.coroutines.CompletableDeferred callback;

    public ItemSaveListener(BirthdayCustomerTemplateData birthdayCustomerTemplateData, kotlinx.coroutines.CompletableDeferred callback) {
        this.customerTemplateData = birthdayCustomerTemplateData;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        BirthdayCustomerTemplateData customerTemplateData = this.customerTemplateData;
        kotlinx.coroutines.CompletableDeferred callback = this.callback;
        // When the task fails, nothing is saved and the callback gets "error", as SaveResultCallback
        // gives on errors.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService baseApi = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str = null;
            if (tokenResult != null) {
                str = tokenResult.getToken();
            }
            // A successful task with a null token throws here, before any request is made and
            // before the deferred is completed.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            // The template data object is sent as given; this listener adds no user id or other
            // fields to it.
            baseApi.saveCustomerTemplateSetting(str, customerTemplateData).enqueue((retrofit2.Callback) new SaveResultCallback(callback));
        } else {
            callback.complete("error");
        }
    }
}

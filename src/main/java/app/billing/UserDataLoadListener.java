package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fetches birthday customer templates once the token task succeeds and passes the reply, with the
 * stored callback, to BrandSubmitCallback.
 */
public final class UserDataLoadListener implements OnCompleteListener {
    public final v.a.k0 callback;

    public UserDataLoadListener(v.a.k0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        v.a.k0 callback = this.callback;
        // A failed task ends here and the callback is never called.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService baseApi = apiClient.getBaseApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            String str = null;
            if (tokenResult != null) {
                str = tokenResult.a;
            }
            // A null token throws NullPointerException before any request is made.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            baseApi.getBirthdayCustomerTemplates(str, AppUtilsKt.getStringValue("UserId")).H(new BrandSubmitCallback(callback));
        }
    }
}

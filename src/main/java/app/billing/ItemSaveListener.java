package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.birthday.model.BirthdayCustomerTemplateData;
import app.network.ApiClient;
import app.network.ApiService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the given birthday customer template with the fetched token. The reply goes to
 * ApplyColorListener along with the callback.
 */
public final class ItemSaveListener implements OnCompleteListener {
    public final BirthdayCustomerTemplateData customerTemplateData;
    public final v.a.k0 callback;

    public ItemSaveListener(BirthdayCustomerTemplateData birthdayCustomerTemplateData, v.a.k0 callback) {
        this.customerTemplateData = birthdayCustomerTemplateData;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        BirthdayCustomerTemplateData customerTemplateData = this.customerTemplateData;
        v.a.k0 callback = this.callback;
        // When the task fails, nothing is saved and the callback is not called.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService baseApi = apiClient.getBaseApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            String str = null;
            if (tokenResult != null) {
                str = tokenResult.a;
            }
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            // No user id is sent here, only the token and the template data.
            baseApi.saveBirthdayCustomerTemplate(str, customerTemplateData).H(new ApplyColorListener(callback));
        }
    }
}

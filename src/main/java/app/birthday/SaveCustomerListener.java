/*
 * Completion listener for the ID-token task that CustomerDataLoadTask starts: on success it sends
 * the held customer to createOrUpdateCustomerContact with the token, and a BirthdaySettingCallback
 * on the activity handles the reply; a failed task sends nothing.
 */
package app.birthday;

import com.alvovan.adbanao.birthday.BirthdaySettingActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.birthday.model.BirthdayCustomer;
import app.network.ApiClient;
import app.network.ApiService;

public final class SaveCustomerListener implements OnCompleteListener {
    public final BirthdayCustomer customer;
    public final BirthdaySettingActivity activity;

    public final void onComplete(Task task) {
        BirthdayCustomer customer = this.customer;
        BirthdaySettingActivity activity = this.activity;
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            // The task is untyped, so its result is cast to GetTokenResult; a null result or token
            // throws a NullPointerException before the request is made.
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token = result == null ? null : result.getToken();
            Objects.requireNonNull(token);
            baseApi.createOrUpdateCustomerContact(token, customer).enqueue(new BirthdaySettingCallback(activity));
        }
        return;
    }

    public SaveCustomerListener(BirthdayCustomer customer, BirthdaySettingActivity activity) {
        this.customer = customer;
        this.activity = activity;
    }
}

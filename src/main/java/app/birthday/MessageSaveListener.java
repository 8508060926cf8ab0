/*
 * Completion listener for a Firebase ID-token request. On success it sends the activity's current
 * template data to saveCustomerTemplateSetting with the token, and a BirthdayTemplateCallback
 * carrying the withPhoto flag handles the reply. A failed token task sends nothing.
 */
package app.birthday;

import com.alvovan.adbanao.birthday.BirthdaySettingActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.birthday.model.BirthdayCustomerTemplateData;
import app.network.ApiClient;
import app.network.ApiService;

public final class MessageSaveListener implements OnCompleteListener<GetTokenResult> {
    public final BirthdaySettingActivity activity;
    public final boolean withPhoto;

    public final void onComplete(Task<GetTokenResult> task) {
        BirthdaySettingActivity activity = this.activity;
        boolean withPhoto = this.withPhoto;
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // Both the token and the template data must be non-null; either missing throws a
            // NullPointerException here, before any request is queued.
            Objects.requireNonNull(token);
            BirthdayCustomerTemplateData birthdayCustomerTemplateData = activity.templateData;
            Objects.requireNonNull(birthdayCustomerTemplateData);
            baseApi.saveCustomerTemplateSetting(token, birthdayCustomerTemplateData).enqueue(new BirthdayTemplateCallback(activity, withPhoto));
        }
        return;
    }

    public MessageSaveListener(BirthdaySettingActivity activity, boolean withPhoto) {
        this.activity = activity;
        this.withPhoto = withPhoto;
    }
}

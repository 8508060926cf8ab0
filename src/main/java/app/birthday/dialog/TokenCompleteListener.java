package app.birthday.dialog;

import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import o.l.c.b.p0;

public final class TokenCompleteListener implements OnCompleteListener {
    public final BirthdayCustomerFragment fragment;

    public TokenCompleteListener(BirthdayCustomerFragment birthdayCustomerFragment) {
        this.fragment = birthdayCustomerFragment;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // A failed task is ignored: no request is sent and no error is shown.
        if (task.isSuccessful()) {
            // The user id sent below comes from the JSON stored under the UserData preference.
            Object userData = AppUtils.fromJson(AppUtilsKt.getPreference("UserData"), UploadBrandDetailsModel.class);
            UploadBrandDetailsModel model = (UploadBrandDetailsModel) p0.C0(UploadBrandDetailsModel.class).cast(userData);
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            // Throws if the task succeeded without a result or token, so the request is never sent
            // with a null token.
            Intrinsics.checkNotNull(token);
            // Whatsapp number is sent with the country code, without the leading "+"
            apiService.submitWhatsappNumber(token, String.valueOf(model.getUser_id()),
                    u.b0.a.C(((EditText) fragment._$_findCachedViewById(R.id.et_countryCode)).getText()
                    .toString(), "+", "", false, 4)
                    + ((TextInputEditText) fragment._$_findCachedViewById(R.id.tieWhatsappNumber)).getText())
                    .H(new WhatsappNumberCallback(fragment));
        }
    }
}

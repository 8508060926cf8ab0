/*
 * Runs after a Firebase ID token request and, if it succeeded, searches the server for a contact
 * by the phone number in the form. It takes the user id from the stored UserData JSON and sends
 * the token, that id, and the country code joined to the WhatsApp number. CustomerInfoCallback
 * handles the reply. A failed token task does nothing.
 */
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
import com.google.gson.internal.Primitives;

public final class TokenCompleteListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final BirthdayCustomerFragment fragment;

    public TokenCompleteListener(BirthdayCustomerFragment birthdayCustomerFragment) {
        this.fragment = birthdayCustomerFragment;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        if (task.isSuccessful()) {
            // UserData is the JSON text stored under that key, parsed into the brand details
            // model.
            Object userData = AppUtils.parseJsonValue(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            // The cast throws ClassCastException if the parsed value is not an
            // UploadBrandDetailsModel.
            UploadBrandDetailsModel model = (UploadBrandDetailsModel) Primitives.wrap(UploadBrandDetailsModel.class).cast(userData);
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // If a successful task has no result or no token, this throws NullPointerException
            // before any request is made.
            Intrinsics.checkNotNull(token);
            // The number is looked up with the country code, without the leading "+"
            apiService.searchContactByNumber(token, String.valueOf(model.getUser_id()),
                    kotlin.text.StringsKt.replace(((EditText) fragment._$_findCachedViewById(R.id.et_countryCode)).getText()
                    .toString(), "+", "", false)
                    + ((TextInputEditText) fragment._$_findCachedViewById(R.id.tieWhatsappNumber)).getText())
                    .enqueue(new CustomerInfoCallback(fragment));
        }
    }
}

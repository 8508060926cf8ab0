/*
 * Runnable that, when a network is available, shows the loading overlay and requests the signed-in
 * Firebase user's ID token; SaveCustomerListener then sends the given customer to the server once
 * the token arrives. Without a network it hides the overlay and shows a no-internet snackbar on
 * the settings layout. Either way it then copies the birthday and anniversary messages from the
 * activity's template data into their caption views.
 */
package app.birthday;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.birthday.BirthdaySettingActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.birthday.model.BirthdayCustomer;
import app.birthday.model.BirthdayCustomerTemplateData;
import app.util.AppUtilsKt;

public final class CustomerDataLoadTask implements Runnable {
    public final BirthdaySettingActivity activity;
    public final BirthdayCustomer customer;

    public final void run() {
        BirthdaySettingActivity activity = this.activity;
        BirthdayCustomer customer = this.customer;
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            RelativeLayout loadingView = (RelativeLayout) activity._$_findCachedViewById(R.id.loadingAnimation);
            loadingView.setVisibility(View.VISIBLE);
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (firebaseUser != null) {
                // Passing false lets Firebase return its cached token while it is still valid, so
                // a new one is fetched only after expiry.
                Task idToken = firebaseUser.getIdToken(false);
                if (idToken != null) {
                    idToken.addOnCompleteListener(new SaveCustomerListener(customer, activity));
                }
            }
        } else {
            RelativeLayout loadingView = (RelativeLayout) activity._$_findCachedViewById(R.id.loadingAnimation);
            loadingView.setVisibility(View.GONE);
            RelativeLayout settingLayout = (RelativeLayout) activity._$_findCachedViewById(R.id.linearBirthdaySetting);
            String string = activity.getString(com.adbanao.R.string.no_internet_error);
            AppUtilsKt.showSnackbar(settingLayout, string);
        }
        // The caption updates run on both branches and do not wait for the token or the save; null
        // template data leaves both views showing empty text.
        TextView birthdayCaptionView = (TextView) activity._$_findCachedViewById(R.id.txtBdayActualCaption);
        BirthdayCustomerTemplateData birthdayCustomerTemplateData = activity.templateData;
        birthdayCaptionView.setText(birthdayCustomerTemplateData == null ? null : birthdayCustomerTemplateData.bdayMessage);
        TextView anniversaryCaptionView = (TextView) activity._$_findCachedViewById(R.id.txtAnniActualCaption);
        BirthdayCustomerTemplateData birthdayCustomerTemplateData2 = activity.templateData;
        anniversaryCaptionView.setText(birthdayCustomerTemplateData2 == null ? null : birthdayCustomerTemplateData2.annivMessage);
        return;
    }

    public CustomerDataLoadTask(BirthdaySettingActivity activity, BirthdayCustomer customer) {
        this.activity = activity;
        this.customer = customer;
    }
}

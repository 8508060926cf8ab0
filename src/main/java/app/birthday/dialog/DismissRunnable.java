/*
 * Finishes a save of the customer form. If the fragment holds customer data and has a registered
 * listener, the data is passed to that listener. The loader is then hidden, the submit button is
 * shown again, and the fragment is dismissed.
 */
package app.birthday.dialog;

import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.airbnb.lottie.LottieAnimationView;

import app.birthday.model.BirthdayCustomer;

public final class DismissRunnable implements Runnable {
    public final BirthdayCustomerFragment fragment;

    public DismissRunnable(BirthdayCustomerFragment birthdayCustomerFragment) {
        this.fragment = birthdayCustomerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any exception is printed and swallowed. For example, requireView() throws once the view
        // is gone, and the dismiss that comes after it is then skipped.
        try {
            BirthdayCustomer customer = fragment.getCustomerData();
            if (customer != null) {
                BirthdayCustomerFragment.CustomerDataReadyListener listener = fragment.getListener();
                if (listener != null) {
                    listener.onDataReady(customer);
                }
            }
            ((LottieAnimationView) fragment.requireView().findViewById(R.id.loader)).setVisibility(View.GONE);
            ((TextView) fragment.requireView().findViewById(R.id.btnSubmit)).setVisibility(View.VISIBLE);
            fragment.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

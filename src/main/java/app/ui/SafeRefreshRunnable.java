package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;

import app.birthday.model.BirthdayCustomer;
import u.v.c.k_2;

import java.util.ArrayList;

/**
 * Refreshes the home fragment. Any Exception from refreshHome() is printed and swallowed, so it
 * never propagates out of run().
 */
public final class SafeRefreshRunnable implements Runnable {

    public final NewHomeFragment newHomeFragment;

    public SafeRefreshRunnable(NewHomeFragment newHomeFragment) {
        this.newHomeFragment = newHomeFragment;
    }

    @Override
    public final void run() {
        NewHomeFragment newHomeFragment = this.newHomeFragment;
        k_2.f(newHomeFragment, "this$0");
        try {
            ArrayList<BirthdayCustomer> birthdayCustomers = NewHomeFragment.birthdayCustomers;
            newHomeFragment.refreshHome();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

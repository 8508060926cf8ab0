package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import app.birthday.model.BirthdayCustomer;
import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * Receives an ID-token result; on success it loads the homepage festival calendar for the given
 * calendar id, date and industry, passing the reply to HomeDataCallback. On failure nothing is
 * requested and no message is shown.
 */
public final class CalendarTokenListener implements
        OnCompleteListener {
    public final String                      $calenderId;
    public final String                      $date;
    public final String                      $industry;
    public final NewHomeFragment   fragment;

    @Override
    public final void onComplete(Task task) {
        String            str  = this.$calenderId;
        String            str2 = this.$date;
        String            str3 = this.$industry;
        NewHomeFragment homeFragment =
                this.fragment;

        ArrayList<BirthdayCustomer> list =
                NewHomeFragment.birthdayList;
        k_2.f(str, "$calenderId");
        k_2.f(str2, "$date");

        k_2.f(str3, "$industry");
        k_2.f(homeFragment, "this$0");

        k_2.f(task, "tokenResult");

        // Load the festival calendar with the user's ID token
        if (task.isSuccessful()) {
            String      str4;
            ApiService baseApi =
                    ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();

            str4 = result != null ? result.a : null;

            k_2.c(str4);
            k_2.e(str4, "tokenResult.result?.token!!");
            // Order is token, calendar id, date, industry; the three strings are passed on
            // unchanged.
            baseApi.getHomepageFestivalCalendar(str4, str, str2,
                    str3).H(new HomeDataCallback(homeFragment));
        }
    }

    public CalendarTokenListener(String calenderId, String date, String industry, NewHomeFragment fragment) {
        this.$calenderId = calenderId;
        this.$date = date;
        this.$industry = industry;
        this.fragment = fragment;
    }
}

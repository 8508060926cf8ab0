/*
 * Completes an ID-token request for NewHomeFragment. On success it asks ApiService for the
 * homepage festival calendar for the calendar id, date and industry captured at construction. The
 * reply goes to HomeDataCallback for the same fragment. A failed token task makes no request.
 */
package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarTokenListener implements
        OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final String                      $calenderId;
    public final String                      $date;
    public final String                      $industry;
    public final NewHomeFragment   fragment;

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        String            str  = this.$calenderId;
        String            str2 = this.$date;
        String            str3 = this.$industry;
        NewHomeFragment homeFragment =
                this.fragment;

        // All four captured values must be non-null; these checks throw before the task is
        // inspected.
        Intrinsics.checkNotNullParameter(str, "$calenderId");
        Intrinsics.checkNotNullParameter(str2, "$date");

        Intrinsics.checkNotNullParameter(str3, "$industry");
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");

        Intrinsics.checkNotNullParameter(task, "tokenResult");

        // Load the festival calendar with the user's ID token
        if (task.isSuccessful()) {
            String      str4;
            ApiService baseApi =
                    ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();

            // A null result gives a null token, which the check below turns into an exception
            // instead of a request.
            str4 = result != null ? result.getToken() : null;

            Intrinsics.checkNotNull(str4);
            Intrinsics.checkNotNullExpressionValue(str4, "tokenResult.result?.token!!");
            // The arguments go in this order: token, calendar id, date, industry.
            baseApi.getHomepageFestivalCalendar(str4, str, str2,
                    str3).enqueue(new HomeDataCallback(homeFragment));
        }
    }

    public CalendarTokenListener(String calenderId, String date, String industry, NewHomeFragment fragment) {
        this.$calenderId = calenderId;
        this.$date = date;
        this.$industry = industry;
        this.fragment = fragment;
    }
}

package app.cartoon.dialog;

import com.alvovan.adbanao.content_creator.model.DateWiseEarning;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.collage.template.common.util.FileDownloader;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

/**
 * Requests date-wise earnings once the token task completes.
 */
public final class EarningsTokenCompleteListener implements OnCompleteListener {
    public final Date fromDate;

    public final Date toDate;

    public final DateWiseEarningFragment fragment;

    public EarningsTokenCompleteListener(Date date, Date date2, DateWiseEarningFragment dateWiseEarningFragment) {
        this.fromDate = date;
        this.toDate = date2;
        this.fragment = dateWiseEarningFragment;
    }

    @Override
    public final void onComplete(Task task) {
        Date fromDate = this.fromDate;
        Date toDate = this.toDate;
        DateWiseEarningFragment this$0 = this.fragment;
        int i = DateWiseEarningFragment.INITIAL_VALUE;
        u.v.c.k_2.f(fromDate, "$fromDate");
        u.v.c.k_2.f(toDate, "$toDate");
        u.v.c.k_2.f(this$0, "this$0");
        u.v.c.k_2.f(task, "tokenResult");
        // On failure nothing is requested and no callback runs, so the fragment gets no result.
        if (task.isSuccessful()) {
            HashMap<String, String> request = new HashMap<>();
            request.put("partner_id", AppUtilsKt.getStringValue("partner_content_creator"));
            // The dates use the same getServerFormatDate formatter that fills the date fields, so
            // the start and end values match what the user saw.
            String startDate = FileDownloader.getServerFormatDate(fromDate);
            u.v.c.k_2.e(startDate, "getServerFormatDate(fromDate)");
            request.put("start_date", startDate);
            String endDate = FileDownloader.getServerFormatDate(toDate);
            u.v.c.k_2.e(endDate, "getServerFormatDate(toDate)");
            request.put("end_date", endDate);
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService api = apiClient.getApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                // A task result of null leaves the token null here.
                token = null;
            } else {
                token = result.a;
            }
            u.v.c.k_2.c(token);
            u.v.c.k_2.e(token, "tokenResult.result?.token!!");
            // This listener uses getApi(), while the subcategory listeners use getBaseApi().
            // Results go to DateWiseEarningCallback for this fragment.
            api.getDateWiseEarnings(token, request).H((a0.f<SuperResponse<List<DateWiseEarning>>>) (a0.f) new DateWiseEarningCallback(this$0));
        }
    }
}

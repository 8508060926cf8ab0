package app.status;

import com.alvovan.adbanao.status.StatusActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * Loads one page of statuses after the token task completes. The page number is passed on to
 * StatusPageCallback.
 */
public final class IndustryStatusFetcher implements OnCompleteListener {
  public final String industryId;
  public final int page;
  public final StatusActivity activity;

  public IndustryStatusFetcher(String str, int i, StatusActivity statusActivity) {
    this.industryId = str;
    this.page = i;
    this.activity = statusActivity;
  }

  @Override
  public final void onComplete(final Task task) {
    String str = this.industryId;
    int i = this.page;
    StatusActivity statusActivity = this.activity;
    int i2 = StatusActivity.DEFAULT_CODE  ;
    k_2.f(str, "$industryId");
    k_2.f(statusActivity, "this$0");
    k_2.f(task, "tokenResult");
    // If the token task failed, nothing is requested and no callback runs.
    if (task.isSuccessful()) {
      // Both "common" and "-1" mean no industry filter and use the unfiltered endpoint. Any other
      // id is sent as the industry filter.
      if (k_2.a(str, "common") || k_2.a(str, "-1")) {
        ApiClient.INSTANCE.getBaseApi().getStatuses(((o.l.d.m.g) task.getResult()).a, i).H(new StatusPageCallback(statusActivity, i));
        return;
      }
      ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
      o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
      baseApi.getStatusesByIndustry(tokenResult.a, i, str).H(new StatusPageCallback(statusActivity, i));
    }
  }
}

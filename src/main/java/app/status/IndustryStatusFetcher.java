/*
 * Once a Firebase ID-token request finishes, loads one page of statuses with that token. The
 * industry id "common" or "-1" selects the endpoint for all statuses, and any other id goes to the
 * category endpoint. Both calls are enqueued with a StatusPageCallback that holds the activity and
 * the page, and a failed token task makes no request.
 */
package app.status;

import com.alvovan.adbanao.status.StatusActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class IndustryStatusFetcher implements OnCompleteListener<GetTokenResult> {
  public final String industryId;
  public final int page;
  public final StatusActivity activity;

  public IndustryStatusFetcher(String industryId, int page, StatusActivity statusActivity) {
    this.industryId = industryId;
    this.page = page;
    this.activity = statusActivity;
  }

  @Override
  public final void onComplete(final Task<GetTokenResult> task) {
    String industryId = this.industryId;
    int page = this.page;
    StatusActivity statusActivity = this.activity;
    int i2 = StatusActivity.DEFAULT_CODE  ;
    Intrinsics.checkNotNullParameter(industryId, "$industryId");
    Intrinsics.checkNotNullParameter(statusActivity, "this$0");
    Intrinsics.checkNotNullParameter(task, "tokenResult");
    if (task.isSuccessful()) {
      // For example, industryId "-1" with page 2 calls getPaginatedStatusAll(token, 2).
      if (Intrinsics.areEqual(industryId, "common") || Intrinsics.areEqual(industryId, "-1")) {
        ApiClient.INSTANCE.getApiService().getPaginatedStatusAll(task.getResult().getToken(), page).enqueue(new StatusPageCallback(statusActivity, page));
        return;
      }
      ApiService baseApi = ApiClient.INSTANCE.getApiService();
      com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
      baseApi.getPaginatedStatusByCategory(tokenResult.getToken(), page, industryId).enqueue(new StatusPageCallback(statusActivity, page));
    }
  }
}

/*
 * Once a Firebase ID-token request finishes, loads the active status categories with that token
 * and enqueues the call with a StatusCategoriesCallback for the activity. A failed token task
 * makes no request.
 */
package app.status;

import com.alvovan.adbanao.status.StatusActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class StatusTokenListener implements OnCompleteListener<GetTokenResult> {
  public final StatusActivity activity;

  public StatusTokenListener(StatusActivity statusActivity) {
    this.activity = statusActivity;
  }

  @Override
  public final void onComplete(final Task<GetTokenResult> task) {
    StatusActivity statusActivity = this.activity;
    int i = StatusActivity.DEFAULT_CODE  ;
    Intrinsics.checkNotNullParameter(statusActivity, "this$0");
    Intrinsics.checkNotNullParameter(task, "tokenResult");
    if (task.isSuccessful()) {
      // The raw Callback cast lets StatusCategoriesCallback be passed whatever its declared type
      // argument is.
      ApiClient.INSTANCE.getApiService().getActiveStatusCategories(task.getResult().getToken()).enqueue((retrofit2.Callback) new StatusCategoriesCallback(statusActivity));
    }
  }
}

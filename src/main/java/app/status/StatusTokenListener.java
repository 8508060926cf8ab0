package app.status;

import com.alvovan.adbanao.status.StatusActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import u.v.c.k_2;

/**
 * Once the token task finishes, fetches status categories using its result.
 */
public final class StatusTokenListener implements OnCompleteListener {
  public final StatusActivity activity;

  public StatusTokenListener(StatusActivity statusActivity) {
    this.activity = statusActivity;
  }

  @Override
  public final void onComplete(final Task task) {
    StatusActivity statusActivity = this.activity;
    int i = StatusActivity.DEFAULT_CODE  ;
    k_2.f(statusActivity, "this$0");
    k_2.f(task, "tokenResult");
    // A failed token task is dropped with no retry and no message.
    if (task.isSuccessful()) {
      ApiClient.INSTANCE.getApi().getStatusCategories(((o.l.d.m.g) task.getResult()).a).H(new StatusCategoriesCallback(statusActivity));
    }
  }
}

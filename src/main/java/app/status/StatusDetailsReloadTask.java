/*
 * Runnable that checks its StatusDetailsActivity for null when run, then calls setupPager on it; a
 * null activity throws before the pager is touched.
 */
package app.status;

import com.alvovan.adbanao.status.StatusDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StatusDetailsReloadTask implements Runnable {
  public final StatusDetailsActivity activity;

  public StatusDetailsReloadTask(StatusDetailsActivity statusDetailsActivity) {
    this.activity = statusDetailsActivity;
  }

  @Override
  public final void run() {
    StatusDetailsActivity statusDetailsActivity = this.activity;
    Intrinsics.checkNotNullParameter(statusDetailsActivity, "this$0");
    int i = StatusDetailsActivity.START_POSITION  ;
    statusDetailsActivity.setupPager();
  }
}

/*
 * Runnable that rebuilds the details pager by calling setupPager on the StatusDetailsActivity it
 * holds; a null activity throws before that call is made.
 */
package app.status;

import com.alvovan.adbanao.status.StatusDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StatusDetailsRefreshTask implements Runnable {
  public final StatusDetailsActivity activity;

  public StatusDetailsRefreshTask(StatusDetailsActivity statusDetailsActivity) {
    this.activity = statusDetailsActivity;
  }

  @Override
  public final void run() {
    StatusDetailsActivity statusDetailsActivity = this.activity;
    int i = StatusDetailsActivity.START_POSITION  ;
    Intrinsics.checkNotNullParameter(statusDetailsActivity, "this$0");
    statusDetailsActivity.setupPager();
  }
}

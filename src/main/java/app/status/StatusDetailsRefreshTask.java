package app.status;

import com.alvovan.adbanao.status.StatusDetailsActivity;

import u.v.c.k_2;

/**
 * Rebuilds the pager when run. It behaves the same as StatusDetailsReloadTask apart from statement
 * order.
 */
public final class StatusDetailsRefreshTask implements Runnable {
  public final StatusDetailsActivity activity;

  public StatusDetailsRefreshTask(StatusDetailsActivity statusDetailsActivity) {
    this.activity = statusDetailsActivity;
  }

  @Override
  public final void run() {
    StatusDetailsActivity statusDetailsActivity = this.activity;
    int i = StatusDetailsActivity.START_POSITION  ;
    k_2.f(statusDetailsActivity, "this$0");
    statusDetailsActivity.setupPager();
  }
}

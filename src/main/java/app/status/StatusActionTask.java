/*
 * Runnable that passes its activity, status and share target to
 * StatusActivity.Companion.runStatusAction when run. All three are checked for null first, so a
 * null value throws before the action starts.
 */
package app.status;

import com.alvovan.adbanao.status.StatusActivity;

import app.status2.StatusListModel;
import kotlin.jvm.internal.Intrinsics;

public final class StatusActionTask implements Runnable {
  public final StatusActivity activity;
  public final StatusListModel status;
  /**
   * Passed through unchanged; its meaning is decided by runStatusAction.
   */
  public final String shareVia;

  public StatusActionTask(StatusActivity statusActivity, StatusListModel statusListModel, String shareVia) {
    this.activity = statusActivity;
    this.status = statusListModel;
    this.shareVia = shareVia;
  }

  @Override
  public final void run() {
    StatusActivity statusActivity = this.activity;
    StatusListModel statusListModel = this.status;
    String shareVia = this.shareVia;
    Intrinsics.checkNotNullParameter(statusActivity, "this$0");
    Intrinsics.checkNotNullParameter(statusListModel, "$status");
    Intrinsics.checkNotNullParameter(shareVia, "$shareVia");
    StatusActivity.Companion.runStatusAction(statusActivity, statusListModel, shareVia);
  }
}

package app.status;

import android.view.View;

import com.alvovan.adbanao.status.StatusActivity;

import u.v.c.k_2;

/**
 * Closes the status screen on any click. The clicked view is ignored, so any back control can use
 * this listener.
 */
public final class StatusBackClickListener implements View.OnClickListener {
  public final StatusActivity activity;

  public StatusBackClickListener(StatusActivity statusActivity) {
    this.activity = statusActivity;
  }

  @Override
  public final void onClick(View view) {
    StatusActivity statusActivity = this.activity;
    int i = StatusActivity.DEFAULT_CODE  ;
    k_2.f(statusActivity, "this$0");
    statusActivity.finish();
  }
}

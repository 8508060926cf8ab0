/*
 * Click listener that closes the StatusActivity it was built with by calling finish, after
 * checking that the activity is not null.
 */
package app.status;

import android.view.View;

import com.alvovan.adbanao.status.StatusActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBackClickListener implements View.OnClickListener {
  public final StatusActivity activity;

  public StatusBackClickListener(StatusActivity statusActivity) {
    this.activity = statusActivity;
  }

  @Override
  public final void onClick(View view) {
    StatusActivity statusActivity = this.activity;
    int i = StatusActivity.DEFAULT_CODE  ;
    Intrinsics.checkNotNullParameter(statusActivity, "this$0");
    statusActivity.finish();
  }
}

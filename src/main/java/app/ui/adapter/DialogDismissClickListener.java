/*
 * Dismisses the dialog given at construction each time the view this listener is attached to is
 * clicked.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
  public final Dialog dialog;

  public DialogDismissClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override public final void onClick(View view) {
    this.dialog.dismiss();
  }
}

/*
 * Handles a tap on a message template row: when clicked, it looks up the template at the stored
 * position in the adapter's templates and passes it to onCopy.
 */
package app.ui.adapter;

import android.view.View;

public final class AdapterActionClickListener implements View.OnClickListener {
  public final MessageTemplateAdapter adapter;

  public final int position;

  public AdapterActionClickListener(MessageTemplateAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.getListener().onCopy(this.adapter.getTemplates().get(this.position));
  }
}

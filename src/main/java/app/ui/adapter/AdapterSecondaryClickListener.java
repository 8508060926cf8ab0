package app.ui.adapter;

import android.view.View;

public final class AdapterSecondaryClickListener implements View.OnClickListener {
  public final MessageTemplateAdapter adapter;

  public final int position;

  public AdapterSecondaryClickListener(MessageTemplateAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // The secondary action gets the item found at position in templates at click time.
    this.adapter.getListener().onShare(this.adapter.getTemplates().get(this.position));
  }
}

package app.ui.adapter;

import android.view.View;

public final class AdapterPreviewClickListener implements View.OnClickListener {
  public final MessageTemplateAdapter adapter;

  public final int position;

  public AdapterPreviewClickListener(MessageTemplateAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // The preview callback gets the item at position, looked up in templates at click time.
    this.adapter.getListener().onTemplateClick(this.adapter.getTemplates().get(this.position));
  }
}

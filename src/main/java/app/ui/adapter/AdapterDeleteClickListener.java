package app.ui.adapter;

import android.view.View;

public final class AdapterDeleteClickListener implements View.OnClickListener {
  public final MessageTemplateAdapter adapter;

  public final int position;

  public AdapterDeleteClickListener(MessageTemplateAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // The item to delete is read from templates at click time; position must still be valid.
    this.adapter.getListener().onDelete(this.adapter.getTemplates().get(this.position));
  }
}

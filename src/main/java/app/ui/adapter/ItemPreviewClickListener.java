/*
 * Passes the tagline at the stored position to onTaglineSelect, reading it from the adapter's
 * taglines list at click time rather than at construction.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemPreviewClickListener implements View.OnClickListener {
  public final TaglineAdapter adapter;

  public final int position;

  public ItemPreviewClickListener(TaglineAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.getOnTaglineSelect().invoke(this.adapter.getTaglines().get(this.position));
  }
}

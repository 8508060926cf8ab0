/*
 * Forwards a poster tap to the owner listener's onPosterClick with the template captured at
 * construction and its stored position, so the receiver gets both the item and its index.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class TemplateSizeClickListener implements View.OnClickListener {
  public final TemplateAdapter4 owner;

  public final SortTemplateModel template;

  public final int position;

  public TemplateSizeClickListener(TemplateAdapter4 owner, SortTemplateModel template, int position) {
    this.owner = owner;
    this.template = template;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.owner.listener.onPosterClick(this.template, this.position);
  }
}

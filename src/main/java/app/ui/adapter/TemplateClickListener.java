/*
 * Forwards a copy tap to the owner's listener with the template captured at construction, so no
 * list lookup happens when the view is clicked.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class TemplateClickListener implements View.OnClickListener {
  public final TemplateAdapter4 owner;

  public final SortTemplateModel template;

  public TemplateClickListener(TemplateAdapter4 owner, SortTemplateModel template) {
    this.owner = owner;
    this.template = template;
  }

  @Override public final void onClick(View view) {
    this.owner.listener.onCopyClick(this.template);
  }
}

/*
 * Sends the template captured at construction to the owner listener's onDeleteClick on tap. The
 * item is bound when the listener is created, not looked up when clicked.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class TemplateRemoveClickListener2 implements View.OnClickListener {
  public final TemplateAdapter4 owner;

  public final SortTemplateModel template;

  public TemplateRemoveClickListener2(TemplateAdapter4 owner, SortTemplateModel template) {
    this.owner = owner;
    this.template = template;
  }

  @Override public final void onClick(View view) {
    this.owner.listener.onDeleteClick(this.template);
  }
}

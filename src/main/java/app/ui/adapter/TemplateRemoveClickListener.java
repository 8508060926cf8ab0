/*
 * Click listener that reports its template to TemplateAdapter4's listener through onBookmarkClick
 * with true, the counterpart of the add listener's false. No adapter state changes here.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class TemplateRemoveClickListener implements View.OnClickListener {
    public final TemplateAdapter4 owner;
    public final SortTemplateModel template;

    @Override
    public final void onClick(View view) {
        owner.listener.onBookmarkClick(template, true);
    }

    public TemplateRemoveClickListener(TemplateAdapter4 owner, SortTemplateModel template) {
        this.owner = owner;
        this.template = template;
    }
}

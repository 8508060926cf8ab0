/*
 * One of the TemplateAdapter4 click handlers, each holding the adapter and the SortTemplateModel
 * bound to its row; it has the same target as SortTemplateSelectListener.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Calls the listener's onEditClick with the bound template.
 */
public final class SortTemplateEditListener implements View.OnClickListener {
    public final TemplateAdapter4 adapter;
    public final SortTemplateModel template;

    public SortTemplateEditListener(TemplateAdapter4 templateAdapter4, SortTemplateModel sortTemplateModel) {
        this.adapter = templateAdapter4;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        // The template object captured at creation is passed, not an entry looked up in a list.
        this.adapter.listener.onEditClick(this.template);
    }
}

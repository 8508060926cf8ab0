package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Forwards the bound template to onEditClick; the template is fixed at construction, so later
 * list changes do not affect it.
 */
public final class TemplateSecondaryClick implements View.OnClickListener {
    public final SortTemplateAdapter presenter;
    public final SortTemplateModel template;

    public TemplateSecondaryClick(SortTemplateAdapter sortTemplateAdapter, SortTemplateModel sortTemplateModel) {
        this.presenter = sortTemplateAdapter;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.callback.onEditClick(this.template);
    }
}

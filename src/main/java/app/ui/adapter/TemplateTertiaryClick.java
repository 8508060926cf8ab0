package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Forwards the bound template to onDeleteClick; SortTemplateAdapter uses a separate listener
 * class for each click kind.
 */
public final class TemplateTertiaryClick implements View.OnClickListener {
    public final SortTemplateAdapter presenter;
    public final SortTemplateModel template;

    public TemplateTertiaryClick(SortTemplateAdapter sortTemplateAdapter, SortTemplateModel sortTemplateModel) {
        this.presenter = sortTemplateAdapter;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.callback.onDeleteClick(this.template);
    }
}

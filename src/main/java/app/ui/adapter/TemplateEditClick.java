package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Same action as TemplatePrimaryClick: sends the bound template to onEditClick of the adapter's
 * listener.
 */
public final class TemplateEditClick implements View.OnClickListener {
    public final TemplatePosterAdapter screen;
    public final SortTemplateModel template;

    public TemplateEditClick(TemplatePosterAdapter templatePosterAdapter, SortTemplateModel sortTemplateModel) {
        this.screen = templatePosterAdapter;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        this.screen.actionListener.onEditClick(this.template);
    }
}

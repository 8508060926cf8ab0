package app.ui.adapter;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Forwards the template captured at construction to onPosterClick, wherever the row sits later.
 */
public final class TemplateSelectClickListener implements android.view.View.OnClickListener {

    public final TemplatePosterAdapter owner;

    public final SortTemplateModel template;

    @Override
    public final void onClick(android.view.View view) {
        owner.actionListener.onPosterClick(template);
    }
    public TemplateSelectClickListener(TemplatePosterAdapter templatePosterAdapter, SortTemplateModel sortTemplateModel) {
        owner = templatePosterAdapter;
        template = sortTemplateModel;
    }
}

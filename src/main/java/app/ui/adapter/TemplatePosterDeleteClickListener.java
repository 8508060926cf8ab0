package app.ui.adapter;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Forwards the template captured at construction to onDeleteClick, and the listener itself
 * changes no list.
 */
public final class TemplatePosterDeleteClickListener implements android.view.View.OnClickListener {

    public final TemplatePosterAdapter owner;

    public final SortTemplateModel template;

    @Override
    public final void onClick(android.view.View view) {
        owner.actionListener.onDeleteClick(template);
    }
    public TemplatePosterDeleteClickListener(TemplatePosterAdapter templatePosterAdapter, SortTemplateModel sortTemplateModel) {
        owner = templatePosterAdapter;
        template = sortTemplateModel;
    }
}

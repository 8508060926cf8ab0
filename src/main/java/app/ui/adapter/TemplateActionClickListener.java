package app.ui.adapter;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Forwards the template captured at construction to onInfoClick, so position changes after
 * binding have no effect.
 */
public final class TemplateActionClickListener implements android.view.View.OnClickListener {

    public final SortTemplateAdapter owner;

    public final SortTemplateModel template;

    @Override
    public final void onClick(android.view.View view) {
        owner.callback.onInfoClick(template);
    }
    public TemplateActionClickListener(SortTemplateAdapter sortTemplateAdapter, SortTemplateModel sortTemplateModel) {
        owner = sortTemplateAdapter;
        template = sortTemplateModel;
    }
}

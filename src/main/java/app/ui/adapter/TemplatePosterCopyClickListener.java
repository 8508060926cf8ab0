/*
 * Forwards a click to the owning TemplatePosterAdapter's actionListener as onCopyClick. It passes
 * the template captured at construction rather than one looked up by position.
 */
package app.ui.adapter;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class TemplatePosterCopyClickListener implements android.view.View.OnClickListener {

    public final TemplatePosterAdapter owner;

    public final SortTemplateModel template;

    @Override
    public final void onClick(android.view.View view) {
        owner.actionListener.onCopyClick(template);
    }
    public TemplatePosterCopyClickListener(TemplatePosterAdapter templatePosterAdapter, SortTemplateModel sortTemplateModel) {
        owner = templatePosterAdapter;
        template = sortTemplateModel;
    }
}

/*
 * Forwards a click to the owning SortTemplateAdapter's callback as onCopyClick with the template
 * captured at construction. Nothing is looked up by position, so later list changes do not alter
 * which template is sent.
 */
package app.ui.adapter;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class TemplateFavoriteClickListener implements android.view.View.OnClickListener {

    public final SortTemplateAdapter owner;

    public final SortTemplateModel template;

    @Override
    public final void onClick(android.view.View view) {
        owner.callback.onCopyClick(template);
    }
    public TemplateFavoriteClickListener(SortTemplateAdapter sortTemplateAdapter, SortTemplateModel sortTemplateModel) {
        owner = sortTemplateAdapter;
        template = sortTemplateModel;
    }
}

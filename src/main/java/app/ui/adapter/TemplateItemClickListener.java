/*
 * Forwards a poster click to the owning SortTemplateAdapter's callback as onPosterClick, with the
 * template and position both captured at construction.
 */
package app.ui.adapter;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class TemplateItemClickListener implements android.view.View.OnClickListener {

    public final SortTemplateAdapter owner;

    public final SortTemplateModel template;

    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        // The position is the one stored when the listener was made, so it is not refreshed if the
        // row later moves.
        owner.callback.onPosterClick(template, position);
    }
    public TemplateItemClickListener(SortTemplateAdapter sortTemplateAdapter, SortTemplateModel sortTemplateModel, int position) {
        owner = sortTemplateAdapter;
        template = sortTemplateModel;
        this.position = position;
    }
}

package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Passes the bound template to onInfoClick. This is a separate callback from the onEditClick
 * used by other TemplateAdapter4 listeners.
 */
public final class SortTemplateOpenListener implements View.OnClickListener {
    public final TemplateAdapter4 adapter;
    public final SortTemplateModel template;

    public SortTemplateOpenListener(TemplateAdapter4 templateAdapter4, SortTemplateModel sortTemplateModel) {
        this.adapter = templateAdapter4;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onInfoClick(this.template);
    }
}

package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Passes the bound template to the TemplateAdapter4 listener's onDeleteClick. This class changes
 * no adapter state itself.
 */
public final class SortTemplateDeleteListener implements View.OnClickListener {
    public final TemplateAdapter4 adapter;
    public final SortTemplateModel template;

    public SortTemplateDeleteListener(TemplateAdapter4 templateAdapter4, SortTemplateModel sortTemplateModel) {
        this.adapter = templateAdapter4;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onDeleteClick(this.template);
    }
}

package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Hands the bound template to the listener's onEditClick. SortTemplateEditListener makes the
 * same call.
 */
public final class SortTemplateSelectListener implements View.OnClickListener {
    public final TemplateAdapter4 adapter;
    public final SortTemplateModel template;

    public SortTemplateSelectListener(TemplateAdapter4 templateAdapter4, SortTemplateModel sortTemplateModel) {
        this.adapter = templateAdapter4;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onEditClick(this.template);
    }
}

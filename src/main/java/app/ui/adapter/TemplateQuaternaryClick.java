package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Forwards the template fixed at construction to onInfoClick; the clicked view itself is not
 * used.
 */
public final class TemplateQuaternaryClick implements View.OnClickListener {
    public final SortTemplateAdapter presenter;
    public final SortTemplateModel template;

    public TemplateQuaternaryClick(SortTemplateAdapter sortTemplateAdapter, SortTemplateModel sortTemplateModel) {
        this.presenter = sortTemplateAdapter;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.callback.onInfoClick(this.template);
    }
}

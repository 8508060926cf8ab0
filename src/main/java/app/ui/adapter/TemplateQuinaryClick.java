package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Forwards the template fixed at construction to onCopyClick; the clicked view itself is not
 * used.
 */
public final class TemplateQuinaryClick implements View.OnClickListener {
    public final SortTemplateAdapter presenter;
    public final SortTemplateModel template;

    public TemplateQuinaryClick(SortTemplateAdapter sortTemplateAdapter, SortTemplateModel sortTemplateModel) {
        this.presenter = sortTemplateAdapter;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.callback.onCopyClick(this.template);
    }
}

package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

/**
 * Reports the bound template to onCopyClick; any state change happens in the listener, not
 * here.
 */
public final class TemplateFavoriteClick implements View.OnClickListener {
    public final TemplatePosterAdapter screen;
    public final SortTemplateModel template;

    public TemplateFavoriteClick(TemplatePosterAdapter templatePosterAdapter, SortTemplateModel sortTemplateModel) {
        this.screen = templatePosterAdapter;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        this.screen.actionListener.onCopyClick(this.template);
    }
}

/*
 * Forwards a poster tap from a TemplatePosterAdapter row to actionListener.onPosterClick with the
 * SortTemplateModel bound at creation; unlike TemplateAdapter4's version, no index is passed.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class SortTemplateStateListener implements View.OnClickListener {
    public final TemplatePosterAdapter adapter;
    public final SortTemplateModel template;

    public SortTemplateStateListener(TemplatePosterAdapter templatePosterAdapter, SortTemplateModel sortTemplateModel) {
        this.adapter = templatePosterAdapter;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.actionListener.onPosterClick(this.template);
    }
}

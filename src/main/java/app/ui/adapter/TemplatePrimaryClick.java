/*
 * Click listener that passes the template bound at construction to onEditClick on the
 * TemplatePosterAdapter's action listener. This is the same action TemplateEditClick performs.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class TemplatePrimaryClick implements View.OnClickListener {
    public final TemplatePosterAdapter screen;
    public final SortTemplateModel template;

    public TemplatePrimaryClick(TemplatePosterAdapter templatePosterAdapter, SortTemplateModel sortTemplateModel) {
        this.screen = templatePosterAdapter;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        this.screen.actionListener.onEditClick(this.template);
    }
}

/*
 * Click listener that passes the template bound at construction to onDeleteClick on the
 * TemplatePosterAdapter's action listener. The listener field is read at click time.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class TemplateDeleteClick implements View.OnClickListener {
    public final TemplatePosterAdapter screen;
    public final SortTemplateModel template;

    public TemplateDeleteClick(TemplatePosterAdapter templatePosterAdapter, SortTemplateModel sortTemplateModel) {
        this.screen = templatePosterAdapter;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        this.screen.actionListener.onDeleteClick(this.template);
    }
}

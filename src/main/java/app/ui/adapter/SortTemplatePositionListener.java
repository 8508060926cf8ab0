/*
 * Reports a poster tap from a TemplateAdapter4 row: onPosterClick receives both the bound
 * SortTemplateModel and its index.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class SortTemplatePositionListener implements View.OnClickListener {
    public final TemplateAdapter4 adapter;
    public final SortTemplateModel template;
    public final int position;

    public SortTemplatePositionListener(TemplateAdapter4 templateAdapter4, SortTemplateModel sortTemplateModel, int position) {
        this.adapter = templateAdapter4;
        this.template = sortTemplateModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the other TemplateAdapter4 handlers, this one passes the index as well, so the
        // receiver gets both the object and its place in the list.
        this.adapter.listener.onPosterClick(this.template, this.position);
    }
}

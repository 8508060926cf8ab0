/*
 * Click listener that, when clicked, reads the template at the bound position from
 * TemplateAdapter3's current list and reports it to the callback's onTemplateEdit.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemActionClick implements View.OnClickListener {
    public final TemplateAdapter3 adapter;
    public final int position;

    public ItemActionClick(TemplateAdapter3 templateAdapter3, int position) {
        this.adapter = templateAdapter3;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getCallback().onTemplateEdit(this.adapter.getTemplates().get(this.position));
    }
}
